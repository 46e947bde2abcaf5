package com.miredex.cis.server.api.scs.commands.document.update;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ContentUpdateInfoCommand extends SCSCommand {
	/**
	 * The content to update.
	 */
	protected ISCSContent m_content = null;

	/**
	 * Class constructor method.
	 *
	 */
	public ContentUpdateInfoCommand() {
		super();
	}

	/**
	 * Gets the content.
	 *
	 * @return ISCSContent The content to update.
	 */
	public ISCSContent getContent() {
		return m_content;
	}

	/**
	 * Sets the content.
	 *
	 * @param content The content to update.
	 */
	public void setContent(ISCSContent content) {
		m_content = content;
	}

	/**
	 * The content is merged unconditionally, unlike the null-checked merge for subscriptions; it
	 * relies on validate having checked that content is set.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder) {
		serverBinder = super.populateBinder(serverBinder);
		serverBinder.mergeObject(getContent());
		return serverBinder;
	}

	/**
	 * Validates this command instance.
	 *
	 * @exception ParameterValidationException Thrown if the command parameters are not valid.
	 */
	public void validate() throws ParameterValidationException {
		super.validate();
		// Errors are collected in one exception so that a missing documentID and contentID are
		// both reported together.
		ParameterValidationException exp = null;
		// Calls getContent() directly, so a null content throws a NullPointerException here, not a
		// validation error.
		if (getContent().getDocumentID() == null) {
			exp = getException(exp);
			exp.addError("documentID", getErrorMessage("errorFieldRequired", "documentID"));
		}
		if (getContent().getContentID() == null) {
			exp = getException(exp);
			exp.addError("contentID", getErrorMessage("errorFieldRequired", "contentID"));
		}
		if (exp != null) {
			throw exp;
		}
	}
}
