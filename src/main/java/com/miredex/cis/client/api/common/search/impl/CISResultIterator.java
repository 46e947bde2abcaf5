/*
 * Walks a result list one fixed-size page at a time. hasNext and nextContent only move within the
 * current page. pageForward, pageBackward and moveTo jump the position to the start of a page
 * without checking bounds, so callers use isCanPageForward and isCanPageBackward first. Pages are
 * zero-based inside the iterator, while getCurrentPage reports them one-based.
 */
package com.miredex.cis.client.api.common.search.impl;

import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.search.ICISResultIterator;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.List;
import java.util.NoSuchElementException;

public class CISResultIterator implements ICISResultIterator {

	private List m_results;

	/**
	 * Must be positive, since the paging arithmetic divides by it and takes remainders by it.
	 */
	private int m_pageSize;

	/**
	 * Zero-based index of the next element to return, taken from the list as a whole.
	 */
	private int m_currentPosition;

	private int m_currentPage;

	public CISResultIterator(List results, int pageSize) {
		m_results = results;
		m_pageSize = pageSize;
		m_currentPosition = 0;
		m_currentPage = 0;
	}

	public void remove() {
		throw new UnsupportedOperationException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.remove-from-iterator-not-supported", null, null));
	}

	public boolean hasNext() {
		// True while the position is inside the list and either at the start of the current page
		// or short of the next page boundary. With pageSize 10 on page 0, positions 0 to 9 give
		// true. At position 10, 10 % 10 is 0 and 10 differs from 0, so the result is false until
		// pageForward.
		if (((m_currentPosition < m_results.size()) && ((m_currentPosition == (m_currentPage * m_pageSize)) || ((m_currentPosition % m_pageSize) > 0)))) {
			return true;
		} else {
			return false;
		}
	}

	public Object next() {
		return nextContent();
	}

	public ICISContent nextContent() throws NoSuchElementException {
		// The first check stops at the end of the current page, the second at the end of the whole
		// list.
		if (((m_currentPosition != (m_currentPage * m_pageSize)) && ((m_currentPosition % m_pageSize) == 0))) {
			throw new NoSuchElementException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.no-more-elements-on-page", null, null));
		} else if ((m_currentPosition + 1) > m_results.size()) {
			throw new NoSuchElementException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.no-more-elements-in-list", null, null));
		} else {
			ICISContent content = (ICISContent) m_results.get(m_currentPosition);
			m_currentPosition++;
			return content;
		}
	}

	public void pageForward() {
		m_currentPage = m_currentPage + 1;
		m_currentPosition = m_currentPage * m_pageSize;
	}

	public boolean isCanPageForward() {
		if ((m_currentPage + 1) < getTotalPages()) {
			return true;
		} else {
			return false;
		}
	}

	public void pageBackward() {
		m_currentPage = m_currentPage - 1;
		m_currentPosition = m_currentPage * m_pageSize;
	}

	public boolean isCanPageBackward() {
		if (m_currentPage > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void moveTo(int pageNumber) {
		m_currentPage = pageNumber;
		m_currentPosition = m_currentPage * m_pageSize;
	}

	public int getPageSize() {
		return m_pageSize;
	}

	public int getCurrentPageSize() {
		// With 25 results and pageSize 10, pages 0 and 1 report 10 and page 2 reports 25 - 20 = 5.
		if (((m_currentPage * m_pageSize) + m_pageSize) < getTotalResults()) {
			return getPageSize();
		} else {
			return (getTotalResults() - (m_currentPage * m_pageSize));
		}
	}

	public int getTotalPages() {
		// Adds a page for any remainder: 25 / 10 = 2 and 20 < 25 gives 3 pages, while 20 results
		// give exactly 2.
		int totalPages = m_results.size() / m_pageSize;
		if ((totalPages * m_pageSize) < getTotalResults()) {
			return totalPages + 1;
		} else {
			return totalPages;
		}
	}

	public int getTotalResults() {
		return m_results.size();
	}

	public int getCurrentPage() {
		// Reported one-based, while moveTo takes a zero-based number: moveTo(2) makes this return
		// 3.
		return m_currentPage + 1;
	}

	public List getResultList() {
		return m_results;
	}

	public int getCurrentIndex() {
		return m_currentPosition;
	}
}
