package com.miredex.cis.client.command;

import java.io.Serializable;

/**
 * A field (parameter) of a command, as described by its command descriptor.
 */
public interface ICommandField extends Serializable
{
    /**
     * Returns the name of the field, which is the command's bean property name.
     *
     * @return field name
     */
    public String getName();

    /**
     * Returns the type of the field, such as "text" or "inputstream".
     *
     * @return field type
     */
    public String getType();

    /**
     * Returns whether the field must be set for the command to run.
     *
     * @return true if required
     */
    public boolean isRequired();

    /**
     * Returns the class of the field's value.
     *
     * @return the value class
     */
    public Class getClassType();
}
