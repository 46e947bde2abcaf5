package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;
import com.miredex.cis.server.api.scs.request.SCSRequestException;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;

/**
 * Checks in a new document from a primary stream, with an optional alternate stream and optional
 * checkin flags.
 */
public class ContentCheckinStreamCommand extends SCSCommand
{
	/**
	* <code>ISCSContent</code> - The content information.
	*/
	protected ISCSContent m_content;
	/** 
	* <code>ISCSCheckinFlags</code> - Flags that signify special behavior 
	* for the checkin process. 
	*/
	protected ISCSCheckinFlags m_checkinFlags;
	/** 
	* <code>ICISTransferStream</code> - The primary file. 
	*/
	protected ICISTransferStream m_primaryInputStream;
	/** 
	* <code>ICISTransferStream</code> - The Alternate file. 
	*/
	protected ICISTransferStream m_alternateInputStream;

	/**
	* Constructor
	*/
	public ContentCheckinStreamCommand() 
	{
		m_content = null;
		m_checkinFlags = null;
		m_primaryInputStream = null;
		m_alternateInputStream = null;
	}

	/** 
	* Get the content info of the file to be checked in.
	* @return {@link ISCSContent} object.
	*/
	public ISCSContent getContent()
	{
		return m_content;
	}

	/**
	* Set the content info of the file to be checked in.
	* @param content the content information.
	**/
	public void setContent(ISCSContent content)
	{
		m_content = content;
	}

	/** 
	* Get the checkin flags.
	* @return {@link ISCSCheckinFlags} object.
	*/
	public ISCSCheckinFlags getCheckinFlags()
	{
		return m_checkinFlags;
	}

	/**
	* Sets the Checkin Flags.
	* @param checkinFlags checkin flags.
	**/
	public void setCheckinFlags(ISCSCheckinFlags checkinFlags)
	{
		m_checkinFlags = checkinFlags;
	}

	/**
	* Returns the primary {@link ICISTransferStream} from which file content is read from.
	* @return primary input stream.
	**/
	public ICISTransferStream getPrimaryInputStream()
	{
		return m_primaryInputStream;
	}

	/**
	* Sets the primary {@link ICISTransferStream} that points to the file whose content
	* is to be added.
	* @param primaryInputStream primary input stream.
	* @throws CommandException.
	**/
	public void setPrimaryInputStream(ICISTransferStream primaryInputStream) throws CommandException 
	{
		m_primaryInputStream = primaryInputStream;
	}


	/**
     * @return ICISTransferStream
     */
  	public ICISTransferStream getAlternateInputStream()
  	{
    	return m_alternateInputStream;
  	}

  	/**
     * @param alternateInputStream alternate input stream
     * @throws CommandException
     */
    public void setAlternateInputStream(ICISTransferStream alternateInputStream) throws CommandException
    {
      m_alternateInputStream = alternateInputStream;
    }

  	/**
     * @param serverBinder
     * 
     * Merges the content, the checkin flags and the file streams into the binder.
     * 
     * @return serverBinder
     */
  	protected ISCSServerBinder populateBinder(ISCSServerBinder serverBinder)
  	{
		// The base binder is filled first, and the content, flags and streams are merged on top of
		// it.
		serverBinder = super.populateBinder(serverBinder);

		//if there is no author, then default to the current user.
		if ( StringTools.isEmpty(getContent().getAuthor()) )
		{
			// An empty author is replaced with the context user. This changes the caller's content
			// object itself.
			getContent().setAuthor(this.getSCSContext().getIdcUser());
		}
		serverBinder.mergeObject(getContent());

		if ( getCheckinFlags() != null )
		{
			serverBinder.mergeObject(getCheckinFlags());
		}
		
		try
		{
			// The primary stream is always added under "primaryFile", even when it is null. Only
			// the alternate stream is skipped when absent.
			serverBinder.addStream("primaryFile", getPrimaryInputStream());
			if ( getAlternateInputStream() != null )
			{
				serverBinder.addStream("alternateFile", getAlternateInputStream());
			}
		}
		catch (IOException exp)
		{
			// IOException is checked, so it is wrapped in SCSRequestException. That exception
			// carries a localized message plus the context's adapter name.
			throw new SCSRequestException(ResourceHelper.getMessageSource().getMessage("error.api.scs.document.error-setting-streams-on-request", null, this.getSCSContext().getLocale()), exp, this.getSCSContext().getAdapterName());			
		}
		return serverBinder;
  	}

  	/**
  	 * Collects every missing-field error into one exception before throwing. The caller therefore
  	 * sees all problems at once.
  	 */
  	public void validate() throws ParameterValidationException 
  	{
    	ParameterValidationException error = null;
		try 
	    {
	    	super.validate();
	    } 
	    catch (ParameterValidationException exp) 
	    {
	    	// The base "primaryFile" error is dropped here, so that it is reported only through
	    	// the explicit null check below.
	    	exp.removeError("primaryFile");
	    	error = exp;
	    }
		if (getContent() == null) 
		{
			// getException reuses the existing error if there is one, or creates a new one, so
			// messages accumulate.
			error = getException(error);
      		error.addError("content", getErrorMessage("errorFieldRequired", "content"));
		}
		if (getPrimaryInputStream() == null) 
		{
			error = getException(error);
      		error.addError("primaryFile", getErrorMessage("errorFieldRequired", "primaryFile"));
		}
		// The error is thrown only if it holds errors. After removeError, a base exception may be
		// left empty, and then nothing is thrown.
		if ((error != null) && (error.hasErrors())) 
		{
			throw error;
		}
	}
}
