/*
 * The client entry point for the CIS component's getDocumentInformation operation, offered both
 * with and without a request modifier. Both overloads fetch the same named command from the
 * command facade and set the context, the document ID and, when given, the modifier as properties.
 * They then invoke the command and cast its result to ISCSCISDocInfoResponse. The object factory
 * is fetched from the command application on first use and cached.
 */
package com.miredex.cis.client.api.scs.component.cis.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.component.cis.ISCSCISDocInfoResponse;
import com.miredex.cis.client.api.scs.component.cis.ISCSComponentCISAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * Implementation of the CIS Component API
 */
public class SCSComponentCISAPI extends BaseCommandAPI implements ISCSComponentCISAPI
{
   private ICISAPIObjectFactory m_objectFactory = null;

   public ICISAPIObjectFactory getObjectFactory()
   {
      // The bean lookup runs only while m_objectFactory is null, so after the first call the same
      // factory is returned.
      if (m_objectFactory == null)
        m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean("SCSAPIObjectFactory"); 
      return m_objectFactory; 
   }

   public ISCSCISDocInfoResponse getDocumentInformation(ISCSContext SCSContext, ISCSDocumentID documentID)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.component.cis.getDocumentInformation");
      
      // set properties
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("documentID", documentID);
      
      return (ISCSCISDocInfoResponse) invokeCommand(command); 
   }

   /**
    * Matches the two-argument overload except that requestModifier is set as an extra command
    * property.
    */
   public ISCSCISDocInfoResponse getDocumentInformation(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocumentID documentID)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.component.cis.getDocumentInformation");
      
      // set properties
      command.setProperty("requestModifier", requestModifier);
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("documentID", documentID);
      
      // A result of any type other than ISCSCISDocInfoResponse makes this cast throw
      // ClassCastException.
      return (ISCSCISDocInfoResponse) invokeCommand(command); 
   }

}
