package com.miredex.cis.client.api.internal;

import com.miredex.cis.client.api.internal.filestream.ICommandApplicationFilestreamAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandFacade;

/**
 * The CommandApplicationAPI class defines the entry point to the internal command APIs
 */
public class CommandApplicationAPI implements ICommandApplicationAware
{
	/** The API name */
	public static final String API = "internal";
	
	/** The application into which this API was configured */
	protected ICommandApplication m_commandApplication = null;
	
    /** The command facade */
    protected ICommandFacade m_commandFacade = null;

    /* (non-Javadoc)
     * @see com.miredex.cis.client.command.ICommandApplicationAware#setCommandApplication(com.miredex.cis.client.command.ICommandApplication)
     */
    public void setCommandApplication( ICommandApplication commandApplication )
    {
    	// Stored for use by subclasses; nothing in this class reads it.
    	m_commandApplication = commandApplication;
    }

	/**
     * This method sets the command facade used to access command APIs
     *
     * @param commandFacade   the command facade
     */
    public void setCommandFacade( ICommandFacade commandFacade )
    {
        m_commandFacade = commandFacade;
    }


    /**
     * This method returns the command facade used to access command APIs
     *
     * @return ICommandFacade    the command facade
     */
    public ICommandFacade getCommandFacade()
    {
        // Null until setCommandFacade is called; getFilestreamAPI depends on it being set first.
        return m_commandFacade;
    }

    /**
     * This method returns the filestream API 
     *
     * @return ICommandApplicationFilestreamAPI    the reference to the filestream API
     */
    public ICommandApplicationFilestreamAPI getFilestreamAPI() throws CommandException
    {
        // The API name is built from the prefix, giving "internal.filestream"; renaming API
        // changes which command API is looked up.
        return (ICommandApplicationFilestreamAPI) getCommandFacade().getCommandAPI( API + ".filestream" );
    }
}
