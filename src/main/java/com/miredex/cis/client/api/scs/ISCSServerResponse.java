package com.miredex.cis.client.api.scs;

import java.util.List;

/**
 * The response of a content server service.
 */
public interface ISCSServerResponse extends ISCSServerBinder
{
    /**
     * Returns the status message of the response.
     */
    public String getMessage();

    /**
     * Returns true if the response came from the service cache.
     */
    public boolean isCachedResponse();

    /**
     * Returns the user the service ran as.
     */
    public String getUser();

    /**
     * Returns the option lists (ISCSOptionList objects), never null.
     */
    public List getOptionLists();

    /**
     * Returns the changed topics (ISCSChangedMonitor objects).
     */
    public List getChangedTopics();

    /**
     * Returns the changed subjects (ISCSChangedMonitor objects).
     */
    public List getChangedSubjects();

    /**
     * Returns the refresh subjects (ISCSChangedMonitor objects).
     */
    public List getRefreshSubjects();
}
