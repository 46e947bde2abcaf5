/*
 * Exposes document checkin operations as typed methods over a generic command layer. Each public
 * operation fetches a named command from the command facade, stores its arguments on the command
 * as named properties, invokes it and casts the returned object to the expected response type. The
 * checkinFile, checkinRevision, checkinFileStream and checkinRevisionStream families each have
 * eight overloads, one for every mix of three options: request modifier, alternate file or stream,
 * and checkin flags. The trailing underscore-prefixed methods build empty content and flag beans
 * through a lazily fetched object factory, so callers can fill them before a checkin.
 */
package com.miredex.cis.client.api.scs.document.checkin.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinSimilarInfoResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinValidateResponse;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinAPI;
import com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;
import com.miredex.cis.client.io.ICISTransferStream;

/**
 * Relies on the inherited getCommandFacade, invokeCommand and getCommandApplication for all work.
 * The class keeps no per-call state, so each operation is an independent command invocation.
 */
public class SCSDocumentCheckinAPI extends BaseCommandAPI implements ISCSDocumentCheckinAPI {

  /**
   * Cached object factory; stays null until the first getObjectFactory call fills it.
   */
  private ICISAPIObjectFactory m_objectFactory = null;

  /**
   * Lazy accessor used by every bean creation method below.
   */
  public ICISAPIObjectFactory getObjectFactory() {
    // The first call looks up the "SCSAPIObjectFactory" bean and caches it, so later calls skip
    // the lookup. If that bean is not an ICISAPIObjectFactory, the cast throws ClassCastException
    // here.
    if (m_objectFactory == null)
      m_objectFactory = (ICISAPIObjectFactory)getCommandApplication().getBean("SCSAPIObjectFactory");
    // After the first successful lookup this returns the same cached factory on every call.
    return m_objectFactory;
  }

  /**
   * Checks in a new file. No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinFile(ISCSContext context,
    ISCSContent metaData, String filePath) throws CommandException {

    // All eight checkinFile overloads request this same command name, so they differ only in which
    // properties they set before invoking it.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    // These property keys are the only link between the arguments and the command, and the same
    // spellings are used in every method of this class; renaming one here alone would split it
    // from its siblings.
    command.setProperty("SCSContext", context);
    // The caller's metadata goes in under "content" for every checkin variant, not under its
    // parameter name.
    command.setProperty("content", metaData);
    // The path-based variants pass the file as a String path under "primaryFile"; the stream
    // variants use a different key.
    command.setProperty("primaryFile", filePath);

    // Any CommandException from the invocation propagates unchanged. If the command returns an
    // object of another type, the cast throws ClassCastException.
    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file. No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinFile(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath) throws CommandException {

    // Identical to the overload above except for the request modifier.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    // Only overloads that take a request modifier set this property. The other overloads leave it
    // unset rather than storing null.
    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);

    // The cast and exception behaviour match the first overload.
    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinFile(ISCSContext context,
    ISCSContent metaData, String filePath,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Adds checkin flags to the three-argument form; the command name does not change.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    // The flag-less overloads never set "checkinFlags" at all, which is how "no flags" reaches the
    // command.
    command.setProperty("checkinFlags", checkinFlags);

    // The result is the same response type whether or not flags were given.
    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinFile(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Full path-based form without an alternate file: modifier, context, metadata, path and flags.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    // Flags are set last, but no code here depends on the order in which properties are set.
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file. No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinFile(ISCSContext context,
    ISCSContent metaData, String filePath,
    String alternativeFilePath) throws CommandException {

    // Adds an alternate file path to the basic checkinFile form.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    // The key is "alternateFile" even though the parameter is named alternativeFilePath; the key,
    // not the parameter name, is what the command receives.
    command.setProperty("alternateFile", alternativeFilePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file. No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinFile(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath)
    throws CommandException {

    // Request modifier plus alternate file, no flags.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    // The alternate path sits alongside the primary path; neither replaces the other.
    command.setProperty("alternateFile", alternativeFilePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinFile(ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Alternate file plus flags, without a request modifier.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new file with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinFile(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Widest checkinFile form, setting all six properties: requestModifier, SCSContext, content,
    // primaryFile, alternateFile and checkinFlags.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFile");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context,
    ISCSContent metaData, String filePath) throws CommandException {

    // checkinRevision mirrors checkinFile property for property; only this command name differs. A
    // change to one family's keys likely needs the same change in the other.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevision(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath) throws CommandException {

    // Request-modifier form of the basic revision checkin.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context,
    ISCSContent metaData, String filePath, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Revision checkin with flags; "checkinFlags" is set only here and in the other flag-taking
    // overloads.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevision(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Request modifier and flags, with a single primary file.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath)
    throws CommandException {

    // Revision checkin with an alternate file under the same "alternateFile" key used by
    // checkinFile.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevision(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath)
    throws CommandException {

    // Request modifier plus alternate file for a revision.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevision(ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Alternate file plus flags for a revision, without a modifier.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevision(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, String filePath, String alternativeFilePath,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Widest checkinRevision form; its property set equals the widest checkinFile form.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevision");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryFile", filePath);
    command.setProperty("alternateFile", alternativeFilePath);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSContext context, ISCSContent metaData,
    ICISTransferStream primaryFileStream) throws CommandException {

    // Stream variant of checkinRevision, with its own command name.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    // Streams go under "primaryInputStream" instead of "primaryFile", so the command sees no path
    // in the stream variants.
    command.setProperty("primaryInputStream", primaryFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream)
    throws CommandException {

    // Adds a request modifier to the basic stream revision checkin.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSContext context, ISCSContent metaData,
    ICISTransferStream primaryFileStream, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Stream revision checkin with flags.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Stream revision checkin with request modifier and flags but no alternate stream.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    // Same command name as the other checkinRevisionStream overloads.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSContext context, ISCSContent metaData,
    ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream) throws CommandException {

    // Adds a second stream for the alternate file.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    // Its key "alternateInputStream" is the stream counterpart of "alternateFile".
    command.setProperty("alternateInputStream", alternativeFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository.
   * No Flags are passed to the command.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream) throws CommandException {

    // Request modifier plus primary and alternate streams.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSContext context, ISCSContent metaData,
    ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Both streams plus flags, without a request modifier.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Checks in a new revision of a document that is currently in the repository,
   * with the given checkin flags.
   */
  public ISCSDocumentCheckinResponse checkinRevisionStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // Widest stream revision form, setting all six properties.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinRevisionStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinSimilarInfo response for the given document.
   */
  public ISCSCheckinSimilarInfoResponse checkinSimilarInfo(
    ISCSContext context, ISCSDocumentID documentID) throws CommandException {

    // Queries by document ID instead of sending content, so no file, stream or flag property is
    // set.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinSimilarInfo");

    command.setProperty("SCSContext", context);
    // The ID goes under "documentID", a key the checkin operations never use.
    command.setProperty("documentID", documentID);

    return (ISCSCheckinSimilarInfoResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinSimilarInfo response for the given document.
   */
  public ISCSCheckinSimilarInfoResponse checkinSimilarInfo(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSDocumentID documentID) throws CommandException {

    // Same query with a request modifier added.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinSimilarInfo");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("documentID", documentID);

    return (ISCSCheckinSimilarInfoResponse)invokeCommand(command);
  }

  /**
   * Stream checkin for new files; mirrors checkinRevisionStream property for property but invokes
   * the checkinFileStream command.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream)
    throws CommandException {

    // Only this command name distinguishes new-file stream checkins from revision stream checkins.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Adds a request modifier to the basic stream file checkin.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream)
    throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Stream file checkin with flags.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Request modifier and flags with a single stream.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ISCSCheckinFlags checkinFlags) throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Primary and alternate streams, no flags.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream) throws CommandException {

    // Same command name across all eight checkinFileStream overloads.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Request modifier plus both streams.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream) throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Both streams plus flags, without a request modifier.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Widest stream file form; every optional property is set.
   */
  public ISCSDocumentCheckinResponse checkinFileStream(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSContent metaData, ICISTransferStream primaryFileStream,
    ICISTransferStream alternativeFileStream, ISCSCheckinFlags checkinFlags)
    throws CommandException {

    // The property set is identical to the widest checkinRevisionStream overload.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.checkinFileStream");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("content", metaData);
    command.setProperty("primaryInputStream", primaryFileStream);
    command.setProperty("alternateInputStream", alternativeFileStream);
    command.setProperty("checkinFlags", checkinFlags);

    return (ISCSDocumentCheckinResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinInfo response for the given document.
   */
  public ISCSCheckinInfoResponse getCheckinInfo(ISCSContext context,
    ISCSDocumentID documentID) throws CommandException {

    // Same shape as checkinSimilarInfo: context and document ID in, a typed response out.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.getCheckinInfo");

    command.setProperty("SCSContext", context);
    command.setProperty("documentID", documentID);

    return (ISCSCheckinInfoResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinInfo response for the given document.
   */
  public ISCSCheckinInfoResponse getCheckinInfo(
    ISCSRequestModifier requestModifier, ISCSContext context,
    ISCSDocumentID documentID) throws CommandException {

    // Adds a request modifier to the info query.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.getCheckinInfo");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);
    command.setProperty("documentID", documentID);

    return (ISCSCheckinInfoResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinValidate response.
   */
  public ISCSCheckinValidateResponse validateCheckin(ISCSContext context)
    throws CommandException {

    // The smallest operation: the command receives only the context, plus the modifier in the
    // overload below.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.validateCheckin");

    // No document or content is attached, so the command works from the context alone.
    command.setProperty("SCSContext", context);

    return (ISCSCheckinValidateResponse)invokeCommand(command);
  }

  /**
   * Returns a CheckinValidate response.
   */
  public ISCSCheckinValidateResponse validateCheckin(
    ISCSRequestModifier requestModifier, ISCSContext context)
    throws CommandException {

    // Request-modifier form of validateCheckin.
    ICommand command = getCommandFacade().getCommand("active.document.checkin.validateCheckin");

    command.setProperty("requestModifier", requestModifier);
    command.setProperty("SCSContext", context);

    return (ISCSCheckinValidateResponse)invokeCommand(command);
  }


  /** Bean creation methods */

  private static Class iSCSContentClass;
  /**
   * Together with the field above, caches Class objects shared by all instances. Each stays null
   * until the matching create method first resolves it by name.
   */
  private static Class iSCSCheckinFlagsClass;

  /**
   * Creates a blank content bean through the object factory. The null and empty-string arguments
   * are passed to createObject unchanged.
   */
  public ISCSContent _createContent() {
    // The conditional resolves the interface class on the first call and assigns it to the static
    // field; later calls reuse the cached Class.
    return (ISCSContent)getObjectFactory().createObject(
      iSCSContentClass == null ? (iSCSContentClass = classForName
        ("com.miredex.cis.client.api.scs.ISCSContent")) : iSCSContentClass,
      null, "");
  }

  /**
   * Builds on the no-argument form and then sets a content ID made from the given string.
   */
  public ISCSContent _createContent(String contentID) {
    // The bean may be null if the factory returns null, so it is checked before use.
    ISCSContent bean = _createContent();
    // If the bean is null, no ID is built and null is returned to the caller.
    if (bean != null) {
      // The SCSActiveAPI bean is looked up on every call, not cached, and it converts the string
      // into an ISCSContentID.
      ISCSContentID id =
          ((SCSActiveAPI)getCommandApplication().getBean("SCSActiveAPI"))._createActiveContentID(contentID);
      bean.setContentID(id);
    }
    return bean;
  }

  /**
   * Chains the two shorter forms. For example, a call with "A" and "B" creates a blank bean, sets
   * a content ID built from "A", then a document ID built from "B".
   */
  public ISCSContent _createContent(String contentID, String documentID) {
    // The content ID is set before the document ID because this call already includes it.
    ISCSContent bean = _createContent(contentID);
    // A null bean from the shorter form is passed through as null.
    if (bean != null) {
      // Uses the same SCSActiveAPI bean lookup as the content ID, this time for a document ID.
      ISCSDocumentID id =
          ((SCSActiveAPI)getCommandApplication().getBean("SCSActiveAPI"))._createActiveDocumentID(documentID);
      bean.setDocumentID(id);
    }
    return bean;
  }

  /**
   * Creates a blank flags bean the same way _createContent does, for use with the flag-taking
   * checkin overloads.
   */
  public ISCSCheckinFlags _createCheckinFlags() {
    // Lazily resolves and caches the ISCSCheckinFlags class in its static field.
    return (ISCSCheckinFlags)getObjectFactory().createObject(
      iSCSCheckinFlagsClass == null ? (iSCSCheckinFlagsClass = classForName
        ("com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags")) : iSCSCheckinFlagsClass,
      null, "");
  }

  /**
   * Package-visible helper used by both lazy class lookups.
   */
  static Class classForName(String className) {
    // Class.forName loads and initialises the named class with the caller's class loader.
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException cnfex) {
      // Rethrows ClassNotFoundException as NoClassDefFoundError, an unchecked Error, so the create
      // methods need no throws clause; the original message is kept.
      throw new NoClassDefFoundError(cnfex.getMessage());
    }
  }

}
