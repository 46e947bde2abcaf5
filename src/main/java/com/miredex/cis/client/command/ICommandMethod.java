package com.miredex.cis.client.command;

import java.io.Serializable;
import java.util.List;

/**
 * A method of a command, as described by its command descriptor.
 */
public interface ICommandMethod extends Serializable
{
    /**
     * The name of the method.
     *
     * @return The name of the method.
     */
    public String getName();

    /**
     * Returns the api the method belongs to.
     *
     * @return api name
     */
    public String getApi();

    /**
     * Gets the ID of the method.
     *
     * @return The ID of the method.
     */
    public int getID();

    /**
     * The parameters that this method accepts.
     *
     * @return List of ICommandField objects
     */
    public List getParameters();

    /**
     * The class of the value the method returns.
     *
     * @return The return type.
     */
    public Class getReturnType();
}
