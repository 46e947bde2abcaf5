/*
 * Remote wrapper for CommandInvokerBean. isLocalInvocation uses number 0 and executeCommand uses
 * 1, each passed to both preInvoke and postInvoke. CommandException is recorded as checked and
 * rethrown. A bean RemoteException goes to setUncheckedException. Other throwables are wrapped in
 * RemoteException. The support object comes from getDeployedSupport and is always returned through
 * putDeployedSupport.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import java.rmi.RemoteException;

public class EJSRemoteStatelessCommandInvokerEJB_32876e69 extends EJSWrapper
  implements ICommandInvokerRemote
{
  public EJSDeployedSupport getDeployedSupport()
  {
    return this.container.getEJSDeployedSupport(this);
  }

  public void putDeployedSupport(EJSDeployedSupport s)
  {
    this.container.putEJSDeployedSupport(s);
  }

  public EJSRemoteStatelessCommandInvokerEJB_32876e69()
    throws RemoteException
  {
  }

  public boolean isLocalInvocation()
    throws RemoteException
  {
    EJSDeployedSupport s = getDeployedSupport();
    // Stays false if the bean call fails and no exception leaves this method.
    boolean result = false;
    try {
      CommandInvokerBean ejb = (CommandInvokerBean)this.container.preInvoke(this, 0, s);

      result = ejb.isLocalInvocation();
    } catch (RemoteException ex) {
      s.setUncheckedException(ex);
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        // An exception thrown by postInvoke propagates to the remote caller once the support
        // object is returned.
        this.container.postInvoke(this, 0, s);
      }
      finally
      {
        putDeployedSupport(s);
      }
    }

    return result;
  }

  public Object executeCommand(ICommand inCommand)
    throws CommandException, RemoteException
  {
    EJSDeployedSupport s = getDeployedSupport();
    Object result = null;
    try {
      CommandInvokerBean ejb = (CommandInvokerBean)this.container.preInvoke(this, 1, s);

      result = ejb.executeCommand(inCommand);
    } catch (CommandException appEx) {
      // Recorded as an application exception before rethrowing, so the container treats it
      // differently from unchecked failures.
      s.setCheckedException(appEx);
      throw appEx;
    } catch (RemoteException ex) {
      s.setUncheckedException(ex);
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      // Wrapping keeps the remote signature while preserving the cause.
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        this.container.postInvoke(this, 1, s);
      }
      finally
      {
        putDeployedSupport(s);
      }
    }

    return result;
  }
}
