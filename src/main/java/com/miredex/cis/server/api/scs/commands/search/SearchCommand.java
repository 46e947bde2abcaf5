/*
 * Holds the state of a paged search (free query text or a prebuilt query object, page size,
 * one-based start row, sort field and order, and the total row count) and turns it into binder
 * properties for a server request. populateBinder writes either the query object or the individual
 * settings, so a set query object takes precedence over every other setting. The paging helpers
 * compare against the total row count, which stays -1 until setTotalRows is called.
 * getPageArguments builds the string map that describes the next or previous page.
 */
package com.miredex.cis.server.api.scs.commands.search;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class SearchCommand extends SCSCommand {
  public static final String PARAM_QUERY_TEXT = "queryText";
  public static final String PARAM_RESULT_COUNT = "resultCount";
  public static final String PARAM_START_INDEX = "startIndex";
  public static final String PARAM_SORT_FIELD = "sortField";
  public static final String PARAM_SORT_ORDER = "sortOrder";
  public static final String PARAM_SEARCH_TYPE = "SearchQueryFormat";
  public static final String UNIVERSAL_SEARCH_QUERY_TYPE = "Universal";

  protected String m_queryText = null;
  /**
   * -1 means no page size; populateBinder then sends no ResultCount.
   */
  protected int m_resultCount = -1;
  /**
   * Rows are numbered from 1, so 1 is the first page.
   */
  protected int m_startIndex = 1;
  /**
   * Stays -1 until the result size is known; isInitialized tests for this, and the paging helpers
   * give meaningless answers before it.
   */
  protected int m_totalRows = -1;
  protected String m_sortOrder = null;
  protected String m_sortField = null;
  protected ISCSSearchQuery m_searchQuery = null;

  public ISCSSearchQuery getSearchQuery() {
    return m_searchQuery;
  }

  public void setSearchQuery(ISCSSearchQuery searchQuery) {
    this.m_searchQuery = searchQuery;
  }

  public String getQueryText() {
    return m_queryText;
  }

  /**
   * A null argument is ignored and the previous text is kept. Non-null text passes through
   * cleanQuery, so subclasses can rewrite it before it is stored.
   */
  public void setQueryText(String queryText) {
    if (queryText != null) {
      queryText = cleanQuery(queryText);
      m_queryText = queryText;
    }
  }

  public int getResultCount() {
    return m_resultCount;
  }

  public void setResultCount(int resultCount) {
    this.m_resultCount = resultCount;
  }

  public int getStartIndex() {
    return m_startIndex;
  }

  public void setStartIndex(int startIndex) {
    this.m_startIndex = startIndex;
  }

  /**
   * Last row of the current page, capped at the total. For example, start 11, count 10 and total
   * 15 give min(20, 15) = 15.
   */
  public int getEndIndex() {
    return Math.min(getStartIndex() + getResultCount() - 1, getTotalRows());
  }

  public String getSortField() {
    return m_sortField;
  }

  public void setSortField(String sortField) {
    this.m_sortField = sortField;
  }

  public String getSortOrder() {
    return m_sortOrder;
  }

  public void setSortOrder(String sortOrder) {
    this.m_sortOrder = sortOrder;
  }

  public int getTotalRows() {
    return m_totalRows;
  }

  public void setTotalRows(int totalRows) {
    this.m_totalRows = totalRows;
  }

  /**
   * For example, start 11 and count 10 put the next page at row 21, so this is true only when
   * there are at least 21 rows.
   */
  public boolean canMoveForward() {
    int nextStartRow = getStartIndex() + getResultCount();
    return (nextStartRow <= getTotalRows());
  }

  public boolean canMoveBackward() {
    return (getStartIndex() > 1);
  }

  public boolean hasResults() {
    return (getTotalRows() > 0);
  }

  public boolean isInitialized() {
    return (getTotalRows() >= 0);
  }

  /**
   * Every value is stored as a string, and the query text is URL-encoded with an empty string in
   * place of null or empty text; only the start row differs between directions.
   */
  public Map getPageArguments(boolean forward) {
    Map parameters = new HashMap();
    parameters.put(PARAM_RESULT_COUNT, String.valueOf(getResultCount()));
    parameters.put(PARAM_SORT_ORDER, String.valueOf(getSortOrder()));
    parameters.put(PARAM_SORT_FIELD, String.valueOf(getSortField()));
    String queryText = getQueryText();
    parameters.put(PARAM_QUERY_TEXT, URLEncoder.encode(StringTools.isEmpty(queryText) ? "" : queryText));
    int nextStartRow = 0;
    if (forward) {
      // Forward moves one page ahead but is clamped to the total: start 11, count 10 and total 15
      // give 21, which becomes 15.
      nextStartRow = getStartIndex() + getResultCount();
      if (nextStartRow > getTotalRows()) {
        nextStartRow = getTotalRows();
      }
    } else {
      // Backward moves one page back but never below row 1: start 5 with count 10 gives 1.
      nextStartRow = Math.max(1, getStartIndex() - getResultCount());
    }
    parameters.put(PARAM_START_INDEX, String.valueOf(nextStartRow));
    return parameters;
  }

  protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
    serverBinder = super.populateBinder(serverBinder);
    // A query object is merged as a whole, and none of the separate properties below are set.
    if (getSearchQuery() != null) {
      serverBinder.mergeObject(getSearchQuery());
    } else {
      serverBinder.setProperty("QueryText", getQueryText() != null ? getQueryText() : "");
      // Method names "search" and "searchUniversal" are the ones registered by
      // SearchCommandDescriptor; only the universal form adds the query format property.
      if (getMethod().equals("searchUniversal")) {
        serverBinder.setProperty(PARAM_SEARCH_TYPE, UNIVERSAL_SEARCH_QUERY_TYPE);
      }
      // Non-positive counts, including the -1 default, are left out of the request.
      if (getResultCount() > 0) {
        serverBinder.setProperty("ResultCount", String.valueOf(getResultCount()));
      }
      if (getSortField() != null) {
        serverBinder.setProperty("SortField", getSortField());
        // Sort order is only sent with a sort field and falls back to ASC when it is empty.
        serverBinder.setProperty("SortOrder", StringTools.isEmpty(getSortOrder()) ? "ASC" : getSortOrder());
      }
      if (getStartIndex() > 0) {
        serverBinder.setProperty("StartRow", String.valueOf(getStartIndex()));
      }
    }
    return serverBinder;
  }

  /**
   * Applies any modification to the query. The base class returns the
   * query unchanged.
   */
  protected String cleanQuery(String query) {
    return query;
  }

  /**
   * Replaces every non-overlapping occurrence, scanning left to right. For example, "aXbX" with
   * pattern "X" and replacement "-" becomes "a-b-".
   */
  protected String replace(String str, String pattern, String replace) {
    int s = 0;
    int e = 0;
    StringBuffer result = new StringBuffer();
    while ((e = str.indexOf(pattern, s)) >= 0) {
      result.append(str.substring(s, e));
      result.append(replace);
      s = e + pattern.length();
    }
    result.append(str.substring(s));
    return result.toString();
  }
}
