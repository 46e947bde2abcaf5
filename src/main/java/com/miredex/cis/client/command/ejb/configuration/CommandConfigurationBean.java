package com.miredex.cis.client.command.ejb.configuration;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandConfigurationService;
import com.miredex.cis.client.command.ejb.CommandStatelessSessionBean;

import javax.ejb.CreateException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless session bean that forwards each configuration call to a service looked up from the
 * bean factory, so the bean itself holds no logic.
 */
public class CommandConfigurationBean 
	extends CommandStatelessSessionBean
	implements ICommandConfigurationService
{

    /** Logger for this class. */
    protected Log m_log = null;
    
    /** Holds a reference to the configuration service. */
    protected ICommandConfigurationService m_configurationService = null;
    
    /**
     * Gets a reference to the configuration service.
     * 
     * @return a reference to the configuration service.
     */
    public ICommandConfigurationService getConfigurationService()
    {
        // Lookup is lazy and cached per bean instance; the unsynchronized check relies on the
        // container giving each stateless instance to one caller at a time.
        if( m_configurationService == null )
        {
            m_configurationService = (ICommandConfigurationService)getBeanFactory().getBean( "CommandConfigService" );
        }
        
        return m_configurationService;
    }
    
    /**
     * @see com.miredex.cis.client.command.ejb.CommandStatelessSessionBean#onEjbCreate()
     **/
    protected void onEjbCreate() throws CreateException
    {
    }
	
    /**
     * @see com.miredex.cis.client.command.ICommandConfigurationService#executeClientHandshake()
     **/
    public ICommandClientHandshake executeClientHandshake() throws CommandException
    {
    	// Any CommandException from the service passes through unchanged to the local or remote
    	// wrapper.
    	return getConfigurationService().executeClientHandshake();
    }
    
	/**
	 * Gets the logger for this class.
	 * 
	 * @return the logger for this class.
	 */
	protected Log getLog()
	{
		// Created on first use; getClass() names the logger after the runtime class, so a subclass
		// logs under its own name.
		if( m_log == null )
		{
			m_log = LogFactory.getLog( getClass() );
		}
		
		return m_log;
	}
}
