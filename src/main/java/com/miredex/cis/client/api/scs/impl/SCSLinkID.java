/*
 * A link identifier whose ID value is kept in the string property "linkID" of the inherited
 * property store, while getType reports the fixed type code 6.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.component.folder.ISCSLinkID;

/**
 *	Implementation of the ISCSLinkID interface.
 *  
 */
public class SCSLinkID extends SCSID implements ISCSLinkID {

    public SCSLinkID()
    {
    }
    
    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSLinkID#getLinkID()
     */
    public String getLinkID() {
        return  getStringProperty("linkID");
    }
    
    /* (non-Javadoc)
     * @see com.miredex.cis.client.api.scs.component.folder.ISCSLinkID#setLinkID(java.lang.String)
     */
    public void setLinkID(String linkId) {
        setStringProperty("linkID", linkId);
    }

    public int getType() {
        return 6;
    }


}
