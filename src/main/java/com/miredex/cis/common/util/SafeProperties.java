package com.miredex.cis.common.util;

import java.util.Properties;

/**
 * Properties that accept null keys and values instead of throwing NullPointerException as a
 * Hashtable does: putting a null value removes the key, a null key is ignored by put and is
 * never found by get, getProperty or remove.
 */
public class SafeProperties extends Properties
{
    /**
     * Creates an empty property list with no defaults.
     */
    public SafeProperties()
    {
        super();
    }

    /**
     * Creates an empty property list with defaults.
     *
     * @param defaults the properties to look up keys that are not set here
     */
    public SafeProperties(Properties defaults)
    {
        super(defaults);
    }

    /**
     * Sets a value; a null value removes the key, so its default shows again. A null key is
     * ignored.
     *
     * @return the previous value, or null
     */
    public synchronized Object put(Object key, Object value)
    {
        if (key == null)
        {
            // A null key is dropped without error and reports no previous value.
            return null;
        }
        if (value == null)
        {
            // The value is removed rather than stored, because Hashtable throws
            // NullPointerException on null values. The defaults then answer getProperty for this
            // key again.
            return super.remove(key);
        }
        return super.put(key, value);
    }

    /**
     * Returns the value set for a key (defaults are not used), or null for a null key.
     */
    public synchronized Object get(Object key)
    {
        if (key == null)
        {
            return null;
        }
        // Only this table is read. Lookups that should fall back to the defaults must use
        // getProperty.
        return super.get(key);
    }

    /**
     * Removes a key; a null key removes nothing.
     *
     * @return the removed value, or null
     */
    public synchronized Object remove(Object key)
    {
        if (key == null)
        {
            return null;
        }
        return super.remove(key);
    }

    /**
     * Returns the value of a key, looking in the defaults when it is not set here; null for a
     * null key.
     */
    public String getProperty(String key)
    {
        if (key == null)
        {
            return null;
        }
        // Keys found neither here nor in the defaults give null.
        return super.getProperty(key);
    }
}
