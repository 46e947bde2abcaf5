package com.miredex.cis.client.api.common.impl;

import com.miredex.cis.client.api.common.ICISObject;
import com.miredex.cis.client.api.common.ICISPropertyValue;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

/**
* Simple CIS property value implementation.
* <p>
* By default, the constructor should be invoked with the underlying {@link #m_value} that needs to be wrapped.
*
* @see ICISPropertyValue
*
*/
public class CISPropertyValue
implements ICISPropertyValue {

    /**
     * Underlying value.
     */
    protected Object m_value = null;

    /**
     * Default constructor.
     */
    public CISPropertyValue() {
    }

    /**
     * Construct a value.
     *
     * @param value  underlying value
     */
    public CISPropertyValue(final Object value) {
        m_value = value;
    }

    /**
     * {@inheritDoc}
     */
    public String toString() {
        // A null value prints as the text "null", because String.valueOf is used for it.
        return getStringValue();
    }

    /**
     * Get underlying value.
     *
     * @return value object
     */
    public Object getValue() {
        return m_value;
    }

    /**
     * {@inheritDoc}
     */
    public String getStringValue() {
        // Determine string representation of object.
        if (m_value instanceof Object[]) {
            return Arrays.asList((Object[]) m_value).toString();
        }
        if (m_value != null && m_value.getClass().isArray()) {
            final String wrapped = Arrays.deepToString(new Object[] { m_value });
            return wrapped.substring(1, wrapped.length() - 1);
        }
        return String.valueOf(m_value);
    }

    /**
     * {@inheritDoc}
     */
    public int getIntValue() {
        int value = 0;

        // Check for integer
        if (m_value instanceof Integer) {
            value = ((Integer) m_value).intValue();
        }
        else {
            // Invoke string interface
            try {
                // Any failure returns 0, so it cannot be told apart from a stored zero. Examples
                // are "1.5", text, or a Long of 3000000000, which is outside the int range.
                value = Integer.parseInt(getStringValue());
            }
            catch (final Exception exp) {
                // Suppress - indicate default of 0
            }
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public long getLongValue() {
        long value = 0;

        // Check for long
        if (m_value instanceof Long) {
            value = ((Long) m_value).longValue();
        }
        else {
            // Invoke string interface
            try {
                value = Long.parseLong(getStringValue());
            }
            catch (final Exception exp) {
                // Suppress - indicate default of 0
            }
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public float getFloatValue() {
        float value = 0;

        // Check for float
        if (m_value instanceof Float) {
            value = ((Float) m_value).floatValue();
        }
        else {
            // Invoke string interface
            try {
                // Float.parseFloat also accepts input such as "NaN" or " 2.5 ", and a Double is
                // read through its text.
                value = Float.parseFloat(getStringValue());
            }
            catch (final Exception exp) {
                // Suppress - indicate default of 0
            }
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public boolean getBooleanValue() {
        boolean value = false;

        // Check for boolean
        if (m_value instanceof Boolean) {
            value = ((Boolean) m_value).booleanValue();
        }
        else {
            // Invoke string interface
            final String stringValue = getStringValue();

            // Check for stringValue
            if (stringValue != null) {
                // Invoke string interface
                value = "true".equals(stringValue) || "1".equals(stringValue);
            }
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public Date getDateValue() {
        Date value = null;

        // Check for known type
        if (m_value instanceof Date) {
            // No conversion is done: strings and numbers give null.
            value = (Date) m_value;
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSimpleType() {
        // A Map counts as a collection, and an ICISObject value is not simple either.
        return !isCollectionType() && !isSCSObjectType();
    }

    /**
     * {@inheritDoc}
     */
    public boolean isCollectionType() {
        return (m_value instanceof Collection || m_value instanceof Map);
    }

    /**
     * {@inheritDoc}
     */
    public boolean isSCSObjectType() {
        return m_value instanceof ICISObject;
    }

}
