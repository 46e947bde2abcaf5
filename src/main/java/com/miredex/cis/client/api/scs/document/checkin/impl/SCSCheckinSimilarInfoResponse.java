/*
 * Response for checking in content similar to an existing item: it returns the check-in content
 * row and lists of document types and formats. Each is typed by an interface class that is loaded
 * by name on first use and cached in a static field. The data comes from the parent's result-set
 * accessors.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinSimilarInfoResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSCheckinSimilarInfoResponse extends SCSServerResponse
    implements ISCSCheckinSimilarInfoResponse
{
    protected transient ISCSContent m_checkinNode;
    protected transient List m_docTypes;
    protected transient List m_docFormats;
    protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.checkin.resources.checkinsimilarinforesponse");

    public SCSCheckinSimilarInfoResponse()
    {
        m_checkinNode = null;
        m_docTypes = null;
        m_docFormats = null;
    }

    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    // Lazily loaded result row classes
    static Class s_contentClass;   
    static Class s_docTypeClass;   
    static Class s_docFormatClass;
	
    /**
     * Takes one row of the "checkinContent" result set as content, loading ISCSContent only on the
     * first call.
     */
    public ISCSContent getCheckinContent() {
        return (ISCSContent)getResultSetSingleRow("checkinContent", s_contentClass == null ? 
        		(s_contentClass = loadClassByName("com.miredex.cis.client.api.scs.ISCSContent")) : 
        			s_contentClass);
	}
    
    /**
     * Rows of "docTypes" are typed by ISCSDocType, which is loaded once and then reused.
     */
    public List getDocTypes() {
        return getResultSet("docTypes", s_docTypeClass == null ? 
        		(s_docTypeClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocType")) : 
        			s_docTypeClass);
	}    

    public List getDocFormats() {
        return getResultSet("docFormats", s_docFormatClass == null ? 
        		(s_docFormatClass = loadClassByName("com.miredex.cis.client.api.scs.document.ISCSDocFormat")) : 
        			s_docFormatClass);
	}

    /**
     * Reports a missing class as an unchecked NoClassDefFoundError that carries the lookup's
     * message.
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
