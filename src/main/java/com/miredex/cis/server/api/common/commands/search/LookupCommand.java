/*
 * Fetches the single content item named by an identifier. execute accepts only an ISCSID and picks
 * the adapter context that matches the identifier's adapter name. getActiveContent then builds a
 * one-clause query on the document ID or content ID and runs it through the search API. It returns
 * a result only when exactly one item comes back, and queryValue guards the value placed inside
 * the quotes.
 */
package com.miredex.cis.server.api.common.commands.search;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSID;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchAPI;
import com.miredex.cis.client.api.scs.search.ISCSSearchResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.exception.SCSException;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.spring.ResourceHelper;

public class LookupCommand extends UCPMCommonCommand
{
  protected ICISID m_identifier;

  public ICISID getIdentifier()
  {
    return this.m_identifier;
  }

  public void setIdentifier(ICISID identifier) {
    this.m_identifier = identifier;
  }

  public Object execute(ICommandExecutionContext executeContext)
    throws CommandException
  {
    // Any other identifier type, including null, ends in the unrecognized-type error below.
    if (getIdentifier() instanceof ISCSID) {
      ISCSID activeID = (ISCSID)getIdentifier();
      ISCSContext ctx = (ISCSContext)getCommonContext().getContext(activeID.getAdapterName());
      ICISContent content = getActiveContent(executeContext, ctx, activeID);

      return content;
    }

    throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.icisid-type-is-unrecognized", null, null));
  }

  protected ICISContent getActiveContent(ICommandExecutionContext executeContext, ISCSContext ctx, ISCSID activeID)
    throws CommandException
  {
    String queryText = "";

    // Branches on the type of the command's identifier and casts activeID to match, testing
    // ISCSDocumentID first. A document ID of 42 gives the query dID = '42', and a content ID of
    // ABC gives dDocName = 'ABC'.
    if (getIdentifier() instanceof ISCSDocumentID) {
      queryText = new StringBuffer().append("dID = '").append(queryValue(((ISCSDocumentID)activeID).getDocumentID())).append("'").toString();
    }
    else if (getIdentifier() instanceof ISCSContentID) {
      queryText = new StringBuffer().append("dDocName = '").append(queryValue(((ISCSContentID)activeID).getContentID())).append("'").toString();
    }
    else {
      throw new CommandException(new SCSException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.unrecognized-active-id-type", new Object[] { getIdentifier() }, null)));
    }

    ISCSSearchAPI searchAPI = ((IUCPMAPI)executeContext.getBean("UCPMAPI")).getActiveAPI().getSearchAPI();
    // Asks for at most 5 hits, which is enough to tell one match from several.
    ISCSSearchResponse resp = searchAPI.search(ctx, queryText, 5);
    // Zero hits, or two or more, both fall through to the not-found error.
    if (resp.getResults().size() == 1) {
      return (ICISContent)resp.getResults().get(0);
    }
    throw new CommandException(new SCSException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.lookup-failed-for-object-not-found", null, null)));
  }

  private String queryValue(Object value)
    throws CommandException
  {
    // String.valueOf turns a null value into the text "null".
    String text = String.valueOf(value);
    // A single quote in the value could end the quoted literal early. Such a value is refused with
    // the same not-found message instead of being sent.
    if (text.indexOf('\'') >= 0) {
      throw new CommandException(new SCSException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.lookup-failed-for-object-not-found", null, null)));
    }
    return text;
  }
}
