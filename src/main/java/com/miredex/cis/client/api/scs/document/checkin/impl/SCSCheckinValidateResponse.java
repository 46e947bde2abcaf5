/*
 * Response to a check-in validation: lists of document formats and types, typed through interfaces
 * that are loaded by name and cached statically, plus the revision label the server reported.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinValidateResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSCheckinValidateResponse extends SCSServerResponse
    implements ISCSCheckinValidateResponse
{
    public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.checkin.resources.checkinvalidateresponse");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    // Lazily loaded result row classes
    static Class s_docFormatClass;   
    static Class s_docTypeClass;   
	
    /**
     * The first call loads ISCSDocFormat and stores it; after that, the cached class goes straight
     * to getResultSet.
     */
    public List getDocFormats() {
        return getResultSet("docFormats", s_docFormatClass == null ? 
        		(s_docFormatClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocFormat")) : 
        			s_docFormatClass);
	}    

    public List getDocTypes() {
        return getResultSet("docTypes", s_docTypeClass == null ? 
        		(s_docTypeClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocType")) : 
        			s_docTypeClass);
	}
    
    public String getRevisionLabel()
    {
        return getStringProperty("revisionLabel");
    }

    /**
     * Wraps ClassNotFoundException in NoClassDefFoundError so callers see an unchecked error.
     */
    static Class loadClassByName(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException cnfe)
        {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
