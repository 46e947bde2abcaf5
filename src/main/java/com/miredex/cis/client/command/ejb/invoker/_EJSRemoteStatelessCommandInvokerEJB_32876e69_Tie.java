/*
 * Serves incoming CORBA requests for the remote command-invoker bean object. _invoke routes an
 * operation name to a handler that unmarshals its arguments, calls the target and marshals the
 * result or a declared exception. executeCommand and the localInvocation getter call the target
 * through its own type. The other standard bean-object operations cast the target to EJSWrapper
 * first, so the object passed to setTarget must be both types. The ORB link and the lazily filled
 * class-handle fields work as in the home's tie: _set_delegate tracks orb, and deactivate
 * disconnects.
 */
package com.miredex.cis.client.command.ejb.invoker;

import com.ibm.ejs.container.EJSWrapper;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;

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

public class _EJSRemoteStatelessCommandInvokerEJB_32876e69_Tie
    extends ObjectImpl
    implements Tie
{

    /**
     * Stays null until setTarget. Handlers that cast it to EJSWrapper throw ClassCastException if
     * it is not one, and _invoke reports that as UnknownException.
     */
    private EJSRemoteStatelessCommandInvokerEJB_32876e69 target = null;
    private ORB orb = null;

    /**
     * Repository ids reported through _ids; the first entry is the remote command-invoker
     * interface.
     */
    private static final String _type_ids[] = {
        "RMI:com.miredex.cis.client.command.ejb.invoker.ICommandInvokerRemote:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000"
    };

    static Class class$javax$ejb$RemoveException; /* synthetic field */
    static Class class$javax$ejb$EJBObject; /* synthetic field */
    static Class class$com$miredex$cis$client$command$ICommand; /* synthetic field */
    static Class class$com$miredex$cis$client$command$CommandException; /* synthetic field */

    public _EJSRemoteStatelessCommandInvokerEJB_32876e69_Tie()
    {
    }

    /**
     * Writes the home as an object reference, so the client receives a remote home rather than a
     * copy.
     */
    private OutputStream _get_EJBHome(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        EJBHome result = null;
        result = ((EJSWrapper)target).getEJBHome();
        OutputStream out = rh.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * The handle is written as an abstract object, so it travels as a reference or a value,
     * whichever the wrapper's handle is.
     */
    private OutputStream _get_handle(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        Handle result = null;
        result = ((EJSWrapper)target).getHandle();
        OutputStream out = rh.createReply();
        Util.writeAbstractObject(out, result);
        return out;
    }

    /**
     * Reports the target's isLocalInvocation result as a plain CORBA boolean.
     */
    private OutputStream _get_localInvocation(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        boolean result = false;
        result = target.isLocalInvocation();
        OutputStream out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    /**
     * The primary key goes out as a CORBA any, which can carry whatever object type the wrapper
     * returns.
     */
    private OutputStream _get_primaryKey(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        Object result = null;
        result = ((EJSWrapper)target).getPrimaryKey();
        OutputStream out = rh.createReply();
        Util.writeAny(out, result);
        return out;
    }

    public String[] _ids()
    {
        return _type_ids;
    }

    public OutputStream _invoke(String s, org.omg.CORBA.portable.InputStream in, ResponseHandler rh)
        throws SystemException
    {
        try
        {
              org.omg.CORBA_2_3.portable.InputStream _in = 
                (org.omg.CORBA_2_3.portable.InputStream)
                    in;
              // Every known name has a different character at index 5. For example,
              // "executeCommand" has 't', "isIdentical" has 'n' and "remove" has 'e', so each case
              // needs one equals check. A name shorter than six characters throws
              // StringIndexOutOfBoundsException, which the catch below reports as UnknownException
              // rather than BAD_OPERATION.
              switch(s.charAt(5))
              {
              default:
              break;

              case 104: // 'h'
              if(s.equals("_get_handle"))
                  return _get_handle(_in, rh);
                  break;

              case 112: // 'p'
              if(s.equals("_get_primaryKey"))
                  return _get_primaryKey(_in, rh);
                  break;

              case 69: // 'E'
              if(s.equals("_get_EJBHome"))
                  return _get_EJBHome(_in, rh);
                  break;

              case 110: // 'n'
              if(s.equals("isIdentical"))
                  return isIdentical(_in, rh);
                  break;

              case 116: // 't'
              if(s.equals("executeCommand"))
                  return executeCommand(_in, rh);
                  break;

              case 101: // 'e'
              if(s.equals("remove"))
                  return remove(_in, rh);
                  break;

              case 108: // 'l'
              if(s.equals("_get_localInvocation"))
                  return _get_localInvocation(_in, rh);
                  break;
              }
              // Reached when the character matched no case or the full name differed from the one
              // candidate for that character.
              throw new BAD_OPERATION();
          }
        catch(SystemException ex)
        {
              // System exceptions pass through as they are; any other throwable is wrapped in
              // UnknownException.
              throw ex;
          }
        catch(Throwable ex)
        {
              throw new UnknownException(ex);
          }
    }

    /**
     * Records the delegate's ORB when one is attached and clears it when the delegate is removed,
     * which deactivate relies on.
     */
    public void _set_delegate(Delegate delegate)
    {
        super._set_delegate(delegate);
        if(delegate != null)
            orb = _orb();
        else
            orb = null;
    }

    /**
     * Converts a missing class into NoClassDefFoundError so lazy lookups need no checked handling.
     */
    static Class classForName(String myClass)
    {
          try
        {
              return Class.forName(myClass);
          }
        catch(ClassNotFoundException e)
        {
              throw new NoClassDefFoundError(e.getMessage());
          }
    }

    /**
     * Only disconnects while attached. Clearing the delegate also nulls orb, so repeated calls are
     * harmless.
     */
    public void deactivate()
    {
        if(orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    /**
     * Reads the command as a value typed ICommand and runs it on the target. A CommandException
     * becomes an exception reply tagged with its repository id. Otherwise the result is written as
     * an any, so a command may return an object of any type.
     */
    private OutputStream executeCommand(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler rh)
        throws Throwable
    {
        ICommand c = (ICommand)in.read_value(class$com$miredex$cis$client$command$ICommand == null ? (class$com$miredex$cis$client$command$ICommand = classForName("com.miredex.cis.client.command.ICommand")) : class$com$miredex$cis$client$command$ICommand);
        Object result = null;
        try
        {
            result = target.executeCommand(c);
        }
        catch(CommandException e)
        {
            String exName = "IDL:com/miredex/cis/client/command/CommandEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value(e, class$com$miredex$cis$client$command$CommandException == null ? (class$com$miredex$cis$client$command$CommandException = classForName("com.miredex.cis.client.command.CommandException")) : class$com$miredex$cis$client$command$CommandException);
            return out;
        }
        OutputStream out = rh.createReply();
        Util.writeAny(out, result);
        return out;
    }

    public Remote getTarget()
    {
          return target;
      }

    /**
     * Reads the other bean object as a reference of type EJBObject and lets the wrapper decide
     * identity; the answer goes back as a boolean.
     */
    private OutputStream isIdentical(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        EJBObject other = (EJBObject)_in.read_Object(class$javax$ejb$EJBObject == null ? (class$javax$ejb$EJBObject = classForName("javax.ejb.EJBObject")) : class$javax$ejb$EJBObject);
        boolean result = false;
        result = ((EJSWrapper)target).isIdentical(other);
        OutputStream out = rh.createReply();
        out.write_boolean(result);
        return out;
    }

    public ORB orb()
    {
        return _orb();
    }

    public void orb(ORB o)
    {
        o.connect(this);
    }

    /**
     * Takes no arguments. A RemoveException becomes an exception reply, and a successful remove
     * sends a reply with an empty body.
     */
    private OutputStream remove(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        try
        {
            ((EJSWrapper)target).remove();
        }
        catch(RemoveException e)
        {
            String exName = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value(e, class$javax$ejb$RemoveException == null ? (class$javax$ejb$RemoveException = classForName("javax.ejb.RemoveException")) : class$javax$ejb$RemoveException);
            return out;
        }
        OutputStream out = rh.createReply();
        return out;
    }

    /**
     * A Remote of any other type fails here with ClassCastException.
     */
    public void setTarget(Remote target)
    {
        this.target = (EJSRemoteStatelessCommandInvokerEJB_32876e69)target;
    }

    /**
     * Returns this servant itself as the CORBA object.
     */
    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }


}
