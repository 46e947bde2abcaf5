/*
 * Turns a folder search, given as query text plus sort and result-count options, into name/value
 * properties on a server binder. populateBinder works from the values held by the setters. It
 * always sends the result count, sends the sort field and order only when they are non-empty, and
 * then reads the query text. A one-word query becomes a substring match on dCollectionName. A
 * longer query is read as whitespace-separated groups of field, operator and value, and
 * substituteOperator maps each operator to the server's operator name.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;

/**
 * Store folder search attributes
 */
public class FolderSearchCommand extends SCSCommand 
{
    /**
     * Must be non-null when populateBinder runs, because the StringTokenizer constructor rejects
     * null.
     */
    protected String m_queryText = null;
    protected String m_sortOrder = null;
    protected String m_sortKey = null;
    /**
     * Defaults to 20 and is always sent as ResultCount, unlike the sort values, which are sent
     * only when set.
     */
    protected int m_resultCount = 20;
    
    public String getQueryText()
    {
        return m_queryText;
    }
    
    public void setQueryText( String queryText )
    {
        m_queryText = queryText;
    }
    
    public String getSortOrder()
    {
        return m_sortOrder;
    }
    
    public void setSortOrder( String sortOrder )
    {
        m_sortOrder = sortOrder;
    }
    
    public String getSortKey()
    {
        return m_sortKey;
    }
    
    public void setSortKey( String sortKey )
    {
        m_sortKey = sortKey;
    }
    
    public int getResultCount()
    {
        return m_resultCount;
    }
    
    public void setResultCount( int resultCount )
    {
        m_resultCount = resultCount;
    }
    
    protected ISCSServerBinder populateBinder( ISCSServerBinder serverBinder )
    {
        // Base-class properties go into the binder first; this command then adds its own to the
        // binder the superclass returned.
        serverBinder = super.populateBinder( serverBinder );
        
        serverBinder.setProperty( "ResultCount",
                String.valueOf( m_resultCount ) );
        
        // When StringTools.isEmpty judges the key empty, no SortField property is sent and the
        // server's own ordering applies.
        if ( !StringTools.isEmpty( m_sortKey ) )
        {
            serverBinder.setProperty( "SortField", 
                    m_sortKey );
              
        }
        
        if ( !StringTools.isEmpty( m_sortOrder ) )
        {
            serverBinder.setProperty( "SortOrder",
                    m_sortOrder );
        }
        
        // Splits on the default whitespace delimiters: space, tab, newline, carriage return and
        // form feed.
        StringTokenizer toks = new StringTokenizer( m_queryText );
        // A single token is taken as a folder name fragment, so "Reports" yields
        // dCollectionName=Reports and opdCollectionName=hasAsSubstring. An empty or blank query
        // has zero tokens, so it skips this branch and the loop below, leaving only the result
        // count and sort properties.
        if (toks.countTokens() == 1)
        {
            serverBinder.setProperty( "dCollectionName", m_queryText);
            serverBinder.setProperty( "opdCollectionName", "hasAsSubstring");
            
            return serverBinder;
        }
        
        // parse query string based on whitespaces
        getLog().debug( "Folder search query: " + m_queryText );

        // Example: "dCollectionName <substring> 'Q1 Reports' AND xStatus = open" reads left
        // dCollectionName, operator <substring> and value 'Q1. The value is joined with Reports'
        // and stripped to Q1 Reports, AND is skipped, and the next group sets xStatus=open with
        // equals.
        try
        {
            while( toks.hasMoreTokens() )
            {
                // extract left operand, operator and right operand
                String leftOperand  = toks.nextToken();
                // A query that stops partway through a group, such as "a b", throws
                // NoSuchElementException here or on the next line; criteria set by earlier
                // complete groups stay in the binder.
                String operator     = toks.nextToken(); 
                String rightOperand = toks.nextToken();
                
                if(rightOperand.startsWith("'"))
                {
                    // unless ends with a ', loop until a match is found
                    if(!rightOperand.endsWith("'"))
                    {
                        while(toks.hasMoreTokens())
                        {
                            String tmp = toks.nextToken();
                            // Tokens are rejoined with a single space, so a run of whitespace
                            // inside a quoted value collapses to one space.
                            rightOperand += " " + tmp;

                            if(tmp.endsWith("'"))
                                break;
                        }
                    }
                    
                    // remove the surrounding single quotes from rightOperand
                    rightOperand = rightOperand.substring( 1, rightOperand.length() - 1 );
                    getLog().debug( "Modified right operand is: " + rightOperand );
                }
                
                // The fourth token of each group is consumed and discarded, so AND, OR and NOT
                // never reach the binder and every criterion is set the same way.
                if(toks.hasMoreTokens())
                {
                    // skip logic operators: AND, OR, NOT
                    toks.nextToken(); 
                }
                
                /*
                 * Query string is LeftOperand Operator Rightoperand [LogicOperator]
                 * LeftOperand is a Folder metadata (String)
                 * Operator is one of <substring>, <contains>, <matches>, <starts>, <ends>
                 * Rightoperand is a Folder value (String)
                 * LogicOperator is one of AND, OR, NOT (String)
                 */
                
                serverBinder.setProperty( leftOperand, rightOperand );
                getLog().debug( "Entering search criteria L: " + leftOperand +
                                            "; R: " + rightOperand );
                // The operator property name is the field name prefixed with op, pairing it with
                // the value property set just above, as with opdCollectionName for the one-word
                // case.
                serverBinder.setProperty( "op" + leftOperand,
                                            substituteOperator( operator ) );
                getLog().debug( "Entering search operand - " + 
                                        substituteOperator( operator ) );
             
            }
        }
        catch( NoSuchElementException nsErr )
        {
            // The exception is logged as a warning and swallowed, and the binder is still returned
            // with whatever was set before the query ran out.
            getLog().warn( "Unexpected end of query string! - " + nsErr );
        }
        
        return serverBinder;
    }
    
    /**
     * Substitutes and translates query syntax operators to generic command
     * syntax operators.
     */
    private String substituteOperator( String operator )
    {
        // cycle through given operators and return cis standard operator
        if(operator.equalsIgnoreCase( "<substring>" ) ) 
        {
            // Every comparison in this chain ignores case, so <SUBSTRING> maps the same as
            // <substring>.
            return "hasAsSubstring";
        }
        else if(operator.equalsIgnoreCase( "<matches>" ) )
        {
            // <matches> and the = and == forms below all map to equals.
            return "equals";
        }
        else if(operator.equalsIgnoreCase( "<contains>" ) ) 
        {
            return "hasAsWord";
        }
        else if(operator.equalsIgnoreCase( "<starts>" ) ) 
        {
            return "startsWith";
        }
        else if(operator.equalsIgnoreCase( "<ends>" ) )
        {
            return "endsWith";
        }
        else if(operator.equalsIgnoreCase( "=" ) ||
                    operator.equalsIgnoreCase( "==" ) )
        {
            return "equals";
        }
        else if(operator.equalsIgnoreCase( ">" ) )
        {
            // The four comparison symbols map to the date comparison operators.
            return "dateGreater";
        }
        else if(operator.equalsIgnoreCase( ">=" ) )
        {
            return "dateGE";
        }
        else if(operator.equalsIgnoreCase( "<" ) ) 
        {
            return "dateLess";
        }
        else if(operator.equalsIgnoreCase( "<=" ) ) 
        {
            return "dateLE";
        }
        else
        {
            // No exception is thrown, so a misspelled operator still reaches the server in raw
            // form, and only this warning records it.
            getLog().warn( "Unknown operator used! - " + operator );
            
            // unknown operators are passed through unchanged
            return operator;
        }
    }
}
