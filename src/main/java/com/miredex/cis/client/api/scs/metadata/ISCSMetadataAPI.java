package com.miredex.cis.client.api.scs.metadata;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to edit metadata definitions.
 */
public interface ISCSMetadataAPI
{
    /**
     * Edits a document metadata definition.
     *
     * @param SCSContext The SCS context.
     * @param metaDefinition The metadata definition.
     * @return The edit response.
     * @throws CommandException If the command fails.
     */
    public ISCSMetaDataEditResponse editMetadata(ISCSContext SCSContext, ISCSDocMetaDefinition metaDefinition)
        throws CommandException;

    /**
     * Edits a document metadata definition, using a request modifier.
     */
    public ISCSMetaDataEditResponse editMetadata(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocMetaDefinition metaDefinition) throws CommandException;
}
