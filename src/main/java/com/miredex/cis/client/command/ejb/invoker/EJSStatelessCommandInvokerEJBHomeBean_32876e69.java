/*
 * Creates the remote and local client wrappers for a stateless command-invoker bean by delegating
 * to the container's EJSHome base class. Both create methods use the same pattern: any failure
 * while building the wrapper is reported to the base class through createFailure before the
 * exception reaches the caller.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.BeanId;
import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import java.rmi.RemoteException;

import javax.ejb.CreateException;

public class EJSStatelessCommandInvokerEJBHomeBean_32876e69
extends EJSHome
{
    public EJSStatelessCommandInvokerEJBHomeBean_32876e69()
        throws RemoteException
    {
    }

    /**
     * Passes createWrapper a BeanId built with a null primary key and casts the returned wrapper
     * to the remote interface.
     */
    public ICommandInvokerRemote create()
        throws CreateException, RemoteException
    {
        BeanO _beanO = null;
        ICommandInvokerRemote _EJSresult = null;
        // Every catch block sets this flag, so the finally block calls createFailure only on the
        // error path, and a successful create skips it.
        boolean createFailed = false;
        try
        {
            _EJSresult = (ICommandInvokerRemote)super.createWrapper(new BeanId(this, null));
        }
        catch(CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch(RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch(Throwable ex)
        {
            createFailed = true;
            // Any other throwable, checked or unchecked, is wrapped in CreateFailureException
            // rather than escaping as itself.
            throw new CreateFailureException(ex);
        }
        finally
        {
            if(createFailed)
                super.createFailure(_beanO);
        }
        return _EJSresult;
    }

    /**
     * The local counterpart uses the same failure handling, but createWrapper_Local is given null
     * instead of a BeanId.
     */
    public ICommandInvokerLocal create_Local()
        throws CreateException, RemoteException
    {
        BeanO _beanO = null;
        ICommandInvokerLocal _EJSresult = null;
        boolean createFailed = false;
        int tranAttr = 0;
        try
        {
            _EJSresult = (ICommandInvokerLocal)super.createWrapper_Local(null);
        }
        catch(CreateException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch(RemoteException ex)
        {
            createFailed = true;
            throw ex;
        }
        catch(Throwable ex)
        {
            createFailed = true;
            throw new CreateFailureException(ex);
        }
        finally
        {
            if(createFailed)
                super.createFailure(_beanO);
        }
        return _EJSresult;
    }
}
