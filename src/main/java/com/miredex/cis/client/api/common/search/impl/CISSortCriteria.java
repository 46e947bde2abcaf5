/*
 * A comparator that orders search content by a logical field name, which the metadata map turns
 * into each source adapter's native field. Without a metadata map or a sort field, every pair
 * compares equal. Each item's value is found among its properties. Dates compare by time and any
 * other value by its toString text. Sort order 1 reverses the arguments to give a descending
 * order.
 */
package com.miredex.cis.client.api.common.search.impl;

import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.search.ICISSortCriteria;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSProperty;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.Date;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CISSortCriteria implements ICISSortCriteria {

	private String m_sortField;

	/**
	 * Only 0 and 1 are accepted; any other value makes compare throw ClassCastException.
	 */
	private int m_sortOrder;

	private ICISCommonMetadataMap m_metadataMap;
	
	private Log log = LogFactory.getLog(this.getClass());

	/**
	 * Compares its two arguments for order. Returns a negative integer, zero,
	 * or a positive integer as the first argument is less than, equal to, or
	 * greater than the second. Returns 0 when no metadata map or sort field
	 * is set.
	 * 
	 * Sort order 0 is ascending, 1 is descending.
	 * 
	 * Note: Only ICISContent objects can be sorted.
	 * 
	 * @see com.miredex.cis.client.api.common.search.ICISSortCriteria#compare(Object,
	 *      Object)
	 */
	public int compare(Object o1, Object o2) {
		if (getMetadataMap() == null || StringTools.isEmpty(getSortField())) {
			return 0;
		}

		if (!(o1 instanceof ICISContent)) {
			throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.first-obj-was-not-iciscontent", new Object[] { o1 }, null));
		}
		if (!(o2 instanceof ICISContent)) {
			throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.second-obj-was-not-iciscontent", new Object[] { o2 }, null));
		}
		ICISContent firstItem = (ICISContent) o1;
		ICISContent secondItem = (ICISContent) o2;
		// findValue throws if an item is not ISCSContent or its adapter has no mapping or no
		// matching property, so one such item ends the whole sort with an exception.
		Object firstValue = findValue(firstItem);
		Object secondValue = findValue(secondItem);
		if (getSortOrder() == 0) {
			// Only the first value's type picks the date branch, and the second value is cast to
			// Date.
			if (firstValue instanceof Date) {
				return compareTo((Date) firstValue, (Date) secondValue);
			}
			// Other values compare as text, so numbers sort by digits: "10" comes before "9". A
			// null value fails in toString, and the exception is logged and treated as equal.
			try {
				String firstString = firstValue.toString();
				String secondString = secondValue.toString();
				return compareTo(firstString, secondString);
			}
			catch (Exception e) {
				log.warn("Couldnot compare [" + firstValue + "] with [" + secondValue + "].");
				return 0;
			}
		}
		else if (getSortOrder() == 1) {
			if (firstValue instanceof Date) {
				// Passing the arguments in swapped order gives descending order without a separate
				// comparison.
				return compareTo((Date) secondValue, (Date) firstValue);
			}
			try {
				String firstString = firstValue.toString();
				String secondString = secondValue.toString();
				return compareTo(secondString, firstString);
			}
			catch (Exception e) {
				log.warn("Couldnot compare [" + secondValue + "] with [" + firstValue + "].");
				return 0;
			}
		}
		else {
			throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.unknown-sort-order", new Object[] { Integer.toString(getSortOrder()) }, null));
		}
	}

	/**
	 * Callers pass two Strings, so this is a plain case-sensitive lexicographic comparison.
	 */
	protected int compareTo(String firstValue, Object secondValue) {
		return ((Comparable) firstValue).compareTo(secondValue);
	}

	protected int compareTo(Date firstValue, Date secondValue) {
		if (firstValue.before(secondValue))
			return -1;
		if (firstValue.after(secondValue))
			return 1;
		return 0;
	}

	public String getSortField() {
		return m_sortField;
	}

	public void setSortField(String sortField) {
		m_sortField = sortField;
	}

	public int getSortOrder() {
		return m_sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		m_sortOrder = sortOrder;
	}

	public ICISCommonMetadataMap getMetadataMap() {
		return m_metadataMap;
	}

	public void setMetadataMap(ICISCommonMetadataMap metadataMap) {
		m_metadataMap = metadataMap;
	}

	/**
	 * Maps the sort field to the native name for the item's source adapter. It then returns the
	 * value of the first property whose descriptor has that native name, and fails with
	 * ClassCastException when no mapping or no property is found.
	 */
	private Object findValue(ICISContent content) throws ClassCastException {
		if (!(content instanceof ISCSContent)) {
			throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.unrecognized-type", new Object[] { content }, null));
		}
		ISCSContent activeContent = (ISCSContent) content;
		String nativeFieldName = getMetadataMap().getNativeName(
				getSortField(), activeContent.getSourceAdapter());
		if (StringTools.isEmpty(nativeFieldName)) {
			throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.no-valid-mapping-for-adapter", new Object[] { activeContent.getSourceAdapter(), getSortField() }, null));
		}
		for (Iterator iter = activeContent.getProperties().iterator(); iter.hasNext();) {
			ISCSProperty prop = (ISCSProperty) iter.next();
			if (prop.getActiveDescriptor().getNativeName().equals(nativeFieldName)) {
				return prop.getValue().getValue();
			}
		}
			
		throw new ClassCastException(ResourceHelper.getMessageSource().getMessage("error.api.common.sort.unable-to-find-field", new Object[] { nativeFieldName, activeContent.getSourceAdapter() }, null));
	}
}
