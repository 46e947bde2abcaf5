/*
 * An ArrayList of search results that can hand out a paging iterator; the iterator reads this list
 * directly rather than a copy.
 */
package com.miredex.cis.client.api.common.search.impl;

import com.miredex.cis.client.api.common.search.ICISResultIterator;
import com.miredex.cis.client.api.common.search.ICISResultList;

import java.util.ArrayList;

public class CISResultList extends ArrayList implements ICISResultList {
	
	public CISResultList() {
		
	}
	
	public ICISResultIterator getResultIterator(int pageSize) {
		return new CISResultIterator(this, pageSize);
	}
}
