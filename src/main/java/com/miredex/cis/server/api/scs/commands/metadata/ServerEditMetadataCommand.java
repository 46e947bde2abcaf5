package com.miredex.cis.server.api.scs.commands.metadata;

import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * The <code>ServerEditMetadataCommand</code> will allow the Server to modify an 
 * existing metadata field.
 */

public class ServerEditMetadataCommand extends SCSCommand {        

    /**
     * Sets the field definition instance of <code>ISCSDocMetaDefinition</code>
     * @param metaDefinition  The field definition to set
     */
    public void setMetaDefinition(ISCSDocMetaDefinition metaDefinition)
    {
        // The setter stores the reference as passed and does no null check. A null definition
        // reaches mergeObject unchanged.
        m_metaDefinition = metaDefinition;
    }

    /**
     * Get the field definition instance of <code>ISCSDocMetaDefinition</code>
     * @return  field definition to retrieve 
     */
    
    public ISCSDocMetaDefinition getMetaDefinition()
    {
        return m_metaDefinition;
    }
    
    private ISCSDocMetaDefinition m_metaDefinition = null;

  /**
   * Add as many properties as necessary to <code>ISCSServerBinder</code> that will
   * be used by the request.
   *
   * @param serverBinder  binder to be populated
   * @return              filled <code>ISCSServerBinder</code>
   */
    protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
    {
        // let other elements in the hierarchy try their hand
        serverBinder = super.populateBinder(serverBinder);
        // append all of the command-specific information to the fully populated binder
        serverBinder.mergeObject(getMetaDefinition());
        return serverBinder;
    }
    
}
