/*
 * Forwards executeClientHandshake from local callers to a pooled CommandConfigurationBean through
 * the container, using the same borrow, preInvoke, call, postInvoke and return sequence as the
 * local home. CommandException is recorded as checked and rethrown unchanged, so callers see the
 * bean's own exception type.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

public class EJSLocalStatelessCommandConfigurationEJB_57284136
   extends EJSLocalWrapper

    implements ICommandConfigurationLocal
{
    public com.miredex.cis.client.command.ICommandClientHandshake executeClientHandshake()
        throws
            com.miredex.cis.client.command.CommandException
    {
        EJSDeployedSupport s =
            container.getEJSDeployedSupport(this);

        com.miredex.cis.client.command.ICommandClientHandshake ivObj = null;

        try
        {
            // The bean instance comes from preInvoke, and it delegates the handshake to the
            // service it looks up under "CommandConfigService" in its bean factory.
            ivObj = ((CommandConfigurationBean) container.preInvoke(this, 0, s)).executeClientHandshake();
        }
        catch (com.miredex.cis.client.command.CommandException ex)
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
}
