/*
 * Check-in flags kept as string properties: "finished" and "fileCopy" are written as "true" or
 * "false" text and read back as booleans, defaulting to false when unset.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSCheckinFlags extends SCSPropertiesObject implements ISCSCheckinFlags
{
    public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.document.checkin.resources.checkinflags");
    
    /**
     * Places this class's bundle first, ahead of those the parent returns.
     */
    protected List _getBundleList(List bundleList)
    {
        bundleList = super._getBundleList(bundleList);
        bundleList.add(0, s_res);
        return bundleList;
    }

    public boolean isFinished()
    {
        return getBooleanProperty("finished", false);
    }

    public void setFinished(boolean finished)
    {
        // String.valueOf turns true into "true", the text the boolean getter reads back.
        setStringProperty("finished", String.valueOf(finished));
    }

    public boolean isFileCopy()
    {
        return getBooleanProperty("fileCopy", false);
    }

    public void setFileCopy(boolean fileCopy)
    {
        setStringProperty("fileCopy", String.valueOf(fileCopy));
    }
}
