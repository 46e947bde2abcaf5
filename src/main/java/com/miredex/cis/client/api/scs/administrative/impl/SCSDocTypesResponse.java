package com.miredex.cis.client.api.scs.administrative.impl;

import com.miredex.cis.client.api.scs.administrative.ISCSDocTypesResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The SCSDocTypesResponse implements the ISCSDocTypesResponse interface
 *
 */
public class SCSDocTypesResponse extends SCSServerResponse implements ISCSDocTypesResponse
{
    /** resource bundle */
    public static final ResourceBundle s_res = ResourceBundle
            .getBundle("com.miredex.cis.client.api.scs.administrative.resources.doctypesresponse");

    // cached ISCSDocType class
    static Class iscsDocTypeClass;
    
    /**
     * Override of _getBundleList
     * 
     * @param list   the list of resource bundles
     * @return List    the modified list of resource bundles
     */
    protected List _getBundleList(List list)
    {
        list = super._getBundleList(list);
        // Inserting at index 0 puts this class's bundle ahead of those from the superclass, so its
        // keys are looked up first.
        list.add( 0, s_res );
        
        return list;
    }

    /**
     * This method returns the list of ISCSDocType objects
     *
     * @return List   the list of ISCSDocType objects
     */
    public List getDocTypes()
    {
        // The class is loaded on first use and cached in a static field; unsynchronized, but a
        // repeated load yields the same Class.
        return getResultSet("docTypes",
                iscsDocTypeClass == null ? (iscsDocTypeClass = loadClass("com.miredex.cis.client.api.scs.document.ISCSDocType")) :
                    iscsDocTypeClass);
    }

    /**
     * This method loads a class given its class name
     * 
     * @param className    the class name
     * @return Class    the Class object
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e)
        {
            // Turns the checked exception into an Error so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
