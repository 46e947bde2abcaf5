/*
 * Serves the remote home interface: creation, metadata, the home handle, and removal by key or by
 * handle. Each method uses its own index from 0 to 4 and reaches the home bean through the
 * container. Each one borrows an EJSDeployedSupport, calls preInvoke to get the home bean, and
 * calls the method of the same name on it. It then calls postInvoke with the same index and
 * returns the support object in nested finally blocks. CreateException and RemoveException are
 * recorded as checked and rethrown unchanged. Any other Throwable is recorded as unchecked and
 * rethrown wrapped in a RemoteException, which is how remote callers see bean failures. Unlike the
 * local home, postInvoke has no catch here, so a RemoteException from it propagates only after the
 * support object has been returned.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessCommandConfigurationEJBHome_57284136
   extends EJSWrapper

    implements ICommandConfigurationRemoteHome
{
    public EJSRemoteStatelessCommandConfigurationEJBHome_57284136()
        throws
            RemoteException
    {
        super();
    }

    /**
     * getDeployedSupport and putDeployedSupport expose the borrow and return steps on their own;
     * inside this class every borrow is paired with a put in a finally block.
     */
    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    public ICommandConfigurationRemote create()
        throws
            CreateException,
            RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        ICommandConfigurationRemote ivObj = null;

        try
        {
            // The home bean's create builds a remote wrapper around a fresh bean id, and the
            // caller receives that wrapper rather than a bean instance.
            ivObj = ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 0, s)).create();
        }
        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedException(ivEx);
            // Wrapping keeps within the remote signature, which allows only CreateException and
            // RemoteException, while the original Throwable stays reachable as the cause.
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                // postInvoke runs on success and failure alike, so the container sees whatever
                // exception was recorded; the inner finally still returns the support object if
                // postInvoke throws.
                container.postInvoke(this, 0, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ivObj;
    }

    public EJBMetaData getEJBMetaData()
        throws
            RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        EJBMetaData ivObj = null;

        try
        {
            // Index 1 identifies the metadata call to the container; nothing is recorded as
            // checked because the method declares only RemoteException.
            ivObj = ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 1, s)).getEJBMetaData();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedException(ivEx);
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ivObj;
    }

    public HomeHandle getHomeHandle()
        throws
            RemoteException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        HomeHandle ivObj = null;

        try
        {
            ivObj = ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 2, s)).getHomeHandle();
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedException(ivEx);
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 2, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ivObj;
    }

    /**
     * The two remove overloads differ only in argument type and index (3 for a key, 4 for a
     * handle), which lets the container tell them apart.
     */
    public void remove(Object primaryKey)
        throws
            RemoteException,
            RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        try
        {
            ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 3, s)).remove(primaryKey);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedException(ivEx);
            // Throwable is caught last, so RemoteException and RemoveException reach their own
            // handlers first and are not wrapped.
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 3, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }

    public void remove(Handle handle)
        throws
            RemoteException,
            RemoveException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        try
        {
            ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 4, s)).remove(handle);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedException(ex);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedException(ivEx);
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 4, s);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
