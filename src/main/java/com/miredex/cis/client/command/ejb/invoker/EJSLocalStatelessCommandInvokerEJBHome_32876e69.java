/*
 * Local home wrapper whose create and remove calls run inside the container. Each call borrows an
 * EJSDeployedSupport, calls preInvoke with its own method number to get the home bean, and calls
 * the bean. It always calls postInvoke with the same number and then returns the support object.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSLocalWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;

public class EJSLocalStatelessCommandInvokerEJBHome_32876e69
  extends EJSLocalWrapper
  implements ICommandInvokerLocalHome
{
  public ICommandInvokerLocal create()
    throws CreateException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);

    ICommandInvokerLocal result = null;
    try {
      // preInvoke returns the bean instance and receives the same number, 0, that postInvoke gets
      // below.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 beanRef = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 0, s);

      result = beanRef.create_Local();
    } catch (CreateException ex) {
      // Declared checked exceptions are recorded on the support object and rethrown unchanged.
      s.setCheckedException(ex);
      throw ex;
    } catch (RemoteException ex1) {
      // Any other failure goes to setUncheckedLocalException. If that returns, result stays null.
      s.setUncheckedLocalException(ex1);
    } catch (Throwable ex2) {
      s.setUncheckedLocalException(ex2);
    } finally {
      try {
        this.container.postInvoke(this, 0, s);
      } catch (RemoteException ex3) {
        s.setUncheckedLocalException(ex3);
      } finally {
        // Sits in an inner finally so the support object is returned even when postInvoke throws.
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public void remove(Object primaryKey)
    throws RemoveException, EJBException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    try {
      // This method uses number 1 for both preInvoke and postInvoke.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 beanRef = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 1, s);

      beanRef.remove(primaryKey);
    } catch (RemoveException ex) {
      s.setCheckedException(ex);
      throw ex;
    } catch (EJBException ex1) {
      // EJBException is handed to setUncheckedLocalException rather than rethrown here.
      s.setUncheckedLocalException(ex1);
    } catch (RemoteException ex2) {
      s.setUncheckedLocalException(ex2);
    } catch (Throwable ex3) {
      s.setUncheckedLocalException(ex3);
    } finally {
      try {
        this.container.postInvoke(this, 1, s);
      } catch (RemoteException ex4) {
        s.setUncheckedLocalException(ex4);
      } finally {
        this.container.putEJSDeployedSupport(s);
      }
    }
  }
}
