package com.miredex.cis.client.api.common.administrative;

import com.miredex.cis.client.api.common.ICISObjectInitializable;

import java.util.Collection;
import java.util.Map;

/**
 * Maps common field names to the native field names of each adapter, and keeps the contribution
 * maps of each adapter by common document type.
 */
public interface ICISCommonMetadataMap extends ICISObjectInitializable
{
    /**
     * Maps a common field name to a native field name and object class for an adapter.
     *
     * @param commonName the common field name
     * @param objectClass the object class of the field
     * @param nativeName the native field name
     * @param adapterName the adapter name
     */
    public void addMapping( String commonName, String objectClass, String nativeName, String adapterName );

    /**
     * Returns the field entries of an adapter, keyed by common field name.
     *
     * @param adapterName the adapter name
     * @return Map    the <code>FieldEntry</code> objects by common name
     */
    public Map getMapByAdapter( String adapterName );

    /**
     * Returns the names of the adapters that have mappings.
     *
     * @return Collection    the adapter names
     */
    public Collection getAdapterNames();

    /**
     * Returns the native field name mapped to a common field name for an adapter.
     *
     * @param commonName the common field name
     * @param adapterName the adapter name
     * @return String    the native name, or null if not mapped
     */
    public String getNativeName( String commonName, String adapterName );

    /**
     * Returns the object class mapped to a common field name for an adapter.
     *
     * @param commonName the common field name
     * @param adapterName the adapter name
     * @return String    the object class, or null if not mapped
     */
    public String getObjectClassName( String commonName, String adapterName );

    /**
     * Creates and stores the contribution map of an adapter for a common document type.
     *
     * @param adapterName the adapter name
     * @param commonType the common document type
     * @param nativeType the native document type
     * @return ICISCommonContributionMap    the new contribution map
     */
    public ICISCommonContributionMap _createContributionMap( String adapterName, String commonType, String nativeType );

    /**
     * Returns the contribution map of an adapter for a common document type.
     *
     * @param adapterName the adapter name
     * @param documentType the common document type
     * @return ICISCommonContributionMap    the contribution map, or null
     */
    public ICISCommonContributionMap getContributionMap( String adapterName, String documentType );

    /**
     * Returns the common document types that have contribution maps for an adapter.
     *
     * @param adapter the adapter name
     * @return Collection    the common document types
     */
    public Collection getDocumentTypes( String adapter );

    /**
     * A native field mapped to a common field name.
     */
    public interface FieldEntry
    {
        /**
         * Returns the native field name.
         *
         * @return String    the native name
         */
        public String getNativeName();

        /**
         * Returns the object class of the field.
         *
         * @return String    the object class, or null
         */
        public String getObjectClass();
    }
}
