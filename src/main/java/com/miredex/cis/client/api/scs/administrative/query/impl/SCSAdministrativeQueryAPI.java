/*
 * Exposes two administrative query operations, document history lookup and SQL query execution,
 * each as a pair of overloads that differ only in an optional request modifier. Every method
 * follows the same path: it asks the command facade for a command by name, attaches the context,
 * the query and, when given, the modifier as named properties, runs the command through
 * invokeCommand and casts the result to the declared response type. The object factory is looked
 * up from the command application on first use and kept in a field.
 */
package com.miredex.cis.client.api.scs.administrative.query.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.administrative.query.ISCSAdministrativeQueryAPI;
import com.miredex.cis.client.api.scs.administrative.query.ISCSQueryDocumentEventsResponse;
import com.miredex.cis.client.api.scs.administrative.query.ISCSSQLQuery;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

/**
 * Implementation of the Administrative Query API
 */
public class SCSAdministrativeQueryAPI extends BaseCommandAPI implements ISCSAdministrativeQueryAPI
{
   /**
    * Holds the cached factory, and stays null until the first getObjectFactory call fills it.
    */
   private ICISAPIObjectFactory m_objectFactory = null;

   public ICISAPIObjectFactory getObjectFactory()
   {
      // Only the first call fetches and casts the "SCSAPIObjectFactory" bean. Every later call
      // returns that same instance without another lookup.
      if (m_objectFactory == null)
        m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean("SCSAPIObjectFactory"); 
      return m_objectFactory; 
   }

   /**
    * Runs the queryDocumentHistory command with only the context and the query, so no
    * requestModifier property is set on the command.
    */
   public ISCSQueryDocumentEventsResponse queryDocumentHistory(ISCSContext SCSContext, ISCSSQLQuery sqlQuery)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.administrative.query.queryDocumentHistory");
      
      // set properties
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("sqlQuery", sqlQuery);
      
      // The cast assumes the command's result is an ISCSQueryDocumentEventsResponse. Any other
      // result type raises a ClassCastException here.
      return (ISCSQueryDocumentEventsResponse) invokeCommand(command); 
   }

   /**
    * Uses the same command as the two-argument form and adds the request modifier as an extra
    * property before the command is invoked.
    */
   public ISCSQueryDocumentEventsResponse queryDocumentHistory(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSSQLQuery sqlQuery)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.administrative.query.queryDocumentHistory");
      
      // set properties
      command.setProperty("requestModifier", requestModifier);
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("sqlQuery", sqlQuery);
      
      return (ISCSQueryDocumentEventsResponse) invokeCommand(command); 
   }

   /**
    * Follows the same steps as queryDocumentHistory, but names the executeSQLQuery command and
    * returns the general ISCSServerResponse instead of a document-events response.
    */
   public ISCSServerResponse executeSQLQuery(ISCSContext SCSContext, ISCSSQLQuery sqlQuery)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.administrative.query.executeSQLQuery");
      
      // set properties
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("sqlQuery", sqlQuery);
      
      return (ISCSServerResponse) invokeCommand(command); 
   }

   /**
    * Matches the two-argument executeSQLQuery, with a requestModifier property set first.
    */
   public ISCSServerResponse executeSQLQuery(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSSQLQuery sqlQuery)
      throws CommandException
   {
      ICommand command = getCommandFacade().getCommand("active.administrative.query.executeSQLQuery");
      
      // set properties
      command.setProperty("requestModifier", requestModifier);
      command.setProperty("SCSContext", SCSContext);
      command.setProperty("sqlQuery", sqlQuery);
      
      return (ISCSServerResponse) invokeCommand(command); 
   }

}
