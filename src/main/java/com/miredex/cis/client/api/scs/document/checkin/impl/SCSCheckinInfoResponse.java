/*
 * Check-in information response that exposes server results as typed objects: a single content row
 * and lists of document formats and types. The next revision label, checkout state and document
 * URL are read as plain properties. Each row interface is loaded by name on first use, cached in a
 * static field, and passed to the parent's result-set accessors to type the rows.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSCheckinInfoResponse extends SCSServerResponse
    implements ISCSCheckinInfoResponse
{
    public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.checkin.resources.checkininforesponse");

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    // Lazily loaded result row classes
    static Class s_infoContentClass;   
    static Class s_docFormatClass;   
    static Class s_docTypeClass;   
	
    /**
     * Loads the interface on the first call and stores it; later calls reuse the cached field and
     * only read one row of the "content" result set.
     */
    public ISCSInfoContent getContent() {
        return (ISCSInfoContent)getResultSetSingleRow("content", s_infoContentClass == null ? 
        		(s_infoContentClass = loadClassByName("com.miredex.cis.client.api.scs.document.information.ISCSInfoContent")) : 
        			s_infoContentClass);
	}
    
    public List getDocumentFormats()
    {
        return getResultSet("documentFormats", s_docFormatClass == null ? 
        		(s_docFormatClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocFormat")) : 
        			s_docFormatClass);
    }

    public List getDocumentTypes()
    {
        return getResultSet("documentTypes", s_docTypeClass == null ? 
        		(s_docTypeClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocType")) : 
        			s_docTypeClass);
    }

    public String getNextRevisionLabel()
    {
        return getStringProperty("nextRevisionLabel");
    }

    public boolean isCurrentRevisionCheckedOut()
    {
        // Returns false when the server supplied no value.
        return getBooleanProperty("currentRevisionCheckedOut", false);
    }

    public String getDocumentUrl()
    {
        return getStringProperty("documentUrl");
    }

    /**
     * Turns a missing class into NoClassDefFoundError, an unchecked error, so the getters need no
     * throws clause; the original message is kept but the cause is not.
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
