/*
 * Acts as the CORBA server-side skeleton for the remote home. The ORB calls _invoke with an
 * operation name and an argument stream, and _invoke picks a private handler. That handler reads
 * the arguments, calls the target remote-home wrapper, and writes either a normal reply or an
 * exception reply. The target is set through setTarget, which casts to the remote home wrapper
 * class. Classes needed for marshalling values are loaded on first use by classForName and cached
 * in static fields. The orb field follows the delegate: _set_delegate fills or clears it, and
 * deactivate acts only while it is non-null.
 */
package com.miredex.cis.client.command.ejb.configuration;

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

public class _EJSRemoteStatelessCommandConfigurationEJBHome_57284136_Tie
   extends ObjectImpl
   implements Tie
{
   private EJSRemoteStatelessCommandConfigurationEJBHome_57284136 target = null;
   private ORB orb = null;

   /**
    * _ids reports these repository ids to the ORB as the remote interfaces this servant answers
    * for; the home interface comes first.
    */
   private static final String _type_ids[] = {
      "RMI:com.miredex.cis.client.command.ejb.configuration.ICommandConfigurationRemoteHome:0000000000000000",
      "RMI:javax.ejb.EJBHome:0000000000000000",
      "RMI:com.ibm.websphere.csi.CSIServant:0000000000000000",
      "RMI:com.ibm.websphere.csi.TransactionalObject:0000000000000000",
      "RMI:javax.ejb.EJBObject:0000000000000000"
   };

   public String[] _ids()
   {
      return _type_ids;
   }

   public OutputStream _invoke(String method, org.omg.CORBA.portable.InputStream _in, ResponseHandler reply)
      throws SystemException
   {
      try {
         InputStream in = (InputStream)_in;
         // Switching on the name's length narrows each lookup to one or two string compares. For
         // example, "create" has 6 characters and "_get_EJBMetaData" has 16. Both remove overloads
         // have 24 characters, so case 24 tests both names, which differ only in the argument type
         // encoded after the double underscore.
         switch (method.length())
         {
         case 6:
            if (method.equals("create")) { return create(in, reply); }
            break;
         case 15:
            if (method.equals("_get_homeHandle")) { return _get_homeHandle(in, reply); }
            break;
         case 16:
            if (method.equals("_get_EJBMetaData")) { return _get_EJBMetaData(in, reply); }
            break;
         case 24:
            if (method.equals("remove__java_lang_Object")) { return remove__java_lang_Object(in, reply); }
            if (method.equals("remove__javax_ejb_Handle")) { return remove__javax_ejb_Handle(in, reply); }
            break;
         }
         // An operation whose length matches no case, or whose name matches no test in its case,
         // ends here.
         throw new BAD_OPERATION();
      } catch (SystemException ex) {
         // CORBA system exceptions pass through untouched. Any other Throwable from a handler,
         // including a RemoteException from the target or an Error from classForName, is wrapped
         // in UnknownException.
         throw ex;
      } catch (Throwable ex) {
         throw new UnknownException(ex);
      }
   }

   // begin Home methods
   private OutputStream _get_EJBMetaData
      (InputStream in,
       ResponseHandler reply)
      throws Throwable
   {
      EJBMetaData result = target.getEJBMetaData();
      org.omg.CORBA_2_3.portable.OutputStream out =
         (org.omg.CORBA_2_3.portable.OutputStream) reply.createReply();
      // The metadata is written as a value of type EJBMetaData, whose class is loaded once and
      // then reused from the static cache.
      out.write_value((Serializable) result,
         (ejbMetaDataClass != null) ? ejbMetaDataClass : (ejbMetaDataClass = classForName("javax.ejb.EJBMetaData")));
      return out;
   }

   private OutputStream _get_homeHandle
      (InputStream in,
       ResponseHandler reply)
      throws Throwable
   {
      HomeHandle result = target.getHomeHandle();
      OutputStream out = reply.createReply();
      // The home handle goes out as an abstract interface, so the writer can send it either as a
      // reference or as a value.
      javax.rmi.CORBA.Util.writeAbstractObject(out, result);
      return out;
   }

   private OutputStream remove__java_lang_Object
      (InputStream in,
       ResponseHandler reply)
      throws Throwable
   {
      Object arg0 = null;
      // The key is declared as Object, so it is read as a CORBA any that carries its own type.
      arg0 = javax.rmi.CORBA.Util.readAny(in);
      try
      {
         target.remove(arg0);
      }
      catch (RemoveException ex)
      {
         // An exception reply carries the repository id string first and the exception value
         // second. The client reads the id to decide which exception type to rebuild.
         String exID = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(exID);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
            return out;
      }
      OutputStream out = reply.createReply();
      return out;
   }

   private OutputStream remove__javax_ejb_Handle
      (InputStream in,
       ResponseHandler reply)
      throws Throwable
   {
      Handle arg0 = null;
      java.lang.Class cls = (handleClass != null) ? handleClass : (handleClass = classForName("javax.ejb.Handle"));
      // The handle is read as an abstract interface of type Handle, matching the form the client
      // wrote.
      arg0 = (javax.ejb.Handle)in.read_abstract_interface(cls);
      try
      {
         target.remove(arg0);
      }
      catch (RemoveException ex)
      {
         String exID = "IDL:javax/ejb/RemoveEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(exID);
            out.write_value(ex, removeExceptionClass != null ? removeExceptionClass : (removeExceptionClass = classForName ("javax.ejb.RemoveException")));
            return out;
      }
      OutputStream out = reply.createReply();
      return out;
   }

   private OutputStream create
      (InputStream in,
       ResponseHandler reply)
      throws Throwable
   {
      ICommandConfigurationRemote result = null;
      try
      {
         // Only CreateException gets an exception reply here; anything else thrown by
         // target.create propagates to _invoke.
         result = target.create();
      }
      catch (CreateException ex)
      {
         String exID = "IDL:javax/ejb/CreateEx:1.0";
            org.omg.CORBA_2_3.portable.OutputStream out =
            (org.omg.CORBA_2_3.portable.OutputStream) reply.createExceptionReply();
            out.write_string(exID);
            out.write_value(ex, createExceptionClass != null ? createExceptionClass : (createExceptionClass = classForName ("javax.ejb.CreateException")));
            return out;
      }
      OutputStream out = reply.createReply();
      // The new remote object is written as an object reference, so the client receives a stub
      // rather than a copy.
      Util.writeRemoteObject(out, result);
      return out;
   }


   // end Home methods

   static Class classForName(String name)
   {
      try
      {
         return Class.forName(name);
      }
      catch (ClassNotFoundException ex)
      {
         // The checked ClassNotFoundException becomes NoClassDefFoundError, so a missing class
         // surfaces as an Error from the handler.
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   public Remote getTarget()
   {
      return target;
   }

   public void setTarget(Remote target)
   {
      // The cast accepts only the remote home wrapper; any other Remote causes a
      // ClassCastException here.
      this.target = (EJSRemoteStatelessCommandConfigurationEJBHome_57284136)target;
   }

   public ORB orb()
   {
      return this._orb();
   }

   public void orb(ORB orb)
   {
      // This method connects the servant but does not assign the orb field; only _set_delegate
      // assigns it.
      orb.connect(this);
   }

   public void deactivate()
   {
      if (orb != null)
      {
         orb.disconnect(this);
         // Clearing the delegate also nulls the orb field through _set_delegate, so a second
         // deactivate call does nothing.
         _set_delegate(null);
      }
   }

   public void _set_delegate(Delegate delegate)
   {
      super._set_delegate(delegate);
      if (delegate != null)
      {
         orb = _orb();
      }
      else
      {
         orb = null;
      }
   }

   public org.omg.CORBA.Object thisObject()
   {
      return this;
   }

   /**
    * These class caches stay null until the first reply or argument that needs them, and are then
    * filled by classForName.
    */
   private static java.lang.Class ejbMetaDataClass;
   private static java.lang.Class removeExceptionClass;
   private static java.lang.Class handleClass;
   private static java.lang.Class createExceptionClass;
}
