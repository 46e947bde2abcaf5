/*
 * Serves incoming CORBA requests for the remote home of the command-invoker bean. The ORB calls
 * _invoke with an operation name, and _invoke routes it to a private handler. The handler reads
 * any arguments from the request stream, calls the home target and writes either the result or a
 * declared exception into a reply stream. setTarget must supply the home object before requests
 * arrive. The ORB link is kept by _set_delegate, orb(ORB) and deactivate. The class-handle fields
 * start null and are filled on first use through classForName.
 */
package com.miredex.cis.client.command.ejb.invoker;

import java.io.Serializable;
import java.rmi.Remote;

import javax.ejb.CreateException;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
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

public class _EJSRemoteStatelessCommandInvokerEJBHome_32876e69_Tie
    extends ObjectImpl
    implements Tie
{

    /**
     * Stays null until setTarget is called; a request before that fails inside its handler with a
     * NullPointerException, which _invoke rethrows as UnknownException.
     */
    private EJSRemoteStatelessCommandInvokerEJBHome_32876e69 target = null;
    /**
     * Follows the delegate: it is set when a delegate is attached and cleared when one is removed,
     * and deactivate checks it to decide whether there is anything to disconnect.
     */
    private ORB orb = null;

    /**
     * Repository ids returned by _ids, naming the interfaces this servant reports; the first entry
     * is the home interface itself.
     */
    private static final String _type_ids[] = {
        "RMI:com.miredex.cis.client.command.ejb.invoker.ICommandInvokerRemoteHome:0000000000000000", "RMI:javax.ejb.EJBHome:0000000000000000", "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000", "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000", "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    static Class class$javax$ejb$Handle; /* synthetic field */
    static Class class$javax$ejb$RemoveException; /* synthetic field */
    static Class class$javax$ejb$EJBMetaData; /* synthetic field */
    static Class class$javax$ejb$CreateException; /* synthetic field */

    public _EJSRemoteStatelessCommandInvokerEJBHome_32876e69_Tie()
    {
    }

    /**
     * Takes no arguments; the metadata goes into a normal reply as a value typed EJBMetaData, and
     * the cast to Serializable is what write_value accepts.
     */
    private OutputStream _get_EJBMetaData(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        EJBMetaData result = null;
        result = target.getEJBMetaData();
        org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createReply();
        out.write_value((Serializable)result, class$javax$ejb$EJBMetaData == null ? (class$javax$ejb$EJBMetaData = classForName("javax.ejb.EJBMetaData")) : class$javax$ejb$EJBMetaData);
        return out;
    }

    /**
     * The handle is written as an abstract object, so it goes out as an object reference or as a
     * value, depending on what getHomeHandle returns.
     */
    private OutputStream _get_homeHandle(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        HomeHandle result = null;
        result = target.getHomeHandle();
        OutputStream out = rh.createReply();
        Util.writeAbstractObject(out, result);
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
              // Switching on the name length narrows each name to one or two equals checks. For
              // example, "create" has length 6, so only one comparison runs, while the two remove
              // variants both have length 24 and are told apart by equals.
              switch(s.length())
              {
              default:
              break;

              case 15: // '\017'
              if(s.equals("_get_homeHandle"))
                  return _get_homeHandle(_in, rh);
                  break;

              case 16: // '\020'
              if(s.equals("_get_EJBMetaData"))
                  return _get_EJBMetaData(_in, rh);
                  break;

              case 6: // '\006'
              if(s.equals("create"))
                  return create(_in, rh);
                  break;

              case 24: // '\030'
              if(s.equals("remove__java_lang_Object"))
                  return remove__java_lang_Object(_in, rh);
              if(s.equals("remove__javax_ejb_Handle"))
                  return remove__javax_ejb_Handle(_in, rh);
                  break;
              }
              // A name that matches no case ends here, including one that has a known length but
              // different text.
              throw new BAD_OPERATION();
          }
        catch(SystemException ex)
        {
              // CORBA system exceptions pass through unchanged; every other throwable, including
              // an unchecked exception from the target, becomes an UnknownException wrapping the
              // original.
              throw ex;
          }
        catch(Throwable ex)
        {
              throw new UnknownException(ex);
          }
    }

    /**
     * Keeps the orb field in step with the delegate, so attaching a delegate records its ORB and
     * detaching one clears the field.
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
     * Turns a missing class into NoClassDefFoundError, an Error, so the handlers that resolve
     * classes lazily need no checked handling.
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
     * Takes no arguments. A CreateException becomes an exception reply, any other failure
     * propagates to _invoke, and a success writes the new remote wrapper as an object reference.
     */
    private OutputStream create(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        ICommandInvokerRemote result = null;
        try
        {
            result = target.create();
        }
        catch(CreateException e)
        {
            // The exception reply carries this repository id first and then the exception value.
            String exName = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out = (org.omg.CORBA_2_3.portable.OutputStream)rh.createExceptionReply();
            out.write_string(exName);
            out.write_value(e, class$javax$ejb$CreateException == null ? (class$javax$ejb$CreateException = classForName("javax.ejb.CreateException")) : class$javax$ejb$CreateException);
            return out;
        }
        OutputStream out = rh.createReply();
        Util.writeRemoteObject(out, result);
        return out;
    }

    /**
     * Acts only while a delegate is attached. Clearing the delegate also nulls orb through
     * _set_delegate, so a second call does nothing.
     */
    public void deactivate()
    {
        if(orb != null)
        {
            orb.disconnect(this);
            _set_delegate(null);
        }
    }

    public Remote getTarget()
    {
          return target;
      }

    public ORB orb()
    {
        return _orb();
    }

    /**
     * Connecting to the ORB attaches a delegate, which sets the orb field through _set_delegate.
     */
    public void orb(ORB o)
    {
        o.connect(this);
    }

    /**
     * The primary key is read as a CORBA any. A RemoveException becomes an exception reply, and a
     * successful remove sends a reply with an empty body.
     */
    private OutputStream remove__java_lang_Object(org.omg.CORBA_2_3.portable.InputStream _in, ResponseHandler rh)
        throws Throwable
    {
        Object primaryKey = Util.readAny(_in);
        try
        {
            target.remove(primaryKey);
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

    private OutputStream remove__javax_ejb_Handle(org.omg.CORBA_2_3.portable.InputStream in, ResponseHandler rh)
        throws Throwable
    {
        // The handle is read as an abstract interface, the same form in which _get_homeHandle
        // writes handles.
        Handle handle = (Handle)in.read_abstract_interface(class$javax$ejb$Handle == null ? (class$javax$ejb$Handle = classForName("javax.ejb.Handle")) : class$javax$ejb$Handle);
        try
        {
            target.remove(handle);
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
        this.target = (EJSRemoteStatelessCommandInvokerEJBHome_32876e69)target;
    }

    public org.omg.CORBA.Object thisObject()
    {
        return this;
    }


}
