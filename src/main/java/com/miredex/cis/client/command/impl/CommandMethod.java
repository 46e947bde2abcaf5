package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandMethod;

import java.util.List;

/**
 * The CommandMethod holds information about a particular command method such as
 * the parameters that method expects and more.
 *
 */
public class CommandMethod extends CommandDescriptorObject implements
        ICommandMethod {

    protected String m_name = null;
    protected transient Class m_returnType = null;
    protected String m_returnClassName = null;
    protected List m_parameters = null;
    /**
     * Methods built without an api belong to "lwapi". CommandDescriptor filters methods by this
     * value.
     */
    protected String m_api = "lwapi";
    /**
     * Stays 0 unless the five-argument constructor is used. getMethod(int) returns only the first
     * match, so among several methods left at 0 only the first can be found by ID.
     */
    protected int m_id = 0;

    /**
     * A constructor which attaches basic information about the method.
     *
     * @param name        The name of the method.
     * @param returnType  What is being returned.
     * @param parameters  The parameters of the method.
     */
    public CommandMethod(String name, String returnType, List parameters) {
        m_name = name;
        m_returnClassName = returnType;
        m_parameters = parameters;
    }

    /**
     * A constructor which additionally accepts the api which this method should belong to
     * @param name        The name of the method.
     * @param returnType  What is being returned.
     * @param parameters  The parameters of the method.
     * @param api         what api does the method belong to
     */
    public CommandMethod(String name, String returnType, List parameters, String api) {
        this(name, returnType, parameters);
        // "default" is an alias for "lwapi". Every other value, including null, is stored as
        // given.
        if("default".equals(api)) {
            api = "lwapi";
        }
        m_api = api;
    }

    /**
     * A constructor which additionally accepts the api which this method should belong to
     * @param name        The name of the method.
     * @param returnType  What is being returned.
     * @param parameters  The parameters of the method.
     * @param api         what api does the method belong to
     * @param id          the ID of the method
     */
    public CommandMethod(String name, String returnType, List parameters, String api, int id) {
        this(name, returnType, parameters, api);
        m_id = id;
    }

    public String getApi() {
        return m_api;
    }

    /**
     * The name of the method.
     *
     * @return The name of the method.
     */
    public String getName() {
        return m_name;
    }

    /**
     * Returns a class which represents what this method returns.
     *
     * @return The class of what this method returns.
     */
    public Class getReturnType() {
        // Resolved lazily and cached; being transient, it is resolved again after deserialization.
        // On failure null is returned and resolution is retried on the next call.
        if (m_returnType == null) {
            m_returnType = resolveClassFromType(m_returnClassName);
        }

        return m_returnType;
    }

    /**
     * The parameters that this method accepts.
     *
     * @return The parameters that are required to call this method.
     */
    public List getParameters() {
        return m_parameters;
    }

    /**
     * Gets the ID of the method.
     * @return The ID of the method.
     */
    public int getID() {
        return m_id;
    }

}
