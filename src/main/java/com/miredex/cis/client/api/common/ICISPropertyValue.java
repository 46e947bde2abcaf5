package com.miredex.cis.client.api.common;

import java.util.Date;

/**
 * The value of a property of an API object, with conversions to simple types.
 */
public interface ICISPropertyValue
{
    /**
     * Returns the underlying value.
     *
     * @return Object    the value
     */
    public Object getValue();

    /**
     * Returns the value as a string.
     *
     * @return String    the string value
     */
    public String getStringValue();

    /**
     * Returns the value as an int.
     *
     * @return int    the int value, or 0 if it cannot be converted
     */
    public int getIntValue();

    /**
     * Returns the value as a long.
     *
     * @return long    the long value, or 0 if it cannot be converted
     */
    public long getLongValue();

    /**
     * Returns the value as a float.
     *
     * @return float    the float value, or 0 if it cannot be converted
     */
    public float getFloatValue();

    /**
     * Returns the value as a boolean.
     *
     * @return boolean    the boolean value
     */
    public boolean getBooleanValue();

    /**
     * Returns the value as a date.
     *
     * @return Date    the date value, or null if it is not a date
     */
    public Date getDateValue();

    /**
     * Returns true if the value is neither a collection nor an API object.
     *
     * @return boolean    true for a simple value
     */
    public boolean isSimpleType();

    /**
     * Returns true if the value is a collection or a map.
     *
     * @return boolean    true for a collection value
     */
    public boolean isCollectionType();

    /**
     * Returns true if the value is an API object.
     *
     * @return boolean    true for an API object value
     */
    public boolean isSCSObjectType();
}
