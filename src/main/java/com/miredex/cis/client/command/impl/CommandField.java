/*
 * Holds the metadata of one command parameter: its name, display texts, type, required flag,
 * allowed values and the class of its value. Each constructor chains to the three-argument one and
 * adds its own settings on top. The value's class is resolved from the class name only when first
 * requested, and the result is kept for later calls.
 */
package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandField;
import com.miredex.cis.common.util.StringTools;

public class CommandField extends CommandDescriptorObject
    implements ICommandField {

    protected String   m_name         = null;
    protected Object   m_value         = null;

    protected String   m_description  = null;
    protected String   m_friendlyName = null;
    protected boolean  m_required     = false;
    protected boolean  m_multiValued  = false;
    /**
     * Starts as an empty array, so getValueList returns a non-null array unless the seven-argument
     * constructor is given null.
     */
    protected Object[] m_valueList    = new Object[0];

    /**
     * Defaults to "text"; CommandDescriptor.isMultipartRequired treats a field whose type is
     * "inputstream" as needing a multipart request.
     */
    protected String   m_type         = "text";

    /**
     * Transient, so it is null after deserialization and getClassType resolves it again from
     * m_className.
     */
    protected transient Class m_classType    = null;
    protected String   m_className    = null;

    public CommandField(String name,
            String friendlyName,
            String description) {

        m_name         = name;
        m_friendlyName = friendlyName;
        m_description  = description;
    }

    public CommandField(String name,
            String friendlyName,
            String description,
            boolean required) {
        this(name, friendlyName, description);
        m_required = required;
    }

    public CommandField(String name,
            String friendlyName,
            String description,
            String type) {

        this(name, friendlyName, description);
        m_type = type;
    }

    public CommandField(String name,
           String friendlyName,
           String description,
           String type,
           boolean required,
           Object[] valueList,
           String className) {

       this(name, friendlyName, description, type);
       m_required = required;
       m_valueList = valueList;
       m_className = className;
   }

    /**
     * If resolveClassFromType cannot load the class it returns null, so the field stays null and
     * resolution is tried again on the next call.
     */
    public Class getClassType() {
        if (m_classType == null) {
            m_classType = resolveClassFromType(m_className);
        }

        return m_classType;
    }

    public String getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }

    public String getDescription() {
        return m_description;
    }

    /**
     * Falls back to getName when no friendly name was given or it is empty.
     */
    public String getFriendlyName() {
        return

        !StringTools.isEmpty(m_friendlyName)
        ? m_friendlyName
                : getName();
    }

    public boolean isRequired() {
        return m_required;
    }

    public String getType() {
        return m_type;
    }

    public boolean isMultiValued() {
        return m_multiValued;
    }

    public Object[] getValueList() {
        return m_valueList;
    }

}
