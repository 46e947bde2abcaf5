/*
 * Serves incoming CORBA requests for a remote command-configuration bean. _invoke picks a private
 * handler by operation name. The handler reads any arguments from the request stream, calls the
 * target wrapper, and writes the result or a declared exception into a reply obtained from the
 * ResponseHandler. setTarget must install the target before requests arrive. The orb field follows
 * the delegate given to _set_delegate, and deactivate uses it to disconnect.
 */
package com.miredex.cis.client.command.ejb.configuration;

import com.ibm.ejs.container.EJSWrapper;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandClientHandshake;

import java.rmi.Remote;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.CORBA.portable.UnknownException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.ObjectImpl;

public class _EJSRemoteStatelessCommandConfigurationEJB_57284136_Tie
  extends ObjectImpl
  implements Tie
{
  /**
   * Set only through setTarget. Every handler dereferences it, so a request that arrives before
   * setTarget fails with NullPointerException, which _invoke turns into UnknownException.
   */
  private EJSRemoteStatelessCommandConfigurationEJB_57284136 target = null;
  private ORB orb = null;

  /**
   * Repository ids returned by _ids. The remote configuration interface comes first, followed by
   * the EJBObject and container interfaces the servant also answers to.
   */
  private static final String[] _type_ids = { "RMI:com.miredex.cis.client.command.ejb.configuration.ICommandConfigurationRemote:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000" };
  /**
   * Class objects cached lazily: each field starts null, is filled through class$ on first use,
   * and is reused after that.
   */
  static Class class$javax$ejb$RemoveException;
  static Class class$javax$ejb$EJBObject;
  static Class class$com$miredex$cis$client$command$CommandException;
  static Class class$com$miredex$cis$client$command$ICommandClientHandshake;

  public _EJSRemoteStatelessCommandConfigurationEJB_57284136_Tie()
  {
  }

  /**
   * Takes no arguments from the stream and sends the home back as a remote object reference.
   */
  private OutputStream _get_EJBHome(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    EJBHome ejbHome = ((EJSWrapper)this.target).getEJBHome();

    OutputStream reply = handler.createReply();
    Util.writeRemoteObject(reply, ejbHome);
    return reply;
  }

  private OutputStream _get_handle(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    Handle handle = ((EJSWrapper)this.target).getHandle();

    OutputStream reply = handler.createReply();
    // A Handle may be a value or an object reference, so it is written as an abstract object.
    Util.writeAbstractObject(reply, handle);
    return reply;
  }

  private OutputStream _get_primaryKey(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    Object primaryKey = ((EJSWrapper)this.target).getPrimaryKey();

    OutputStream reply = handler.createReply();
    // The primary key has no fixed type, so it travels as a CORBA any.
    Util.writeAny(reply, primaryKey);
    return reply;
  }

  public String[] _ids()
  {
    return _type_ids;
  }

  /**
   * Worked example of the dispatch below: "_get_EJBHome" has 'E' at index 5, "remove" 'e',
   * "_get_handle" 'h', "isIdentical" 'n', "_get_primaryKey" 'p' and "executeClientHandshake" 't'.
   * The equals check then confirms the full name.
   */
  public OutputStream _invoke(String operation, org.omg.CORBA.portable.InputStream input, ResponseHandler handler)
    throws SystemException
  {
    try {
      // The CORBA_2_3 stream type is needed for read_Object(Class) in isIdentical.
      InputStream stream = (InputStream)input;
      // dispatch on the sixth character of the operation name
      switch (operation.charAt(5)) {
      case 'E':
        if (operation.equals("_get_EJBHome"))
          return _get_EJBHome(stream, handler);
        break;
      case 'e':
        if (operation.equals("remove"))
          return remove(stream, handler);
        break;
      case 'h':
        if (operation.equals("_get_handle"))
          return _get_handle(stream, handler);
        break;
      case 'n':
        if (operation.equals("isIdentical"))
          return isIdentical(stream, handler);
        break;
      case 'p':
        if (operation.equals("_get_primaryKey"))
          return _get_primaryKey(stream, handler);
        break;
      case 't':
        if (operation.equals("executeClientHandshake"))
          return executeClientHandshake(stream, handler);
        break;
      default:
        break;
      }
      // Reached when the character matches no case or the full name differs, as with "removeX",
      // which has 'e' at index 5 but fails equals.
      throw new BAD_OPERATION();
    } catch (SystemException e) {
      throw e;
    } catch (Throwable e) {
      // Anything else, including a StringIndexOutOfBoundsException from a name shorter than six
      // characters, reaches the client as UnknownException.
      throw new UnknownException(e);
    }
  }

  public void _set_delegate(Delegate delegate)
  {
    super._set_delegate(delegate);
    // Keeps orb in step with the delegate, so clearing the delegate also clears orb.
    if (delegate != null)
      this.orb = _orb();
    else
      this.orb = null;
  }

  static Class class$(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Turns a missing class into an Error, so the lazy Class lookups need no checked-exception
      // handling.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public void deactivate()
  {
    // Because _set_delegate(null) also nulls orb, a second deactivate call does nothing.
    if (this.orb != null) {
      this.orb.disconnect(this);
      _set_delegate(null);
    }
  }

  private OutputStream executeClientHandshake(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    ICommandClientHandshake handshake;
    try
    {
      handshake = this.target.executeClientHandshake();
    }
    catch (CommandException commandException)
    {
      // The exception reply carries the id string first and then the exception value, in that
      // order.
      String exceptionId = "IDL:com/miredex/cis/client/command/CommandEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      exceptionReply.write_string(exceptionId);
      // The declared Class tells write_value which type to marshal the exception as.
      exceptionReply.write_value(commandException, class$com$miredex$cis$client$command$CommandException != null ? class$com$miredex$cis$client$command$CommandException : (class$com$miredex$cis$client$command$CommandException = class$("com.miredex.cis.client.command.CommandException")));
      return exceptionReply;
    }

    org.omg.CORBA_2_3.portable.OutputStream reply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createReply();
    // The handshake result is marshalled as a value of the ICommandClientHandshake type.
    reply.write_value(handshake, class$com$miredex$cis$client$command$ICommandClientHandshake != null ? class$com$miredex$cis$client$command$ICommandClientHandshake : (class$com$miredex$cis$client$command$ICommandClientHandshake = class$("com.miredex.cis.client.command.ICommandClientHandshake")));

    return reply;
  }

  public Remote getTarget()
  {
    return this.target;
  }

  private OutputStream isIdentical(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    // The argument is read as an EJBObject reference before comparison.
    EJBObject ejbObject = (EJBObject)stream.read_Object(class$javax$ejb$EJBObject != null ? class$javax$ejb$EJBObject : (class$javax$ejb$EJBObject = class$("javax.ejb.EJBObject")));

    boolean identical = ((EJSWrapper)this.target).isIdentical(ejbObject);

    OutputStream reply = handler.createReply();
    reply.write_boolean(identical);
    return reply;
  }

  public ORB orb()
  {
    return _orb();
  }

  public void orb(ORB orb)
  {
    // Only connects this servant. The orb field itself is set through _set_delegate.
    orb.connect(this);
  }

  private OutputStream remove(InputStream stream, ResponseHandler handler)
    throws Throwable
  {
    try
    {
      ((EJSWrapper)this.target).remove();
    }
    catch (RemoveException removeException)
    {
      String exceptionId = "IDL:javax/ejb/RemoveEx:1.0";
      org.omg.CORBA_2_3.portable.OutputStream exceptionReply = (org.omg.CORBA_2_3.portable.OutputStream)handler.createExceptionReply();
      exceptionReply.write_string(exceptionId);
      exceptionReply.write_value(removeException, class$javax$ejb$RemoveException != null ? class$javax$ejb$RemoveException : (class$javax$ejb$RemoveException = class$("javax.ejb.RemoveException")));
      // The RemoveException goes back in an exception reply in the same id-then-value form used by
      // executeClientHandshake.
      return exceptionReply;
    }

    // remove returns nothing, so success is an empty normal reply.
    OutputStream reply = handler.createReply();
    return reply;
  }

  public void setTarget(Remote remote)
  {
    // A Remote of any other type fails here with ClassCastException.
    this.target = ((EJSRemoteStatelessCommandConfigurationEJB_57284136)remote);
  }

  public org.omg.CORBA.Object thisObject()
  {
    return this;
  }
}
