package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A link saved by a user.
 */
public interface ISCSSavedLink extends ISCSObject
{
    /**
     * Returns the name of the link.
     */
    public String getName();

    /**
     * Returns the URL of the link.
     */
    public String getUrl();

    /**
     * Sets the name of the link.
     */
    public void setName(String name);

    /**
     * Sets the URL of the link.
     */
    public void setUrl(String url);
}
