/*
 * Runs one query against every adapter context of the common context and bundles the answers. For
 * each context, _executeActive may first rewrite the query, replacing each $name token with the
 * adapter's native field name from the metadata map. It then calls searchUniversal with the result
 * count. The inherited execute collects those responses into a UCPMAggregateResultMap. This
 * class's _aggregateResults then hands both the map and the command itself to the object factory,
 * so the built response can read settings such as strictQuery from the command.
 */
package com.miredex.cis.server.api.common.commands.search;

import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.search.CommonSearchParseException;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.search.ISCSSearchAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.common.commands.impl.UCPMAggregateResultMap;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonAggregateCommand;
import com.miredex.cis.support.spring.ResourceHelper;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class SearchCommand extends UCPMCommonAggregateCommand
{
  protected ICISCommonMetadataMap m_metadataMap = null;

  protected String m_queryString = null;

  protected boolean m_strictQuery = false;

  protected int m_resultCount = 0;

  protected transient Map m_fixedQueries = null;

  protected transient List m_fixedApplications = null;

  /**
   * Hides the field of the same name in UCPMCommonAggregateCommand, so this class keeps its own
   * cache of the response class.
   */
  static Class searchResponseClass;

  public ICISCommonMetadataMap getMetadataMap()
  {
    return this.m_metadataMap;
  }

  public void setMetadataMap(ICISCommonMetadataMap metadataMap) {
    this.m_metadataMap = metadataMap;
  }

  public int getResultCount()
  {
    return this.m_resultCount;
  }

  public void setResultCount(int resultCount) {
    this.m_resultCount = resultCount;
  }

  public String getQueryString()
  {
    return this.m_queryString;
  }

  public void setQueryString(String queryString) {
    this.m_queryString = queryString;
  }

  public boolean isStrictQuery() {
    return this.m_strictQuery;
  }

  public void setStrictQuery(boolean strictQuery) {
    this.m_strictQuery = strictQuery;
  }

  protected Object _executeActive(ISCSContext context, ICommandExecutionContext executeContext)
    throws CommandException, RemoteException
  {
    ISCSSearchAPI searchAPI = getUCPMAPI(executeContext).getActiveAPI().getSearchAPI();

    String query = getQueryString();

    // Without a metadata map, the query goes to every adapter unchanged, $ tokens included.
    if (getMetadataMap() != null) {
      // Translated once per context because the native name depends on the adapter.
      query = translateQuery(getQueryString(), context.getAdapterName(), getMetadataMap());
    }

    return searchAPI.searchUniversal(context, query, getResultCount());
  }

  protected Object _aggregateResults(UCPMAggregateResultMap responseMap, ICommandExecutionContext executeContext)
    throws CommandException, RemoteException
  {
    // Unlike the base version, this passes the factory a two-element array: the result map and
    // this command.
    return getObjectFactory(executeContext).createObject((searchResponseClass == null) ? (searchResponseClass = loadClass("com.miredex.cis.client.api.common.search.ICISCommonSearchResponse")) : searchResponseClass, new Object[] { responseMap, this }, null);
  }

  protected String translateQuery(String query, final String adapter, final ICISCommonMetadataMap metadataMap)
    throws CommonSearchParseException
  {
    StringTools.RegexAppendCallback callback = new StringTools.RegexAppendCallback()
    {
      public void appendReplacement(Matcher matcher, StringBuffer sb) {
        // Group 1 is the word after the dollar sign: in "$title = 'x'" it is title.
        String name = matcher.group(1);
        String nativeName = metadataMap.getNativeName(name, adapter);

        // An unmapped name stops the whole translation, and no partial query is returned.
        if (nativeName == null) {
          throw new CommonSearchParseException(ResourceHelper.getMessageSource().getMessage("error.api.common.search.common-name-not-mapped", new Object[] { name }, null));
        }

        // appendReplacement copies the text since the previous match and then the native name, so
        // if title maps to dDocTitle the example becomes "dDocTitle = 'x'". Matcher reads a $ or
        // backslash in the native name as a group reference or escape.
        matcher.appendReplacement(sb, nativeName);
      }
    };
    // \w+ stops at the first character that is not a letter, digit or underscore, so in "$a.b"
    // only a is translated.
    return StringTools.evaluateRegexWithCallback(query, "\\$(\\w+)", callback);
  }

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
