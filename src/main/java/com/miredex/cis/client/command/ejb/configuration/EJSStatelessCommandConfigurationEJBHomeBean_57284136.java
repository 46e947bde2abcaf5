/*
 * Builds the wrappers that the home hands out: create makes a remote wrapper from a new BeanId,
 * and create_Local makes a local wrapper from a null id. Both methods keep a createFailed flag
 * that starts true and is cleared only once the wrapper is in hand. Because of this, the finally
 * block calls createFailure on every exception path and never on success. CreateException and
 * RemoteException are rethrown unchanged, and any other Throwable is wrapped in
 * CreateFailureException so that callers only see declared types.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessCommandConfigurationEJBHomeBean_57284136
   extends EJSHome

{
    public EJSStatelessCommandConfigurationEJBHomeBean_57284136()
        throws
            java.rmi.RemoteException
    {
        super();
    }

    public ICommandConfigurationRemote create()
        throws
            CreateException,
            RemoteException
    {
        ICommandConfigurationRemote ivObj = null;
        BeanO beanO = null;
        boolean createFailed = true;
        try
        {
            // A stateless bean has no primary key, so the id is built from this home and null.
            BeanId beanId = new BeanId(this, null);

            ivObj = (ICommandConfigurationRemote) super.createWrapper(beanId);
            // The flag is cleared before return, and because the finally block still runs after a
            // return inside try, it then skips createFailure.
            createFailed = false;
            return ivObj;
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            // Wrapping an unexpected Throwable keeps it as the cause while satisfying the declared
            // CreateException.
            throw new CreateFailureException(ex);
        }
        finally
        {
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
    }

    public ICommandConfigurationLocal create_Local()
        throws
            CreateException,
            RemoteException
    {
        ICommandConfigurationLocal ivObj = null;
        BeanO beanO = null;
        boolean createFailed = true;
        boolean serializableException = false;
        try
        {
            // The local path passes no bean id at all; createWrapper_Local receives null.
            BeanId beanId = null;

            ivObj = (ICommandConfigurationLocal) super.createWrapper_Local(beanId);
            createFailed = false;
            return ivObj;
        }
        catch (javax.ejb.CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (java.rmi.RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch (Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            if (createFailed)
            {
                super.createFailure(beanO);
            }
        }
    }
}
