package com.miredex.cis.client.api.scs.schema;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Client API for the schema commands of Subscription and Content Services:
 * field definitions, view fragments and the base schema javascript.
 */
public interface ISCSSchemaAPI
{
    /**
     * Gets the base schema javascript that initializes the schema.
     */
    public ICISTransferStream getBaseSchemaJavascript(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the base schema javascript that initializes the schema, using a request modifier.
     */
    public ICISTransferStream getBaseSchemaJavascript(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the field definitions from the server.
     */
    public ISCSSchemaFieldsResponse getFields(ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the field definitions from the server, using a request modifier.
     */
    public ISCSSchemaFieldsResponse getFields(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Gets the definition of a view fragment.
     */
    public ISCSSchemaFragmentResponse getViewFragment(ISCSContext SCSContext, String viewName)
        throws CommandException;

    /**
     * Gets the definition of a view fragment, using a request modifier.
     */
    public ISCSSchemaFragmentResponse getViewFragment(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String viewName) throws CommandException;

    /**
     * Gets a view fragment, limited to a relation and parent value.
     */
    public ISCSSchemaFragmentResponse getViewFragment(ISCSContext SCSContext, String viewName,
            String relationName, String parentValue) throws CommandException;

    /**
     * Gets a view fragment, limited to a relation and parent value, using a request modifier.
     */
    public ISCSSchemaFragmentResponse getViewFragment(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String viewName, String relationName, String parentValue)
        throws CommandException;

    /**
     * Gets a view fragment definition as a stream of html.
     */
    public ICISTransferStream getViewFragmentStream(ISCSContext SCSContext, String viewName)
        throws CommandException;

    /**
     * Gets a view fragment definition as a stream of html, using a request modifier.
     */
    public ICISTransferStream getViewFragmentStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String viewName) throws CommandException;

    /**
     * Gets a view fragment as html, limited to a relation and value.
     */
    public ICISTransferStream getViewFragmentStream(ISCSContext SCSContext, String viewName,
            String relationName, String parentValue) throws CommandException;

    /**
     * Gets a view fragment as html, limited to a relation and value, using a request modifier.
     */
    public ICISTransferStream getViewFragmentStream(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String viewName, String relationName, String parentValue)
        throws CommandException;
}
