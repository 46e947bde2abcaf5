/*
 * Exposes executeClientHandshake to remote callers by dispatching it through the container to a
 * pooled CommandConfigurationBean. The support object is borrowed before the call and returned in
 * a finally block after postInvoke. CommandException is recorded as checked and rethrown as-is,
 * and any other Throwable is recorded and rethrown inside a RemoteException.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

public class EJSRemoteStatelessCommandConfigurationEJB_57284136
   extends EJSWrapper

    implements ICommandConfigurationRemote
{
    public EJSRemoteStatelessCommandConfigurationEJB_57284136()
        throws
            RemoteException
    {
        super();
    }

    public EJSDeployedSupport getDeployedSupport()
    {
        return container.getEJSDeployedSupport(this);
    }

    public void putDeployedSupport(EJSDeployedSupport s)
    {
        container.putEJSDeployedSupport(s);
    }

    public com.miredex.cis.client.command.ICommandClientHandshake executeClientHandshake()
        throws
            com.miredex.cis.client.command.CommandException,
            RemoteException
    {
        // This method borrows and returns the support object through its own getDeployedSupport
        // and putDeployedSupport, which make the same container calls the home wrappers make
        // inline.
        EJSDeployedSupport s = getDeployedSupport();

        com.miredex.cis.client.command.ICommandClientHandshake ivObj = null;

        try
        {
            ivObj = ((CommandConfigurationBean) container.preInvoke(this, 0, s)).executeClientHandshake();
        }
        catch (com.miredex.cis.client.command.CommandException ex)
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
            // Wrapping turns runtime failures from the bean or its configuration service into the
            // RemoteException that the remote signature allows.
            throw new RemoteException("bean method raised unchecked exception", ivEx);
        }
        finally
        {
            try
            {
                container.postInvoke(this, 0, s);
            }
            finally
            {
                putDeployedSupport(s);
            }
        }

        return ivObj;
    }
}
