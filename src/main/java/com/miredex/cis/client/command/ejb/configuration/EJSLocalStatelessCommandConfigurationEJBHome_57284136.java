/*
 * Lets in-process callers use the local home's create and remove by routing each call through the
 * EJB container to the home bean class in this package. Every method follows the same sequence. It
 * borrows an EJSDeployedSupport from the container, calls preInvoke with the method's index to get
 * the home bean, and calls the matching home-bean method. It records any exception on the support
 * object, calls postInvoke with the same index, and in the innermost finally hands the support
 * object back. Exceptions the interface declares are recorded as checked and rethrown; anything
 * else is recorded as an unchecked local exception.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessCommandConfigurationEJBHome_57284136
   extends EJSLocalWrapper

    implements ICommandConfigurationLocalHome
{
    public ICommandConfigurationLocal create()
        throws
            CreateException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        ICommandConfigurationLocal ivObj = null;

        try
        {
            // preInvoke with index 0 yields the home bean, and its create_Local builds the local
            // wrapper that is handed to the caller.
            ivObj = ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 0, s)).create_Local();
        }
        catch (CreateException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedLocalException(ivEx);
        }
        finally
        {
            try
            {
                // postInvoke has its own try, so a RemoteException from it is still recorded and
                // the support object is still returned in the inner finally.
                container.postInvoke(this, 0, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }

        return ivObj;

    }

    /**
     * remove uses index 1 in both preInvoke and postInvoke, which keeps its container bookkeeping
     * apart from create's.
     */
    public void remove(Object primaryKey)
        throws
            RemoveException,
            EJBException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        try
        {
            ((EJSStatelessCommandConfigurationEJBHomeBean_57284136) container.preInvoke(this, 1, s)).remove(primaryKey);
        }
        catch (RemoveException ex)
        {
            s.setCheckedException(ex);
            throw ex;
        }
        catch (EJBException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (RemoteException ex)
        {
            s.setUncheckedLocalException(ex);
        }
        catch (Throwable ivEx)
        {
            s.setUncheckedLocalException(ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 1, s);
            }
            catch (RemoteException ex)
            {
                s.setUncheckedLocalException(ex);
            }
            finally
            {
                container.putEJSDeployedSupport(s);
            }
        }
    }
}
