package com.miredex.cis.client.api.scs.file;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Methods to retrieve files of content items, as stored or dynamically
 * converted.
 */
public interface ISCSFileAPI
{
    /**
     * Gets the object factory used to create beans.
     *
     * @return The object factory.
     */
    public ICISAPIObjectFactory getObjectFactory();

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSDocumentID documentID,
        ISCSConvertedFileInfo convertedFileInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID, ISCSConvertedFileInfo convertedFileInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSDocumentID documentID,
        ISCSConvertedFileInfo convertedFileInfo, ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSContentID contentID,
        ISCSConvertedFileInfo convertedFileInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSContext SCSContext, ISCSContentID contentID,
        ISCSConvertedFileInfo convertedFileInfo, ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets the dynamically converted file of a content item, by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The converted file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its document ID, and returns its details.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSContext SCSContext,
        ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its document ID, and returns its details.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its document ID, and returns its details.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSContext SCSContext,
        ISCSDocumentID documentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its document ID, and returns its details.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSDocumentID documentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its content ID, and returns its details.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSContext SCSContext,
        ISCSContentID contentID)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its content ID, and returns its details.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its content ID, and returns its details.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSContext SCSContext,
        ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Runs the dynamic conversion of a content item, by its content ID, and returns its details.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param convertedFileInfo The converted file options.
     * @param convertedDisplayInfo The display options.
     * @return The conversion response.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConversionResponse executeDynamicConversion(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext, ISCSContentID contentID, ISCSConvertedFileInfo convertedFileInfo,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets the configuration of the dynamic converter.
     *
     * @param SCSContext The SCS context.
     * @return The converter configuration.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConverterConfigResponse getDynamicConverterConfig(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the configuration of the dynamic converter.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @return The converter configuration.
     * @throws CommandException If the command fails.
     */
    public ISCSDynamicConverterConfigResponse getDynamicConverterConfig(ISCSRequestModifier requestModifier,
        ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param retrievalInfo The retrieval options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file,
        ISCSFileRetrievalInfo retrievalInfo)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param retrievalInfo The retrieval options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file, ISCSFileRetrievalInfo retrievalInfo)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param convertedDisplayInfo The display options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file,
        ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param convertedDisplayInfo The display options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file, ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param retrievalInfo The retrieval options.
     * @param convertedDisplayInfo The display options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSContext SCSContext, String file,
        ISCSFileRetrievalInfo retrievalInfo, ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets a file produced by dynamic conversion.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param file The name of the dynamic file.
     * @param retrievalInfo The retrieval options.
     * @param convertedDisplayInfo The display options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getDynamicFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        String file, ISCSFileRetrievalInfo retrievalInfo, ISCSConvertedDisplayInfo convertedDisplayInfo)
        throws CommandException;

    /**
     * Gets a file of a content item, by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSContext SCSContext, ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets a file of a content item, by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSDocumentID documentID)
        throws CommandException;

    /**
     * Gets a file of a content item, by its document ID.
     *
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param fileInfo The file options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSContext SCSContext, ISCSDocumentID documentID,
        ISCSFileInfo fileInfo)
        throws CommandException;

    /**
     * Gets a file of a content item, by its document ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param documentID The document ID.
     * @param fileInfo The file options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSDocumentID documentID, ISCSFileInfo fileInfo)
        throws CommandException;

    /**
     * Gets a file of a content item, by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSContext SCSContext, ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets a file of a content item, by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSContentID contentID)
        throws CommandException;

    /**
     * Gets a file of a content item, by its content ID.
     *
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param fileInfo The file options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSContext SCSContext, ISCSContentID contentID, ISCSFileInfo fileInfo)
        throws CommandException;

    /**
     * Gets a file of a content item, by its content ID.
     *
     * @param requestModifier The request modifier.
     * @param SCSContext The SCS context.
     * @param contentID The content ID.
     * @param fileInfo The file options.
     * @return The file.
     * @throws CommandException If the command fails.
     */
    public ICISTransferStream getFile(ISCSRequestModifier requestModifier, ISCSContext SCSContext,
        ISCSContentID contentID, ISCSFileInfo fileInfo)
        throws CommandException;

    /**
     * Creates a new file options object.
     *
     * @return The new object.
     */
    public ISCSFileInfo _createFileInfo();

    /**
     * Creates a new retrieval options object.
     *
     * @return The new object.
     */
    public ISCSFileRetrievalInfo _createFileRetrievalInfo();

    /**
     * Creates a new converted file options object.
     *
     * @return The new object.
     */
    public ISCSConvertedFileInfo _createConvertedFileInfo();

    /**
     * Creates a new display options object.
     *
     * @return The new object.
     */
    public ISCSConvertedDisplayInfo _createConvertedDisplayInfo();
}
