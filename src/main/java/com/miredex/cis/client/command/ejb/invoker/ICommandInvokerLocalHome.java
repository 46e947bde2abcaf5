package com.miredex.cis.client.command.ejb.invoker;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface of the command invoker bean.
 */
public interface ICommandInvokerLocalHome extends EJBLocalHome
{
    /**
     * Creates a local command invoker.
     *
     * @return the local invoker
     * @throws CreateException if the invoker cannot be created
     */
    public ICommandInvokerLocal create() throws CreateException;
}
