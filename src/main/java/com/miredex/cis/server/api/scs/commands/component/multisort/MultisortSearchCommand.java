/*
 * Fills a server binder for a search, either from a whole query object or from separate query
 * text, paging and sort values. populateBinder runs the base class first and merges the query
 * object when one is set. Only when that object is null are the individual properties sent, each
 * guarded so that unset defaults are left out.
 */
package com.miredex.cis.server.api.scs.commands.component.multisort;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.component.multisort.ISCSMultisortSearchQuery;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Holds the parameters for search query.
 */
public class MultisortSearchCommand extends SCSCommand
{
    /**
     * When this is set, it replaces all the individual values below, so queryText, resultCount,
     * sortSpec, sortField, sortOrder and startIndex are then ignored.
     */
    protected ISCSMultisortSearchQuery m_searchQuery = null;
	protected String m_queryText = null;
	/**
	 * A value of -1 means unset, because ResultCount is sent only for values above zero.
	 */
	protected int m_resultCount = -1;
	/**
	 * Starts at 1, so StartRow=1 is sent unless a value of zero or less is set.
	 */
	protected int m_startIndex = 1;
	protected String m_sortSpec = null;
    protected String m_sortField = null;
    /**
     * Used only together with m_sortField.
     */
    protected String m_sortOrder = null;

	public ISCSMultisortSearchQuery getSearchQuery()
	{
	    return m_searchQuery;
	}
	
	public void setSearchQuery(ISCSMultisortSearchQuery searchQuery)
	{
	    m_searchQuery = searchQuery;
	}
	
	public void setSortField( String sortField )
	{
	    m_sortField = sortField;
	}

	public void setSortOrder( String sortOrder )
	{
	    m_sortOrder = sortOrder;
	}
	
	public String getQueryText()
	{
		return m_queryText;
	}

	public void setQueryText( String queryText )
	{
		m_queryText = queryText;
	}
	
	public int getResultCount()
	{
		return m_resultCount;
	}
	
	public void setResultCount( int resultCount )
	{
		m_resultCount = resultCount;
	}
	
	public int getStartIndex()
	{
		return m_startIndex;
	}
	
	public void setStartIndex( int startIndex )
	{
		m_startIndex = startIndex;
	}
		
	public String getSortSpec()
	{
		return m_sortSpec;
	}
    
    public String getSortField()
    {
        return m_sortField;
    }
    
    public String getSortOrder()
    {
        return m_sortOrder;
    }

	public void setSortSpec( String sortSpec )
	{
		m_sortSpec = sortSpec;
	}

	protected ISCSServerBinder populateBinder( ISCSServerBinder serverBinder )
	{
		serverBinder = super.populateBinder( serverBinder );

		if( getSearchQuery() != null )
		{
		    // add search query
		    serverBinder.mergeObject( getSearchQuery() );
		}
		else
		{
		    // pass query string
		    serverBinder.setProperty( "QueryText", getQueryText() != null ? getQueryText() : "" );
		    
		    // add additional values if given
		    if( getResultCount() > 0 )
		    {
		        serverBinder.setProperty( "ResultCount",
		                String.valueOf( getResultCount() ) );
		    }
		
		    if( getSortSpec() != null )
		    {
		        serverBinder.setProperty( "SortSpec", getSortSpec() );
		    }
	
		    // Sort order is sent only alongside a sort field: field "title" with no order gives
		    // SortOrder=ASC, while an order set without a field is dropped.
		    if( getSortField() != null )
		    {
		        serverBinder.setProperty( "SortField", getSortField() );
		        
		        // default the sort order to ASC when none is given
                serverBinder.setProperty( "SortOrder", StringTools.isEmpty( getSortOrder() ) ? "ASC" : getSortOrder() );
            }
		    
	        if( getStartIndex() > 0 )
		    {
		        serverBinder.setProperty( "StartRow",
		                String.valueOf( getStartIndex() ) );
		    }
	
		}
		return serverBinder;
	}

}
