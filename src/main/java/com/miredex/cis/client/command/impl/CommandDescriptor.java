package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandDescriptor;
import com.miredex.cis.client.command.ICommandField;
import com.miredex.cis.client.command.ICommandMethod;
import com.miredex.cis.common.util.StringTools;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * The CommandDescriptor class encapsulates the metadata of a command, such as
 * its methods and fields, and resolves the friendly names and descriptions of
 * the fields from resource names.
 */
public abstract class CommandDescriptor implements ICommandDescriptor {

    public static final String FIELD_NAME_PREFIX = "field";

    public static final String FIELD_NAME_POSTFIX = "name";

    public static final String FIELD_DESCRIPTION_PREFIX = "field";

    public static final String FIELD_DESCRIPTION_POSTFIX = "description";

    protected String m_method = null;

    protected Map m_parameters = null;

    private transient Properties m_resourceNames = null;

    /**
     * Loaded lazily on first use and then cached. The field is transient, so after deserialization
     * it starts out null and is loaded again here.
     */
    public final Properties getResourceNames() {
        if (m_resourceNames == null) {
            m_resourceNames = loadResourceNames();
        }
        return m_resourceNames;
    }

    /**
     * Subclasses supply the key/value table. A null result is not cached, so this is called again
     * on every lookup, and every entry then reads as "".
     */
    protected abstract Properties loadResourceNames();

    public void setMethod(String method) {
        this.m_method = method;
    }

    public String getMethod() {
        return m_method;
    }

    public Map getCommandParameters() {
        return this.m_parameters;
    }

    public void setCommandParameters(Map parameters) {
        this.m_parameters = parameters;
    }

    /**
     * Indicates whether this command descriptor represents a custom command or
     * not. By default, commands are NOT custom. This method
     * should be overriden by subclass implementations to return proper values.
     *
     * @return true if this is a custom command, or false otherwise.
     */
    public boolean isCustomCommand() {
        return false;
    }

    /**
     * Is this command descriptor requiring a multipart request if executed?
     *
     * @return true if multipart request is required, false if not
     */
    public boolean isMultipartRequired() {
        // One field of type "inputstream" is enough to require multipart. The loop stops at the
        // first such field.
        boolean isMultipart = false;

        Iterator it = getFields().iterator();
        while (it.hasNext() && !isMultipart) {
            ICommandField field = (ICommandField) it.next();
            isMultipart = "inputstream".equals(field.getType());
        }

        return isMultipart;

    }

    /**
     * {@inheritDoc}
     */
    public Collection getMethods(String api) {
        // Filtering works on a new list, so it.remove() leaves the collection from getMethods()
        // untouched.
        List methods = new ArrayList();
        methods.addAll(getMethods());
        Iterator it = methods.iterator();
        while (it.hasNext()) {
            ICommandMethod method = (ICommandMethod) it.next();
            // Only the method's api is lowercased, so the argument must already be lowercase to
            // match anything.
            if (!method.getApi().toLowerCase().equals(api)) {
                it.remove();
            }
        }
        return methods;
    }

    /**
     * Finds the specified method for this descriptor.
     *
     * @param methodID the ID of the method.
     * @return the method or null if it was not found.
     */
    public ICommandMethod getMethod(int methodID) {
        // Linear scan in which the first method with the ID wins. CommandMethod defaults IDs to 0,
        // so several methods can share an ID.
        ICommandMethod method = null;
        Iterator it = getMethods().iterator();
        while (it.hasNext()) {
            ICommandMethod currentMethod = (ICommandMethod) it.next();

            if (currentMethod.getID() == methodID) {
                method = currentMethod;
                break;
            }
        }

        return method;
    }

    /**
     * Gets all the fields associated with a particular method.
     * Only methods of the given api (compared case-insensitively) are used.
     *
     * @param methodName The name of the method to get fields for.
     * @param api which api we want to collect the fields for
     * @return A collection containing one or more ICommandField objects. Null
     *         if no fields could be found.
     */
    public Collection getFieldsForMethod(final String methodName, final String api) {
        // Stays null until the first match, so no match returns null, not an empty list.
        List fieldList = null;
        // Keyed by field name, with the value unused. When several methods share the name and api,
        // each field name is kept once, in the order it is first seen.
        Map seenMap       = new HashMap();

        Iterator it = getMethods().iterator();
        while (it.hasNext()) {
            ICommandMethod method = (ICommandMethod) it.next();

            if (methodName.equals(method.getName())
                && method.getApi().toLowerCase().equals(api.toLowerCase())) {
                Iterator fieldIterator = method.getParameters().iterator();

                while (fieldIterator.hasNext()) {
                    ICommandField field = (ICommandField) fieldIterator.next();

                    if (!seenMap.containsKey(field.getName())) {
                        if (fieldList == null) {
                            fieldList = new ArrayList();
                        }
                        fieldList.add(field);
                        seenMap.put(field.getName(), "");
                    }
                }
            }
        }
        return fieldList;
    }


    /**
     * Gets all the fields associated with a particular method.
     *
     * @param methodID The ID of the method to get fields for.
     * @return The parameters of the method, or null if the method could not
     *         be found.
     */
    public Collection getFieldsForMethod(int methodID) {
        List fieldList = null;

        ICommandMethod method = getMethod(methodID);
        if (method != null) {
            // The method's own list is returned as is, without copying.
            fieldList = method.getParameters();
        }

        return fieldList;
    }

    /**
     * Fetches the friendly name associated with this command field.
     *
     * @param fieldName The name of the field to get the friendly name for.
     * @return The friendly name of this command field or its field name.
     */
    public String getFriendlyName(String fieldName) {
        // For fieldName "fileId" this reads key "field.fileId.name". A missing or empty entry
        // falls back to the field name.
        String name = getResourceEntry(
                FIELD_NAME_PREFIX + "." + fieldName + "."
                    + FIELD_NAME_POSTFIX);

        if (StringTools.isEmpty(name)) {
            name = fieldName;
        }

        return name;
    }

    /**
     * Fetches the description associated with this command field.
     *
     * @param fieldName The name of the field to get fetch the description for.
     * @return The description of this command field.
     */
    public String getDescription(String fieldName) {
        // Reads "field.<fieldName>.description". Unlike getFriendlyName there is no fallback, so a
        // missing entry gives "".
        return getResourceEntry(
                FIELD_DESCRIPTION_PREFIX
                    + "." + fieldName + "."
                    + FIELD_DESCRIPTION_POSTFIX);
    }

    /**
     * Fetches the resource entry.
     *
     * @param name The name of the resource entry.
     * @return The value of the resource.
     */
    public String getResourceEntry(String name) {

        // Never returns null: a missing key or a missing table both yield "".
        String value = "";
        if (getResourceNames() != null) {
            value = getResourceNames().getProperty(name, "");
        }
        return value;
    }

}
