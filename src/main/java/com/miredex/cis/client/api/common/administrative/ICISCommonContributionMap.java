package com.miredex.cis.client.api.common.administrative;

import java.util.Map;

/**
 * Holds the fields contributed to documents of one adapter and native document type, keyed by
 * native name or by common name.
 */
public interface ICISCommonContributionMap
{
    /**
     * Returns the native document type.
     *
     * @return String    the native type
     */
    public String getNativeType();

    /**
     * Returns the fields added by common name, keyed by common name.
     *
     * @return Map    the <code>ISCSContributionFieldEntry</code> objects by common name
     */
    public Map getCommonContributionMap();

    /**
     * Returns the fields added by native name, keyed by native name.
     *
     * @return Map    the <code>ISCSContributionFieldEntry</code> objects by native name
     */
    public Map getNativeContributionMap();

    /**
     * Adds a field by native name.
     *
     * @param nativeName the native field name
     * @param objectClass the object class of the field
     * @param defaultValue the default value of the field
     * @param isOverride true if the default value overrides a supplied value
     */
    public void addNativeContributionField( String nativeName, String objectClass, String defaultValue, boolean isOverride );

    /**
     * Adds a field by common name; the native name is resolved through the metadata map.
     *
     * @param commonName the common field name
     * @param defaultValue the default value of the field
     * @param isOverride true if the default value overrides a supplied value
     */
    public void addCommonContributionField( String commonName, String defaultValue, boolean isOverride );

    /**
     * A contributed field, with its default value.
     */
    public interface ISCSContributionFieldEntry extends ICISCommonMetadataMap.FieldEntry
    {
        /**
         * Returns true if the field has a non-empty default value.
         *
         * @return boolean    true if there is a default value
         */
        public boolean isHasDefaultValue();

        /**
         * Returns the default value of the field.
         *
         * @return String    the default value
         */
        public String getDefaultValue();

        /**
         * Returns true if the default value overrides a supplied value.
         *
         * @return boolean    true if the field overrides
         */
        public boolean isOverride();

        /**
         * Returns true if the field was added by common name.
         *
         * @return boolean    true for a common field
         */
        public boolean isCommon();
    }
}
