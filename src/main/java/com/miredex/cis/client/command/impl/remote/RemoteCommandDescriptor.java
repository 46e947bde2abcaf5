/*
 * A CommandDescriptor whose fields, description and methods are plain values set through setters,
 * with no resource names loaded. RemoteCommandProxy fills one by copying bean properties from
 * another descriptor.
 */
package com.miredex.cis.client.command.impl.remote;

import com.miredex.cis.client.command.impl.CommandDescriptor;

import java.util.Collection;
import java.util.Properties;

public class RemoteCommandDescriptor extends CommandDescriptor
{
    protected Collection m_fields = null;    
    protected String m_description = null;    
    protected Collection m_methods = null;    
    
    public RemoteCommandDescriptor()
    {
        super();
    }

    public void setFields(Collection fields)
    {
        m_fields = fields;
    }

    public void setDescription(String description)
    {
        m_description = description;
    }

    public void setMethods(Collection methods)
    {
        m_methods = methods;
    }

    /**
     * Supplies no resource names, so this descriptor's data comes only from the setters.
     */
    protected Properties loadResourceNames() 
    {
        return null;
    }        
    
    public Collection getFields()
    {
        return m_fields;
    }

    public String getDescription()
    {
        return m_description;
    }

    public Collection getMethods()
    {
        return m_methods;
    }
}
