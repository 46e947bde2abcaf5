package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.file.ISCSFileInfo;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Command that fetches a file stream for a document picked by documentID or contentID, optionally
 * narrowed by fileInfo.
 */
public class FileGetFileStreamCommand extends SCSCommand {
	protected ISCSFileInfo m_fileInfo = null;

	protected ISCSContentID m_contentID = null;

	protected ISCSDocumentID m_documentID = null;

	/**
	 * Retrieves the ContentID instance for requested file or related file. If it
	 * has not been set then null.
	 * 
	 */
	public ISCSContentID getContentID() {
		return this.m_contentID;
	}

	/**
	 * Sets the ContentID instance for requested file or related file.
	 * 
	 */
	public void setContentID(ISCSContentID contentID) {
		this.m_contentID = contentID;
	}

	/**
	 * Retrieves the DocumentID instance for requested file or related file. If it
	 * has not been set then null.
	 * 
	 */
	public ISCSDocumentID getDocumentID() {
		return this.m_documentID;
	}

	/**
	 * Sets the DocumentID instance for requested file or related file.
	 * 
	 */
	public void setDocumentID(ISCSDocumentID documentID) {
		this.m_documentID = documentID;
	}

	/**
	 * Retrieves the FileInfo instance for requested file or related file. If it
	 * has not been set then null.
	 * 
	 */
	public ISCSFileInfo getFileInfo() {
		return this.m_fileInfo;
	}

	/**
	 * Sets the FileInfo instance for requested file or related file.
	 * 
	 */
	public void setFileInfo(ISCSFileInfo fileInfo) {
		this.m_fileInfo = fileInfo;
	}

	/** Returns the format type of the request */
	public int getFormatType() {
		return 1;
	}

	/**
	 * Validates that the documentID or contentID has been set
	 */
	public void validate() throws ParameterValidationException {
		super.validate();
		ParameterValidationException exp = null;
		// At least one identifier is required. When both are missing, an error is recorded against
		// each field, so either field can show the message.
		if ((getDocumentID() == null) && (getContentID() == null)) {
			exp = getException(exp);
			exp.addError("contentID", getErrorMessage(
					"errorEitherFieldRequired", new String[] { "contentID",
							"documentID" }));

			exp.addError("documentID", getErrorMessage(
					"errorEitherFieldRequired", new String[] { "documentID",
							"contentID" }));
		}

		// Errors from super.validate() are not carried into exp here, so only errors recorded in
		// this method are thrown.
		if (exp != null) {
			throw exp;
		}
	}

	/**
	 * Builds the serverbinder with the document identifier and the file info.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		// When both identifiers are set, documentID wins and contentID is not merged.
		if (getDocumentID() != null)
			serverBinder.mergeObject(getDocumentID());
		else if (getContentID() != null)
			serverBinder.mergeObject(getContentID());
		if (getFileInfo() != null) {
			serverBinder.mergeObject(getFileInfo());
		}
		return serverBinder;
	}
}
