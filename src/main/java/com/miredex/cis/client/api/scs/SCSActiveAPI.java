package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.administrative.ISCSAdministrativeAPI;
import com.miredex.cis.client.api.scs.administrative.query.ISCSAdministrativeQueryAPI;
import com.miredex.cis.client.api.scs.component.cis.ISCSComponentCISAPI;
import com.miredex.cis.client.api.scs.component.folder.ISCSComponentFolderAPI;
import com.miredex.cis.client.api.scs.component.multisort.ISCSComponentMultisortAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinAPI;
import com.miredex.cis.client.api.scs.document.checkout.ISCSDocumentCheckoutAPI;
import com.miredex.cis.client.api.scs.document.delete.ISCSDocumentDeleteAPI;
import com.miredex.cis.client.api.scs.document.information.ISCSDocumentInformationAPI;
import com.miredex.cis.client.api.scs.document.subscription.ISCSDocumentSubscriptionAPI;
import com.miredex.cis.client.api.scs.document.update.ISCSDocumentUpdateAPI;
import com.miredex.cis.client.api.scs.file.ISCSFileAPI;
import com.miredex.cis.client.api.scs.locale.ISCSLocaleAPI;
import com.miredex.cis.client.api.scs.metadata.ISCSMetadataAPI;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaAPI;
import com.miredex.cis.client.api.scs.search.ISCSSearchAPI;
import com.miredex.cis.client.api.scs.user.ISCSUserAPI;
import com.miredex.cis.client.api.scs.workflow.ISCSWorkflowAPI;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandFacade;

/**
 * The SCSActiveAPI class defines the entry point to the active (content
 * server) command APIs, and creates the basic active objects.
 */
public class SCSActiveAPI implements ICommandApplicationAware
{
    /** The API name */
    public static final String API = "active";

    /** The application into which this API was configured */
    protected ICommandApplication m_commandApplication = null;

    /** The command facade */
    protected ICommandFacade m_commandFacade = null;

    /** The object factory, looked up on first use */
    protected ICISAPIObjectFactory m_objectFactory = null;

    /* (non-Javadoc)
     * @see com.miredex.cis.client.command.ICommandApplicationAware#setCommandApplication(com.miredex.cis.client.command.ICommandApplication)
     */
    public void setCommandApplication( ICommandApplication commandApplication )
    {
        // Replacing the application does not clear a factory already cached by getObjectFactory.
        m_commandApplication = commandApplication;
    }

    /**
     * This method returns the application into which this API was configured
     *
     * @return ICommandApplication    the command application
     */
    public ICommandApplication getCommandApplication()
    {
        return m_commandApplication;
    }

    /**
     * This method sets the command facade used to access command APIs
     *
     * @param commandFacade   the command facade
     */
    public void setCommandFacade( ICommandFacade commandFacade )
    {
        m_commandFacade = commandFacade;
    }

    /**
     * This method returns the command facade used to access command APIs
     *
     * @return ICommandFacade    the command facade
     */
    public ICommandFacade getCommandFacade()
    {
        return m_commandFacade;
    }

    /**
     * This method returns the object factory bean of the command application
     *
     * @return ICISAPIObjectFactory    the object factory
     */
    public ICISAPIObjectFactory getObjectFactory()
    {
        // The factory is looked up on the first call and cached in m_objectFactory. The command
        // application must be set before then, or getCommandApplication() returns null and the
        // lookup throws a NullPointerException. Once cached, the factory is kept even if
        // setCommandApplication is later called with another application.
        if ( m_objectFactory == null )
            m_objectFactory = (ICISAPIObjectFactory) getCommandApplication().getBean( "SCSAPIObjectFactory" );
        return m_objectFactory;
    }

    /**
     * This method returns the administrative API
     *
     * @return ISCSAdministrativeAPI    the reference to the administrative API
     */
    public ISCSAdministrativeAPI getAdministrativeAPI() throws CommandException
    {
        // Every command API is looked up by the API prefix plus a dotted suffix, here
        // "active.administrative". Changing API changes every lookup key at once, so the
        // configured API names must change with it. The command facade must be set before any of
        // these getters is called.
        return (ISCSAdministrativeAPI) getCommandFacade().getCommandAPI( API + ".administrative" );
    }

    /**
     * This method returns the administrative query API
     *
     * @return ISCSAdministrativeQueryAPI    the reference to the administrative query API
     */
    public ISCSAdministrativeQueryAPI getAdministrativeQueryAPI() throws CommandException
    {
        // Looks up "active.administrative.query". This is a separate key from
        // "active.administrative", not a child lookup of it.
        return (ISCSAdministrativeQueryAPI) getCommandFacade().getCommandAPI( API + ".administrative.query" );
    }

    /**
     * This method returns the CIS component API
     *
     * @return ISCSComponentCISAPI    the reference to the CIS component API
     */
    public ISCSComponentCISAPI getComponentCISAPI() throws CommandException
    {
        return (ISCSComponentCISAPI) getCommandFacade().getCommandAPI( API + ".component.cis" );
    }

    /**
     * This method returns the folder component API
     *
     * @return ISCSComponentFolderAPI    the reference to the folder component API
     */
    public ISCSComponentFolderAPI getComponentFolderAPI() throws CommandException
    {
        return (ISCSComponentFolderAPI) getCommandFacade().getCommandAPI( API + ".component.folder" );
    }

    /**
     * This method returns the multisort component API
     *
     * @return ISCSComponentMultisortAPI    the reference to the multisort component API
     */
    public ISCSComponentMultisortAPI getComponentMultisortAPI() throws CommandException
    {
        return (ISCSComponentMultisortAPI) getCommandFacade().getCommandAPI( API + ".component.multisort" );
    }

    /**
     * This method returns the document checkin API
     *
     * @return ISCSDocumentCheckinAPI    the reference to the document checkin API
     */
    public ISCSDocumentCheckinAPI getDocumentCheckinAPI() throws CommandException
    {
        return (ISCSDocumentCheckinAPI) getCommandFacade().getCommandAPI( API + ".document.checkin" );
    }

    /**
     * This method returns the document checkout API
     *
     * @return ISCSDocumentCheckoutAPI    the reference to the document checkout API
     */
    public ISCSDocumentCheckoutAPI getDocumentCheckoutAPI() throws CommandException
    {
        return (ISCSDocumentCheckoutAPI) getCommandFacade().getCommandAPI( API + ".document.checkout" );
    }

    /**
     * This method returns the document delete API
     *
     * @return ISCSDocumentDeleteAPI    the reference to the document delete API
     */
    public ISCSDocumentDeleteAPI getDocumentDeleteAPI() throws CommandException
    {
        return (ISCSDocumentDeleteAPI) getCommandFacade().getCommandAPI( API + ".document.delete" );
    }

    /**
     * This method returns the document information API
     *
     * @return ISCSDocumentInformationAPI    the reference to the document information API
     */
    public ISCSDocumentInformationAPI getDocumentInformationAPI() throws CommandException
    {
        // Looks up "active.document.information". The document APIs share the "active.document"
        // prefix but are each registered under their own full name.
        return (ISCSDocumentInformationAPI) getCommandFacade().getCommandAPI( API + ".document.information" );
    }

    /**
     * This method returns the document subscription API
     *
     * @return ISCSDocumentSubscriptionAPI    the reference to the document subscription API
     */
    public ISCSDocumentSubscriptionAPI getDocumentSubscriptionAPI() throws CommandException
    {
        return (ISCSDocumentSubscriptionAPI) getCommandFacade().getCommandAPI( API + ".document.subscription" );
    }

    /**
     * This method returns the document update API
     *
     * @return ISCSDocumentUpdateAPI    the reference to the document update API
     */
    public ISCSDocumentUpdateAPI getDocumentUpdateAPI() throws CommandException
    {
        return (ISCSDocumentUpdateAPI) getCommandFacade().getCommandAPI( API + ".document.update" );
    }

    /**
     * This method returns the file API
     *
     * @return ISCSFileAPI    the reference to the file API
     */
    public ISCSFileAPI getFileAPI() throws CommandException
    {
        return (ISCSFileAPI) getCommandFacade().getCommandAPI( API + ".file" );
    }

    /**
     * This method returns the locale API
     *
     * @return ISCSLocaleAPI    the reference to the locale API
     */
    public ISCSLocaleAPI getLocaleAPI() throws CommandException
    {
        return (ISCSLocaleAPI) getCommandFacade().getCommandAPI( API + ".locale" );
    }

    /**
     * This method returns the metadata API
     *
     * @return ISCSMetadataAPI    the reference to the metadata API
     */
    public ISCSMetadataAPI getMetadataAPI() throws CommandException
    {
        return (ISCSMetadataAPI) getCommandFacade().getCommandAPI( API + ".metadata" );
    }

    /**
     * This method returns the schema API
     *
     * @return ISCSSchemaAPI    the reference to the schema API
     */
    public ISCSSchemaAPI getSchemaAPI() throws CommandException
    {
        return (ISCSSchemaAPI) getCommandFacade().getCommandAPI( API + ".schema" );
    }

    /**
     * This method returns the search API
     *
     * @return ISCSSearchAPI    the reference to the search API
     */
    public ISCSSearchAPI getSearchAPI() throws CommandException
    {
        return (ISCSSearchAPI) getCommandFacade().getCommandAPI( API + ".search" );
    }

    /**
     * This method returns the user API
     *
     * @return ISCSUserAPI    the reference to the user API
     */
    public ISCSUserAPI getUserAPI() throws CommandException
    {
        return (ISCSUserAPI) getCommandFacade().getCommandAPI( API + ".user" );
    }

    /**
     * This method returns the workflow API
     *
     * @return ISCSWorkflowAPI    the reference to the workflow API
     */
    public ISCSWorkflowAPI getWorkflowAPI() throws CommandException
    {
        // Looks up "active.workflow". The facade may throw CommandException when no API is
        // registered under that name.
        return (ISCSWorkflowAPI) getCommandFacade().getCommandAPI( API + ".workflow" );
    }

    /**
     * Creates a new, empty active context.
     *
     * @return ISCSContext    the new context
     */
    public ISCSContext _createSCSContext()
    {
        // The factory is asked for an object by interface class. The cast assumes it returns an
        // instance of that interface; any other type fails here with a ClassCastException.
        return (ISCSContext) getObjectFactory().createObject( ISCSContext.class );
    }

    /**
     * Creates a new content ID object holding the given content ID.
     *
     * @param contentID    the content ID
     * @return ISCSContentID    the new content ID object
     */
    public ISCSContentID _createActiveContentID( String contentID )
    {
        // The factory returns an empty content ID, which is filled in only by the next line.
        ISCSContentID id = (ISCSContentID) getObjectFactory().createObject( ISCSContentID.class );
        // The given value is stored as passed. Null or empty content IDs are not checked here.
        id.setContentID( contentID );
        return id;
    }

    /**
     * Creates a new document ID object holding the given document ID.
     *
     * @param documentID    the document ID
     * @return ISCSDocumentID    the new document ID object
     */
    public ISCSDocumentID _createActiveDocumentID( String documentID )
    {
        // Same pattern as the content ID: create an empty object through the factory, then set the
        // document ID on it.
        ISCSDocumentID id = (ISCSDocumentID) getObjectFactory().createObject( ISCSDocumentID.class );
        // The document ID is stored as passed, with no check for null or empty.
        id.setDocumentID( documentID );
        return id;
    }

    /**
     * Creates a new folder ID object holding the given folder ID.
     *
     * @param folderID    the folder ID
     * @return ISCSFolderID    the new folder ID object
     */
    public ISCSFolderID _createActiveFolderID( String folderID )
    {
        // Same pattern again for folders: create an empty object, then set the folder ID.
        ISCSFolderID id = (ISCSFolderID) getObjectFactory().createObject( ISCSFolderID.class );
        // The folder ID is stored as passed, with no check for null or empty.
        id.setFolderID( folderID );
        return id;
    }
}
