/*
 * Sends file retrieval, dynamic conversion and converter configuration requests by turning each
 * call into a named command and running it. Each request method gets a command by name from
 * getCommandFacade(), stores each argument as a string-keyed property, runs it with invokeCommand
 * and casts the result to its declared return type. Overloads of one operation share a command
 * name and differ only in which properties they set; an argument an overload does not take is
 * never set. The _create methods build helper objects through an object factory fetched lazily
 * from the command application's "SCSAPIObjectFactory" bean. They pass the factory a Class looked
 * up by name on first use and then held in static fields shared by all instances.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConversionResponse;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConverterConfigResponse;
import com.miredex.cis.client.api.scs.file.ISCSFileAPI;
import com.miredex.cis.client.api.scs.file.ISCSFileInfo;
import com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * SCSFileAPI provides a basic implementation of the ISCSFileAPI interface.
 *
 * This class extends BaseCommandAPI, and its methods are
 * implemented by running commands.
 *
 * A given ICommand is fetched from getCommand with the specified command
 * name, and is then filled with the appropriate properties.
 * invokeCommand is then used to run the command.
 **/
public class SCSFileAPI extends BaseCommandAPI implements ISCSFileAPI {

    /** The object factory used to create supporting classes **/
    private ICISAPIObjectFactory m_objectFactory = null;

    /** {@inheritDoc} **/
    public ICISAPIObjectFactory getObjectFactory() {
        // the object factory is fetched once and then reused
        if (m_objectFactory == null) {
            // The bean is looked up under the fixed name "SCSAPIObjectFactory" and cast; a bean of
            // another type fails here with ClassCastException. If the lookup yields null, the
            // field stays null and the next call looks it up again.
            m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory");
        }
        // After the first non-null lookup, every later call returns this same factory instance
        // without going back to the command application.
        return m_objectFactory;
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
        ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {

        // Every getDynamicConversion overload asks for this same command name; the overloads
        // differ only in which properties they put on the command.
        ICommand command =
            getCommandFacade().getCommand("active.file.getDynamicConversion");

        // Property keys are plain strings. Every overload spells each kind of argument the same
        // way ("SCSContext", "documentID", and so on), so the command sees one key per input
        // whichever overload was called.
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        // The cast assumes the command's result is an ICISTransferStream; any other non-null
        // result fails here with ClassCastException, and a null result is returned as null. A
        // CommandException from invokeCommand goes straight to the caller.
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
        ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID) throws CommandException {

        // Same command as the overload without a modifier; the only difference is the extra
        // "requestModifier" property set first.
        ICommand command =
            getCommandFacade().getCommand("active.file.getDynamicConversion");

        // The modifier is passed through as one more property; nothing here reads or checks it, so
        // a null modifier is stored as given.
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSDocumentID documentID,
            ISCSConvertedFileInfo convertedFileInfo) throws CommandException {
        // Document-ID form with converted file info but no display info; "convertedDisplayInfo" is
        // never set by this overload.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        // The converted file info object is stored as given; a caller can build one through
        // _createConvertedFileInfo before calling.
        command.setProperty("convertedFileInfo", convertedFileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID,
            ISCSConvertedFileInfo convertedFileInfo) throws CommandException {
        // Combines the modifier with the document ID and converted file info; the property set
        // matches the overload above plus "requestModifier".
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSDocumentID documentID,
            ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo) throws CommandException {
        // Fullest document-ID form without a modifier; both converted file info and converted
        // display info go on the command.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        // The display info is stored under "convertedDisplayInfo"; _createConvertedDisplayInfo can
        // supply a fresh instance.
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSDocumentID documentID,
            ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo) throws CommandException {
        // Sets all five properties. Of the getDynamicConversion overloads taking a document ID,
        // this one puts the most properties on the command.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSContext SCSContext, ISCSContentID contentID) throws CommandException {
        // Content-ID form: the identifier goes under "contentID" instead of "documentID", so the
        // two identifier kinds never share a key. No overload sets both.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSContentID contentID) throws CommandException {
        // Content-ID form with a request modifier and nothing else beyond the context.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSContext SCSContext, ISCSContentID contentID,
            ISCSConvertedFileInfo convertedFileInfo)
                throws CommandException {
        // Content-ID form with converted file info, mirroring the document-ID overload that takes
        // the same extra argument.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo)
                throws CommandException {
        // Adds the request modifier to the content-ID and converted file info form.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSContext SCSContext, ISCSContentID contentID,
            ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo) throws CommandException {
        // Content-ID form carrying both converted file and converted display info, with no
        // modifier.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo)
                throws CommandException {
        // Sets all five properties for the content-ID form; apart from the identifier key, this is
        // the same set as the fullest document-ID overload.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSContext SCSContext, ISCSDocumentID documentID)
                throws CommandException {
        // Uses a separate command name from getDynamicConversion and returns an
        // ISCSDynamicConversionResponse instead of a transfer stream. The cast fails with
        // ClassCastException if the command returns anything else.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSDocumentID documentID) throws CommandException {
        // Same as the overload above plus the "requestModifier" property.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSContext SCSContext, ISCSDocumentID documentID,
            ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo)
                throws CommandException {
        // Of the executeDynamicConversion overloads, each one that takes converted file info also
        // takes converted display info; this class has no execute overload with only one of them.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSDocumentID documentID, ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo)
                throws CommandException {
        // Document-ID form with every optional input: modifier, converted file info and converted
        // display info.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSContext SCSContext, ISCSContentID contentID)
                throws CommandException {
        // Content-ID form of executeDynamicConversion; the identifier goes under "contentID".
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSContentID contentID) throws CommandException {
        // Adds the request modifier to the content-ID form.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSContext SCSContext, ISCSContentID contentID,
            ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo)
                throws CommandException {
        // Content-ID form with both converted file and display info, without a modifier.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConversionResponse executeDynamicConversion(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo,
            ISCSConvertedDisplayInfo convertedDisplayInfo)
                throws CommandException {
        // Fullest content-ID form of executeDynamicConversion, setting all five properties.
        ICommand command = getCommandFacade().getCommand("active.file.executeDynamicConversion");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("convertedFileInfo", convertedFileInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ISCSDynamicConversionResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConverterConfigResponse getDynamicConverterConfig(
            ISCSContext SCSContext) throws CommandException {
        // The converter configuration request takes no document or content identifier; the context
        // is its only input besides an optional modifier.
        ICommand command =
            getCommandFacade().getCommand("active.file.getDynamicConverterConfig");
        command.setProperty("SCSContext", SCSContext);
        // The result is cast to ISCSDynamicConverterConfigResponse; a different result type fails
        // here.
        return (ISCSDynamicConverterConfigResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ISCSDynamicConverterConfigResponse getDynamicConverterConfig(
            ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException {
        // Same command as above, with "requestModifier" added before the context.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicConverterConfig");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        return (ISCSDynamicConverterConfigResponse)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file)
            throws CommandException {
        // getDynamicFile names its target with a plain String under the key "file" rather than a
        // document or content ID object; the string is passed on unchanged.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String file) throws CommandException {
        // Adds the request modifier to the file-name form.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file,
            ISCSFileRetrievalInfo retrievalInfo) throws CommandException {
        // File-name form with retrieval info stored under "retrievalInfo";
        // _createFileRetrievalInfo can build one.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("retrievalInfo", retrievalInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String file,
            ISCSFileRetrievalInfo retrievalInfo) throws CommandException {
        // Combines modifier, file name and retrieval info.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("retrievalInfo", retrievalInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(
        ISCSContext SCSContext, String file,
        ISCSConvertedDisplayInfo convertedDisplayInfo) throws CommandException {
        // File-name form with converted display info but no retrieval info; "retrievalInfo" is
        // never set here.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file, ISCSConvertedDisplayInfo convertedDisplayInfo)
            throws CommandException {
        // Modifier, file name and converted display info, without retrieval info.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(
        ISCSContext SCSContext, String file,
        ISCSFileRetrievalInfo retrievalInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo) throws CommandException {
        // File-name form with both retrieval info and converted display info.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("retrievalInfo", retrievalInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getDynamicFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file, ISCSFileRetrievalInfo retrievalInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
            throws CommandException {
        // Fullest getDynamicFile overload, setting all five properties on the command.
        ICommand command = getCommandFacade().getCommand("active.file.getDynamicFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("file", file);
        command.setProperty("retrievalInfo", retrievalInfo);
        command.setProperty("convertedDisplayInfo", convertedDisplayInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSContext SCSContext, ISCSDocumentID documentID)
            throws CommandException {
        // getFile uses its own command name. Its optional extra input is an ISCSFileInfo under
        // "fileInfo", not the converted file or display info the conversion commands take.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSDocumentID documentID) throws CommandException {
        // Adds the request modifier to the document-ID form of getFile.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSContext SCSContext, ISCSDocumentID documentID,
        ISCSFileInfo fileInfo) throws CommandException {
        // Document-ID form with file info; _createFileInfo can supply the object.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("fileInfo", fileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSDocumentID documentID, ISCSFileInfo fileInfo)
            throws CommandException {
        // Document-ID form with both modifier and file info.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("documentID", documentID);
        command.setProperty("fileInfo", fileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSContext SCSContext, ISCSContentID contentID)
            throws CommandException {
        // Content-ID form of getFile; as with the conversion commands, "contentID" replaces
        // "documentID" and the two are never set together.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSContentID contentID) throws CommandException {
        // Adds the request modifier to the content-ID form of getFile.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSContext SCSContext, ISCSContentID contentID,
        ISCSFileInfo fileInfo) throws CommandException {
        // Content-ID form with file info under "fileInfo".
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("fileInfo", fileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    /** {@inheritDoc} **/
    public ICISTransferStream getFile(
        ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSContentID contentID, ISCSFileInfo fileInfo)
            throws CommandException {
        // Fullest content-ID form of getFile, setting modifier, context, identifier and file info.
        ICommand command = getCommandFacade().getCommand("active.file.getFile");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("contentID", contentID);
        command.setProperty("fileInfo", fileInfo);
        return (ICISTransferStream)invokeCommand(command);
    }

    // the following methods create required supporting class instances
    // through the object factory.

    /** {@inheritDoc} **/
    public ISCSFileInfo _createFileInfo() {
        // The conditional both tests and fills the static cache. On the first call fileInfoClass
        // is null, so classForName resolves the interface name and the assignment stores the
        // result and passes it to createObject. Later calls take the cached Class directly. The
        // null and "" arguments are passed unchanged to the factory.
        return (ISCSFileInfo)getObjectFactory().createObject(
            fileInfoClass != null ? fileInfoClass :
            (fileInfoClass = classForName(
                "com.miredex.cis.client.api.scs.file.ISCSFileInfo")),
                null, "");
    }

    /** {@inheritDoc} **/
    public ISCSFileRetrievalInfo _createFileRetrievalInfo() {
        // Same lazy lookup as _createFileInfo, using the fileRetrievalInfoClass cache and the
        // ISCSFileRetrievalInfo interface name.
        return (ISCSFileRetrievalInfo)getObjectFactory().createObject(
            fileRetrievalInfoClass != null ? fileRetrievalInfoClass :
            (fileRetrievalInfoClass = classForName(
                "com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo")),
                null, "");
    }

    /** {@inheritDoc} **/
    public ISCSConvertedFileInfo _createConvertedFileInfo() {
        // Same pattern for ISCSConvertedFileInfo. Because the cache field is static, a Class
        // resolved by one SCSFileAPI instance is reused by every other instance.
        return (ISCSConvertedFileInfo)getObjectFactory().createObject(
            convertedFileInfoClass != null ? convertedFileInfoClass :
            (convertedFileInfoClass = classForName(
                "com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo")),
                null, "");
    }

    /** {@inheritDoc} **/
    public ISCSConvertedDisplayInfo _createConvertedDisplayInfo() {
        // Same pattern for ISCSConvertedDisplayInfo. If the name cannot be resolved, classForName
        // throws before the factory is called and the field stays null, so a later call tries the
        // lookup again.
        return (ISCSConvertedDisplayInfo)getObjectFactory().createObject(
            convertedDisplayInfoClass != null ? convertedDisplayInfoClass :
            (convertedDisplayInfoClass = classForName(
                "com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo")),
                null, "");
    }

    /** the cached classes for these object types */
    static Class fileInfoClass;

    /** the cached classes for these object types */
    static Class fileRetrievalInfoClass;

    /** the cached classes for these object types */
    static Class convertedFileInfoClass;

    /** the cached classes for these object types */
    static Class convertedDisplayInfoClass;

    /**
     * Returns a class object for a given class name, wrapping
     * ClassNotFoundException with a NoClassDefFoundError.
     * @param name the fully qualified name of the desired class.
     * @return the class with the specified name.
     */
     static Class classForName(String name) {
        try {
            // Class.forName with one argument uses the class loader of this class and initializes
            // the named class on first load.
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // Wrapping in NoClassDefFoundError, an Error, lets the _create methods, which declare
            // no checked exceptions, pass the failure up. Only the message of the
            // ClassNotFoundException is carried over, not the exception itself as a cause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
