package com.miredex.cis.client.api.common;

import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;

/**
 * A content item of any adapter, whose properties can be read by common field name.
 */
public interface ICISContent
{
    /**
     * Returns the property mapped to a common field name by the metadata map.
     *
     * @param neutralName the common field name
     * @param metadataMap the map from common to native field names
     * @return ICISProperty    the property, or null
     */
    public ICISProperty getProperty(String neutralName, ICISCommonMetadataMap metadataMap);
}
