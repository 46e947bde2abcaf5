package com.miredex.cis.client.command.ejb.configuration;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the command configuration bean.
 */
public interface ICommandConfigurationLocalHome extends EJBLocalHome
{
    /**
     * Creates a local command configuration object.
     *
     * @return the local configuration object
     * @throws CreateException if the object cannot be created
     */
    public ICommandConfigurationLocal create() throws CreateException;
}
