package com.miredex.cis.client.context;

import java.io.Serializable;
import java.util.Locale;

/**
 * The user context a request is made in: the user, the locale and the adapter to use. Contexts
 * are passed as command properties, so they travel with remote commands.
 */
public interface IContext extends Serializable
{
    /**
     * Returns the user name.
     *
     * @return user name
     */
    public String getUser();

    /**
     * Sets the user name.
     *
     * @param user user name
     */
    public void setUser(String user);

    /**
     * Returns the locale of the user.
     *
     * @return locale, or null if not set
     */
    public Locale getLocale();

    /**
     * Tells whether the user is a guest.
     *
     * @return true for a guest
     */
    public boolean isGuest();

    /**
     * Returns the name of the adapter the context is for.
     *
     * @return adapter name
     */
    public String getAdapterName();

    /**
     * Sets the name of the adapter the context is for.
     *
     * @param adapterName adapter name
     */
    public void setAdapterName(String adapterName);

    /**
     * Returns the context path of the web application the request came through.
     *
     * @return context path
     */
    public String getContextPath();
}
