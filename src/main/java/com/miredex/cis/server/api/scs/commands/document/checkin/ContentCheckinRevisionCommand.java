package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ContentCheckinRevisionCommand extends SCSCommand
{
	protected String m_primaryFile = null;
	protected String m_alternateFile = null;
	protected ISCSContent m_content = null;
	protected ISCSCheckinFlags m_checkinFlags = null;
	
	/**
	 * @miredex.parameter array="false"
	 */
	public ISCSContent getContent()
	{
		return m_content;
	}


	/**
	 * @miredex.parameter array="false"
	 */
	public void setContent(ISCSContent content)
	{
		m_content = content;
	}


	/**
	 * @miredex.parameter array="true"
	 */
	public ISCSCheckinFlags getCheckinFlags()
	{
		return m_checkinFlags;
	}


	/**
	 * @miredex.parameter array="true"
	 */
	public void setCheckinFlags(ISCSCheckinFlags checkinFlags)
	{
		m_checkinFlags = checkinFlags;
	}


	/**
	 * This value represents the location of the primary file on the file system
	 * to be used by the server during processing.
	 * @miredex.parameter array="false"
	 */
	public String getPrimaryFile()
	{
		return m_primaryFile;
	}


	/**
	 * This value represents the location of the primary file on the file system
	 * to be used by the server during processing.
	 * @miredex.parameter array="false"
	 * @param fileName The name of primary file
	 */
	public void setPrimaryFile(String fileName)
	{
		m_primaryFile = fileName;
	}


	/**
	 * This value represents the location of the alternate file on the file system
	 * to be used by the server during processing.
	 * @miredex.parameter array="false"
	 */
	public String getAlternateFile()
	{
		return m_alternateFile;
	}


	/**
	 * This value represents the location of the alternate file on the file system
	 * to be used by the server during processing.
	 * @miredex.parameter array="false"
	 * @param alternateFile The name of alternate file
	 */
	public void setAlternateFile(String alternateFile)
	{
		m_alternateFile = alternateFile;
	}


	/**
	 * This method is used to populate the server binder with the state of the
	 * member variables of the command prior to submitting a request to the
	 * server for processing. Subclasses of this implementation should override
	 * this method if they wish to modify the manner in which the binder is filled
	 * for that specific command.
	 */
	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
	{
		// Entries from the superclass go into the binder before the entries added here.
		serverBinder = super.populateBinder(serverBinder);

		// The author defaults to the context user only when empty; the change is made on the
		// caller's content object, and getContent() must be non-null.
		if(StringTools.isEmpty(getContent().getAuthor()))
		{
			getContent().setAuthor(getSCSContext().getIdcUser());
		}
		serverBinder.mergeObject(getContent());
		if(getCheckinFlags() != null)
		{
			serverBinder.mergeObject(getCheckinFlags());
		}

		// primaryFile is set unconditionally; validate() is what guarantees it is non-null.
		serverBinder.setProperty("primaryFile", getPrimaryFile());
		// When the alternate file is null, no alternateFile property is sent.
		if(getAlternateFile() != null)
		{
			serverBinder.setProperty("alternateFile", getAlternateFile());
		}

		return serverBinder;
	}


	/**
	 * This method is responsible for validating the state of the command with
	 * respect to fields setters function properly. It is also responsible
	 * for ensuring the state of the command is appropriate for proper processing
	 * prior to submission to the server.
	 * @miredex.method array="false"
	 */
	public void validate()
	throws ParameterValidationException
	{
		ParameterValidationException error = null;
		try
		{
			super.validate();
		}
		catch(ParameterValidationException exp)
		{
			// Removing the superclass's primaryFile error lets the null check below be the single
			// source for that field.
			exp.removeError("primaryFile");
			error = exp;
		}

		if(getPrimaryFile() == null)
		{
			// This folds the new error into any surviving superclass exception, or creates one.
			error = getException(error);
			error.addError("primaryFile",
				getErrorMessage("errorFieldRequired", "primaryFile"));
		}

		// After the removal the superclass exception may be empty, so an empty exception is not
		// thrown.
		if(error != null && error.hasErrors())
		{
			throw error;
		}
	}
}
