/*
 * Edits document metadata on the server by fetching the command "active.metadata.editMetadata"
 * from the command facade. It sets the context and the meta definition as command properties, then
 * runs the command through the inherited invokeCommand. The two overloads differ only in whether a
 * request modifier is attached. The object factory is fetched lazily from the command application
 * as the bean "SCSAPIObjectFactory" and cached for later calls.
 */
package com.miredex.cis.client.api.scs.metadata.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.metadata.ISCSMetaDataEditResponse;
import com.miredex.cis.client.api.scs.metadata.ISCSMetadataAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

public class SCSMetadataAPI
    extends BaseCommandAPI
    implements ISCSMetadataAPI
{
  /**
   * Stays null until the first getObjectFactory call sets it.
   */
  private ICISAPIObjectFactory m_objectFactory	= null;

  public SCSMetadataAPI()
	{
		super();
	}

  public ICISAPIObjectFactory getObjectFactory()
	{
   	// Only the first call does the bean lookup; later calls reuse the cached value.
   	if (m_objectFactory == null)
	    m_objectFactory = (ICISAPIObjectFactory)	getCommandApplication().getBean("SCSAPIObjectFactory");

		return	m_objectFactory;
	}
  
  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.metadata.ISCSMetadataAPI#editMetadata(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition)
   */
  public ISCSMetaDataEditResponse editMetadata(ISCSContext SCSContext, ISCSDocMetaDefinition metaDefinition)
    throws CommandException
  {
    // The result is cast to ISCSMetaDataEditResponse, so this command must produce that type, or a
    // ClassCastException is thrown.
    ICommand	metadataCommand	= getCommandFacade().getCommand("active.metadata.editMetadata");

    // set the properties
    metadataCommand.setProperty("SCSContext", SCSContext);
    metadataCommand.setProperty("metaDefinition", metaDefinition);

    // now invoke the command
    return	(ISCSMetaDataEditResponse)invokeCommand(metadataCommand);
  }

  public ISCSMetaDataEditResponse editMetadata(ISCSRequestModifier requestModifier, ISCSContext SCSContext, ISCSDocMetaDefinition metaDefinition)
    throws CommandException
  {
    // Same command and properties as the two-argument overload, plus the modifier under
    // "requestModifier".
    ICommand	metadataCommand	= getCommandFacade().getCommand("active.metadata.editMetadata");

    // set the properties
    metadataCommand.setProperty("requestModifier", requestModifier);
    metadataCommand.setProperty("SCSContext", SCSContext);
    metadataCommand.setProperty("metaDefinition", metaDefinition);

    // now invoke the command
    return	(ISCSMetaDataEditResponse)invokeCommand(metadataCommand);
  }

}
