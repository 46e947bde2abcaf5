package com.miredex.cis.client.api.scs.document.checkin;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * Flags passed with a check in request.
 */
public interface ISCSCheckinFlags extends ISCSObject
{
    /**
     * Tells whether the checked in revision is finished.
     *
     * @return True if finished, false otherwise (also when not set).
     */
    public boolean isFinished();

    /**
     * Sets whether the checked in revision is finished.
     *
     * @param finished True if finished.
     */
    public void setFinished(boolean finished);

    /**
     * Tells whether the file is copied rather than moved.
     *
     * @return True if the file is copied, false otherwise (also when not set).
     */
    public boolean isFileCopy();

    /**
     * Sets whether the file is copied rather than moved.
     *
     * @param fileCopy True if the file is copied.
     */
    public void setFileCopy(boolean fileCopy);
}
