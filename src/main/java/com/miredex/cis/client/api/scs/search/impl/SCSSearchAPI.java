/*
 * Turns each search call into a named command: the method fetches the command from the command
 * facade, sets its arguments as named properties and returns the invoked command's result cast to
 * ISCSSearchResponse. Overloads differ only in which properties they set. Every search overload
 * uses the command name active.search.search and every searchUniversal overload uses
 * active.search.searchUniversal. Overloads taking a requestModifier set it as one more property.
 * The object factory is fetched separately and cached.
 */
package com.miredex.cis.client.api.scs.search.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchAPI;
import com.miredex.cis.client.api.scs.search.ISCSSearchQuery;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

public class SCSSearchAPI
  extends BaseCommandAPI
  implements ISCSSearchAPI
{
  /**
   * Null until the first getObjectFactory call fills it from the command application.
   */
  private ICISAPIObjectFactory m_objectFactory = null;
  
  public ICISAPIObjectFactory getObjectFactory()
  {
    // The bean named SCSAPIObjectFactory is looked up only while the cache is null, so later calls
    // return the same instance without another lookup; a bean of another type fails the cast with
    // ClassCastException.
    if (this.m_objectFactory == null) {
      this.m_objectFactory = ((ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory"));
    }
    return this.m_objectFactory;
  }
  
  /**
   * Takes a prebuilt query object rather than loose text and counts, so the command receives only
   * the SCSContext and searchQuery properties.
   */
  public ISCSSearchResponse search(ISCSContext SCSContext, ISCSSearchQuery searchQuery)
    throws CommandException
  {
    // The command is looked up by name on every call and filled with properties before it is
    // invoked.
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("searchQuery", searchQuery);
    // invokeCommand supplies the result and any CommandException propagates; a result that is not
    // an ISCSSearchResponse raises ClassCastException at this cast.
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Same as the two-argument form, with requestModifier set first as an extra property.
   */
  public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSSearchQuery searchQuery)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("searchQuery", searchQuery);
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Text-based form: queryText and resultCount are set as separate properties instead of an
   * ISCSSearchQuery, with the count boxed as an Integer object.
   */
  public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, int resultCount)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Sets the same properties as the text-based search but under the searchUniversal command name,
   * so only the command looked up differs.
   */
  public ISCSSearchResponse searchUniversal(ISCSContext SCSContext, String queryText, int resultCount)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.searchUniversal");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  public ISCSSearchResponse searchUniversal(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, int resultCount)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.searchUniversal");
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Adds sorting and paging. sortField and sortOrder pass through as given, null included, and
   * startIndex is boxed like resultCount. Nothing here checks ranges, so a startIndex of -3
   * reaches the command as Integer -3.
   */
  public ISCSSearchResponse search(ISCSContext SCSContext, String queryText, int resultCount, String sortField, String sortOrder, int startIndex)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    command.setProperty("sortField", sortField);
    command.setProperty("sortOrder", sortOrder);
    command.setProperty("startIndex", new Integer(startIndex));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Sorting and paging form plus the requestModifier property.
   */
  public ISCSSearchResponse search(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, int resultCount, String sortField, String sortOrder, int startIndex)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.search");
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    command.setProperty("sortField", sortField);
    command.setProperty("sortOrder", sortOrder);
    command.setProperty("startIndex", new Integer(startIndex));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * Sorting and paging properties routed to the searchUniversal command.
   */
  public ISCSSearchResponse searchUniversal(ISCSContext SCSContext, String queryText, int resultCount, String sortField, String sortOrder, int startIndex)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.searchUniversal");
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    command.setProperty("sortField", sortField);
    command.setProperty("sortOrder", sortOrder);
    command.setProperty("startIndex", new Integer(startIndex));
    return (ISCSSearchResponse)invokeCommand(command);
  }
  
  /**
   * The fullest searchUniversal form, which also sets requestModifier.
   */
  public ISCSSearchResponse searchUniversal(ISCSRequestModifier requestModifier, ISCSContext SCSContext, String queryText, int resultCount, String sortField, String sortOrder, int startIndex)
    throws CommandException
  {
    ICommand command = getCommandFacade().getCommand("active.search.searchUniversal");
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", SCSContext);
    command.setProperty("queryText", queryText);
    command.setProperty("resultCount", new Integer(resultCount));
    command.setProperty("sortField", sortField);
    command.setProperty("sortOrder", sortOrder);
    command.setProperty("startIndex", new Integer(startIndex));
    return (ISCSSearchResponse)invokeCommand(command);
  }
}
