package com.miredex.cis.client.api.common.search;

import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;

import java.util.Comparator;

/**
 * Orders search results by a common field, which is mapped to each result's native field.
 */
public interface ICISSortCriteria extends Comparator
{
    /**
     * Compares two search results by the sort field.
     *
     * @param o1 the first result
     * @param o2 the second result
     * @return int    negative, zero or positive as the first result sorts before, with or after
     * the second
     */
    public int compare(Object o1, Object o2);

    /**
     * Sets the map used to resolve the sort field to each adapter's native field.
     *
     * @param metadataMap the map from common to native field names
     */
    public void setMetadataMap(ICISCommonMetadataMap metadataMap);
}
