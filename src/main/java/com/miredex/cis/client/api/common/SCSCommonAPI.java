package com.miredex.cis.client.api.common;

import com.miredex.cis.client.api.common.administrative.ICISAdministrativeAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ICISAdministrativeAdapterAPI;
import com.miredex.cis.client.api.common.administrative.scs.cache.ICISAdministrativeSCSCacheAPI;
import com.miredex.cis.client.api.common.document.ICISDocumentAPI;
import com.miredex.cis.client.api.common.search.ICISSearchAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandFacade;

/**
 * The SCSCommonAPI class defines the entry point to the common command APIs, which work
 * across adapters
 */
public class SCSCommonAPI implements ICommandApplicationAware
{
    /** The API name */
    public static final String API = "common";

    /** The application into which this API was configured */
    protected ICommandApplication m_commandApplication = null;

    /** The command facade */
    protected ICommandFacade m_commandFacade = null;

    /* (non-Javadoc)
     * @see com.miredex.cis.client.command.ICommandApplicationAware#setCommandApplication(com.miredex.cis.client.command.ICommandApplication)
     */
    public void setCommandApplication( ICommandApplication commandApplication )
    {
        m_commandApplication = commandApplication;
    }

    /**
     * This method sets the command facade used to access command APIs
     *
     * @param commandFacade   the command facade
     */
    public void setCommandFacade( ICommandFacade commandFacade )
    {
        // This must be set before any getXxxAPI method is called. Every getter dereferences the
        // facade, so a null facade throws NullPointerException.
        m_commandFacade = commandFacade;
    }

    /**
     * This method returns the command facade used to access command APIs
     *
     * @return ICommandFacade    the command facade
     */
    public ICommandFacade getCommandFacade()
    {
        return m_commandFacade;
    }

    /**
     * This method returns the administrative API
     *
     * @return ICISAdministrativeAPI    the reference to the administrative API
     */
    public ICISAdministrativeAPI getAdministrativeAPI() throws CommandException
    {
        // The lookup name is "common.administrative". Each getter looks its API up on every call,
        // and a configuration that binds a different type under the name fails here with
        // ClassCastException.
        return (ICISAdministrativeAPI) getCommandFacade().getCommandAPI( API + ".administrative" );
    }

    /**
     * This method returns the adapter administration API
     *
     * @return ICISAdministrativeAdapterAPI    the reference to the adapter administration API
     */
    public ICISAdministrativeAdapterAPI getAdministrativeAdapterAPI() throws CommandException
    {
        // The lookup name is "common.administrative.adapter"; renaming API changes every name
        // built from it.
        return (ICISAdministrativeAdapterAPI) getCommandFacade().getCommandAPI( API + ".administrative.adapter" );
    }

    /**
     * This method returns the SCS cache administration API
     *
     * @return ICISAdministrativeSCSCacheAPI    the reference to the SCS cache administration API
     */
    public ICISAdministrativeSCSCacheAPI getAdministrativeSCSCacheAPI() throws CommandException
    {
        // The lookup name is "common.administrative.scs.cache".
        return (ICISAdministrativeSCSCacheAPI) getCommandFacade().getCommandAPI( API + ".administrative.scs.cache" );
    }

    /**
     * This method returns the document API
     *
     * @return ICISDocumentAPI    the reference to the document API
     */
    public ICISDocumentAPI getDocumentAPI() throws CommandException
    {
        // The lookup name is "common.document".
        return (ICISDocumentAPI) getCommandFacade().getCommandAPI( API + ".document" );
    }

    /**
     * This method returns the search API
     *
     * @return ICISSearchAPI    the reference to the search API
     */
    public ICISSearchAPI getSearchAPI() throws CommandException
    {
        // The lookup name is "common.search".
        return (ICISSearchAPI) getCommandFacade().getCommandAPI( API + ".search" );
    }
}
