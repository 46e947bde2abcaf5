package com.miredex.cis.client.api.scs.schema.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaAPI;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldsResponse;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Client side of the schema commands; every method looks up a named command, sets its properties
 * by name and returns the invoked result cast to the declared response type.
 */
public class SCSSchemaAPI
    extends BaseCommandAPI
    implements ISCSSchemaAPI
{
  /**
   * getObjectFactory
   *
   * @return ICISAPIObjectFactory
   */
  public ICISAPIObjectFactory getObjectFactory()
  {
    // Lazy lookup with no synchronization; two threads can both fetch the bean, which only matters
    // if the bean lookup is not idempotent.
    if( m_objectFactory == null )
      m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean( "SCSAPIObjectFactory" );
    return m_objectFactory;
  }

  /**
   * getBaseSchemaJavascript
   * receive the base schema javascript that initializes the schema
   * @param SCSContext SCSContext the current request
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getBaseSchemaJavascript( ISCSContext SCSContext ) throws
      CommandException
  {
    // The command name is the contract with the command configuration; renaming it breaks the
    // lookup at run time, not at compile time.
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getBaseSchemaJavascript" );
    // The property key "SCSContext" is read by name on the command side, so the key spelling must
    // stay as is.
    icommand.setProperty( "SCSContext", SCSContext );
    // The cast assumes the command returns a transfer stream; any other result type fails with a
    // ClassCastException here.
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand( icommand );
    return iCISTransferStream;
  }
  /**
   * getBaseSchemaJavascript
   * receive the base schema javascript that initializes the schema
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getBaseSchemaJavascript( ISCSRequestModifier requestModifier,
                                                     ISCSContext SCSContext ) throws CommandException
  {
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getBaseSchemaJavascript" );
    // The modifier is set as a plain property, so a null modifier is passed through unchanged
    // rather than skipped.
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand( icommand );
    return iCISTransferStream;
  }
  /**
   * getFields
   * receive the response for a call to get the field definitions from the server
   * @param SCSContext SCSContext the current request
   * @return ISCSSchemaFieldsResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFieldsResponse getFields( ISCSContext SCSContext ) throws
      CommandException
  {
    // Same command as the other getFields overload; the two differ only in whether a request
    // modifier property is set.
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getFields" );
    icommand.setProperty( "SCSContext", SCSContext );
    // The cast ties this command's result to the fields response type; changing the command's
    // output requires changing this cast.
    ISCSSchemaFieldsResponse iSCSSchemaFieldsResponse = (ISCSSchemaFieldsResponse) this.invokeCommand( icommand );
    return iSCSSchemaFieldsResponse;
  }
  /**
   * getFields
   * receive the response for a call to get the field definitions from the server
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @return ISCSSchemaFieldsResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFieldsResponse getFields( ISCSRequestModifier requestModifier,
                                             ISCSContext SCSContext ) throws CommandException
  {
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getFields" );
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    ISCSSchemaFieldsResponse iSCSSchemaFieldsResponse = (ISCSSchemaFieldsResponse) this.invokeCommand( icommand );
    return iSCSSchemaFieldsResponse;
  }
  /**
   * getViewFragment
   * receive the selected view fragment definition from the server
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @return ISCSSchemaFragmentResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFragmentResponse getViewFragment( ISCSContext SCSContext,
                                                     String viewName ) throws CommandException
  {
    // All getViewFragment overloads share one command name, so the command must tolerate
    // relationName and parentValue being absent.
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getViewFragment" );
    icommand.setProperty( "SCSContext", SCSContext );
    // viewName is passed as given; no check for null or empty is made on this side.
    icommand.setProperty( "viewName", viewName );
    ISCSSchemaFragmentResponse iSCSSchemaFragmentResponse = (ISCSSchemaFragmentResponse) this.invokeCommand( icommand );
    return iSCSSchemaFragmentResponse;
  }
  /**
   * getViewFragment
   * receive the selected view fragment definition from the server
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @return ISCSSchemaFragmentResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFragmentResponse getViewFragment( ISCSRequestModifier requestModifier,
                                                     ISCSContext SCSContext, String viewName ) throws
      CommandException
  {
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getViewFragment" );
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    ISCSSchemaFragmentResponse iSCSSchemaFragmentResponse = (ISCSSchemaFragmentResponse) this.invokeCommand( icommand );
    return iSCSSchemaFragmentResponse;
  }
  /**
   * getViewFragment
   * receive the selected view fragment definition from the server that is limited to the specified relationName
   * and parentValue
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @param relationName String the name of the relationship in the schema defining the choice for column relationName
   * of the publishecd table definition
   * @param parentValue String data value for parent key in relationName
   * @return ISCSSchemaFragmentResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFragmentResponse getViewFragment( ISCSContext SCSContext,
                                                     String viewName, String relationName, String parentValue ) throws
      CommandException
  {
    // relationName and parentValue are set together; they limit the fragment to rows under one
    // parent value of that relation.
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getViewFragment" );
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    icommand.setProperty( "relationName", relationName );
    // parentValue is sent as a string, so any non-string key must be converted by the caller.
    icommand.setProperty( "parentValue", parentValue );
    ISCSSchemaFragmentResponse iSCSSchemaFragmentResponse = (ISCSSchemaFragmentResponse) this.invokeCommand( icommand );
    return iSCSSchemaFragmentResponse;
  }
  /**
   * getViewFragment
   * receive the selected view fragment definition from the server that is limited to the specified relationName
   * and parentValue
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @param relationName String the name of the relationship in the schema defining the choice for column relationName
   * of the publishecd table definition
   * @param parentValue String data value for parent key in relationName
   * @return ISCSSchemaFragmentResponse
   * @throws CommandException any error or unhandled exception
   */
  public ISCSSchemaFragmentResponse getViewFragment( ISCSRequestModifier requestModifier,
                                                     ISCSContext SCSContext,
                                                     String viewName,
                                                     String relationName,
                                                     String parentValue ) throws
      CommandException
  {
    ICommand icommand = this.getCommandFacade().getCommand( "active.schema.getViewFragment" );
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    icommand.setProperty( "relationName", relationName );
    icommand.setProperty( "parentValue", parentValue );
    ISCSSchemaFragmentResponse iSCSSchemaFragmentResponse = (ISCSSchemaFragmentResponse) this.invokeCommand( icommand );
    return iSCSSchemaFragmentResponse;
  }
  /**
   * getViewFragmentStream
   * receive the selected view fragment definition from the server as a stream of html
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getViewFragmentStream( ISCSContext SCSContext,
                                                   String viewName ) throws
      CommandException
  {
    // Streaming variant of getViewFragment; it uses a separate command and returns the raw stream
    // instead of a parsed response.
    ICommand icommand = this.getCommandFacade().getCommand(
        "active.schema.getViewFragmentStream" );
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand(
        icommand );
    return iCISTransferStream;
  }
  /**
   * getViewFragmentStream
   * receive the selected view fragment definition from the server as a stream of html
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getViewFragmentStream( ISCSRequestModifier requestModifier,
                                                   ISCSContext SCSContext,
                                                   String viewName ) throws
      CommandException
  {
    ICommand icommand = this.getCommandFacade().getCommand(
        "active.schema.getViewFragmentStream" );
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand(
        icommand );
    return iCISTransferStream;
  }
  /**
   * getViewFragmentStream
   * receive the selected view fragment definition from the server as a stream of html
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @param relationName String the name of the relationship in the schema defining the choice for column relationName
   * of the publishecd table definition
   * @param parentValue String data value for parent key in relationName
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getViewFragmentStream( ISCSContext SCSContext,
                                                   String viewName, String relationName, String parentValue ) throws
      CommandException
  {
    // Same properties as the filtered getViewFragment, sent to the streaming command instead.
    ICommand icommand = this.getCommandFacade().getCommand(
        "active.schema.getViewFragmentStream" );
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    icommand.setProperty( "relationName", relationName );
    icommand.setProperty( "parentValue", parentValue );
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand(
        icommand );
    return iCISTransferStream;
  }
  /**
   * getViewFragmentStream
   * receive the selected view fragment definition from the server as a stream of html
   * @param requestModifier ISCSRequestModifier a block of caller supplied properties to add/change in the server request
   * @param SCSContext SCSContext the current request
   * @param viewName String the name of the view fragment requested
   * @param relationName String the name of the relationship in the schema defining the choice for column relationName
   * of the publishecd table definition
   * @param parentValue String data value for parent key in relationName
   * @return ICISTransferStream
   * @throws CommandException any error or unhandled exception
   */
  public ICISTransferStream getViewFragmentStream( ISCSRequestModifier requestModifier,
                                                   ISCSContext SCSContext,
                                                   String viewName,
                                                   String relationName,
                                                   String parentValue ) throws
      CommandException
  {
    // Full form with modifier, view name and relation filter; the other stream overloads are
    // subsets of these properties.
    ICommand icommand = this.getCommandFacade().getCommand(
        "active.schema.getViewFragmentStream" );
    icommand.setProperty( "requestModifier", requestModifier);
    icommand.setProperty( "SCSContext", SCSContext );
    icommand.setProperty( "viewName", viewName );
    icommand.setProperty( "relationName", relationName );
    icommand.setProperty( "parentValue", parentValue );
    ICISTransferStream iCISTransferStream = (ICISTransferStream) this.invokeCommand(
        icommand );
    return iCISTransferStream;
  }

  /**
   * Filled on first call to getObjectFactory; null until then.
   */
  private ICISAPIObjectFactory m_objectFactory = null;
}
