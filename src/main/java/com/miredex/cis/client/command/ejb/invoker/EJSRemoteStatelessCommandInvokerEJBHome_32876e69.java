/*
 * Remote home wrapper for the command invoker. Each of its five methods uses its own number, 0 to
 * 4, for both preInvoke and postInvoke. Declared CreateException or RemoveException is recorded
 * with setCheckedException and rethrown. A RemoteException from the bean is passed to
 * setUncheckedException. Any other throwable is recorded and then wrapped in a new
 * RemoteException. postInvoke sits in a try with only a finally, so its exceptions reach the
 * caller, and the support object is returned either way.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

public class EJSRemoteStatelessCommandInvokerEJBHome_32876e69 extends EJSWrapper
  implements ICommandInvokerRemoteHome
{
  /**
   * Borrows a support object from the container. Every borrow must be paired with
   * putDeployedSupport.
   */
  public EJSDeployedSupport getDeployedSupport()
  {
    return this.container.getEJSDeployedSupport(this);
  }

  public void putDeployedSupport(EJSDeployedSupport s)
  {
    this.container.putEJSDeployedSupport(s);
  }

  public EJSRemoteStatelessCommandInvokerEJBHome_32876e69()
    throws RemoteException
  {
  }

  public ICommandInvokerRemote create()
    throws CreateException, RemoteException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);

    ICommandInvokerRemote result = null;
    try {
      // preInvoke supplies the home bean instance for this call.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 ejb = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 0, s);

      result = ejb.create();
    }
    catch (CreateException createEx) {
      s.setCheckedException(createEx);
      throw createEx;
    } catch (RemoteException ex) {
      // No throw follows here, so if setUncheckedException returns, create returns null.
      s.setUncheckedException(ex);
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      // The original throwable is kept as the cause of the RemoteException.
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        // Exceptions from postInvoke are not caught here, unlike in the local home, and propagate
        // after the finally below.
        this.container.postInvoke(this, 0, s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public EJBMetaData getEJBMetaData()
    throws RemoteException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    EJBMetaData result = null;
    try {
      // This method uses number 1 for both preInvoke and postInvoke.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 ejb = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 1, s);

      result = ejb.getEJBMetaData();
    } catch (RemoteException ex) {
      s.setUncheckedException(ex);
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        this.container.postInvoke(this, 1, s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public HomeHandle getHomeHandle()
    throws RemoteException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    HomeHandle result = null;
    try {
      // This method uses number 2 for both preInvoke and postInvoke.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 ejb = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 2, s);

      result = ejb.getHomeHandle();
    } catch (RemoteException ex) {
      s.setUncheckedException(ex);
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        this.container.postInvoke(this, 2, s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(s);
      }
    }

    return result;
  }

  public void remove(Object primaryKey)
    throws RemoteException, RemoveException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    try {
      // This method uses number 3 for both preInvoke and postInvoke.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 ejb = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 3, s);

      ejb.remove(primaryKey);
    } catch (RemoteException ex) {
      // RemoteException and RemoveException are unrelated checked types, so the order of these
      // catch clauses does not change which one matches.
      s.setUncheckedException(ex);
    } catch (RemoveException removeEx) {
      s.setCheckedException(removeEx);
      throw removeEx;
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        this.container.postInvoke(this, 3, s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(s);
      }
    }
  }

  public void remove(Handle handle)
    throws RemoteException, RemoveException
  {
    EJSDeployedSupport s = this.container.getEJSDeployedSupport(this);
    try {
      // This method uses number 4, separate from the primary-key remove above.
      EJSStatelessCommandInvokerEJBHomeBean_32876e69 ejb = (EJSStatelessCommandInvokerEJBHomeBean_32876e69)this.container.preInvoke(this, 4, s);

      ejb.remove(handle);
    } catch (RemoteException ex) {
      s.setUncheckedException(ex);
    } catch (RemoveException removeEx) {
      s.setCheckedException(removeEx);
      throw removeEx;
    } catch (Throwable ex2) {
      s.setUncheckedException(ex2);
      throw new RemoteException("bean method raised unchecked exception", ex2);
    } finally {
      try {
        this.container.postInvoke(this, 4, s);
      }
      finally
      {
        this.container.putEJSDeployedSupport(s);
      }
    }
  }
}
