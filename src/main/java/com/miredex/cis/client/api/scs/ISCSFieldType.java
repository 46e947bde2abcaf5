package com.miredex.cis.client.api.scs;

/**
 * The type of a field in a server binder.
 */
public interface ISCSFieldType extends ISCSObject
{
    /**
     * Returns the field name.
     */
    public String getName();

    /**
     * Sets the field name.
     */
    public void setName(String name);

    /**
     * Returns the field type ("int", "date", "memo" or "text").
     */
    public String getType();

    /**
     * Sets the field type.
     */
    public void setType(String type);

    /**
     * Returns true if the field is an int field.
     */
    public boolean isIntType();

    /**
     * Returns true if the field is a date field.
     */
    public boolean isDateType();

    /**
     * Returns true if the field is a memo field.
     */
    public boolean isMemoType();

    /**
     * Returns true if the field is a text field.
     */
    public boolean isTextType();
}
