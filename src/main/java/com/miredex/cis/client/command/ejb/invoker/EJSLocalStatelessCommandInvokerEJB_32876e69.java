/*
 * Local wrapper for CommandInvokerBean. Each method borrows an EJSDeployedSupport, brackets the
 * bean call with preInvoke and postInvoke under its own number, and returns the support object in
 * an inner finally. Declared CommandException is recorded and rethrown. Other throwables go to
 * setUncheckedLocalException.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

import java.rmi.RemoteException;

public class EJSLocalStatelessCommandInvokerEJB_32876e69
  extends EJSLocalWrapper
  implements ICommandInvokerLocal
{
  public boolean isLocalInvocation()
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    // Stays false if the bean call fails and setUncheckedLocalException returns.
    boolean result = false;
    try {
      CommandInvokerBean beanRef = (CommandInvokerBean)this.container.preInvoke(this, 0, s);

      result = beanRef.isLocalInvocation();
    } catch (RemoteException ex) {
      s.setUncheckedLocalException(ex);
    } catch (Throwable ex1) {
      s.setUncheckedLocalException(ex1);
    } finally {
      try {
        this.container.postInvoke(this, 0, s);
      } catch (RemoteException ex2) {
        s.setUncheckedLocalException(ex2);
      } finally {
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public Object executeCommand(ICommand inCommand)
    throws CommandException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    Object result = null;
    try {
      // Number 1 pairs with the postInvoke call below, just as 0 does in isLocalInvocation.
      CommandInvokerBean beanRef = (CommandInvokerBean)this.container.preInvoke(this, 1, s);

      result = beanRef.executeCommand(inCommand);
    } catch (CommandException ex) {
      // Recording the checked exception before rethrowing lets postInvoke see it as an application
      // failure.
      s.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex1) {
      s.setUncheckedLocalException(ex1);
    } catch (Throwable ex2) {
      s.setUncheckedLocalException(ex2);
    } finally {
      try {
        this.container.postInvoke(this, 1, s);
      } catch (RemoteException ex3) {
        s.setUncheckedLocalException(ex3);
      } finally {
        // Runs even if postInvoke throws, so the borrowed support object is always handed back.
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }
}
