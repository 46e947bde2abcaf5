package com.miredex.cis.client.command;

import java.io.Serializable;
import java.util.Collection;
import java.util.Map;

/**
 * Metadata of a command: its description, fields, methods and parameters. Descriptors travel to
 * clients inside the command proxies of the handshake.
 */
public interface ICommandDescriptor extends Serializable
{
    /**
     * Returns a description of the command.
     *
     * @return description
     */
    public String getDescription();

    /**
     * Returns all fields of the command.
     *
     * @return collection of ICommandField objects
     */
    public Collection getFields();

    /**
     * Returns all methods of the command.
     *
     * @return collection of ICommandMethod objects
     */
    public Collection getMethods();

    /**
     * Returns the methods of the command that belong to an api.
     *
     * @param api name of the api, in lower case
     * @return collection of ICommandMethod objects
     */
    public Collection getMethods(String api);

    /**
     * Gets all the fields associated with a particular method.
     * Only methods of the given api (compared case-insensitively) are used.
     *
     * @param methodName The name of the method to get fields for.
     * @param api which api we want to collect the fields for
     * @return A collection containing one or more ICommandField objects. Null
     *         if no fields could be found.
     */
    public Collection getFieldsForMethod(String methodName, String api);

    /**
     * Returns the parameters the command was registered with.
     *
     * @return map of parameter name to value, or null
     */
    public Map getCommandParameters();
}
