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
 * A checkin variant that sends the primary and alternate files as transfer streams instead of
 * file-system paths.
 */
public class ContentCheckinRevisionStreamCommand extends SCSCommand
{
    protected ISCSContent m_content = null;
	protected ISCSCheckinFlags m_checkinFlags = null;
    protected ICISTransferStream m_primaryInputStream = null;
    protected ICISTransferStream m_alternateInputStream = null;
	
	
    
    public ContentCheckinRevisionStreamCommand()
    {
    	super();
    }
    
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
     * This value represents the input stream that contains the primary file 
     * to be used by the server during processing. 
     * @miredex.parameter array="false"
     */
    public ICISTransferStream getPrimaryInputStream()
    {
        return m_primaryInputStream;
    }
    
    /**
     * This value represents the input stream that contains the primary file 
     * to be used by the server during processing. 
     * @miredex.parameter array="false"
     * @param primaryInputStream The input stream that contains the primary file to be used by the server during processing.
     */
    public void setPrimaryInputStream(ICISTransferStream primaryInputStream)
		throws CommandException 
	{
        m_primaryInputStream = primaryInputStream;
    }
    
	/**
	 * This value represents the input stream that contains the alternate file 
	 * to be used by the server during processing. 
	 * @miredex.parameter array="true"
	 */
	public ICISTransferStream getAlternateInputStream()
	{
		return m_alternateInputStream;
	}
	    
    /**
     * This value represents the input stream that contains the alternate file 
     * to be used by the server during processing. 
     * @miredex.parameter array="true"
     * @param alternateInputStream The input stream that contains the alternate file to be used by the server during processing.
     */
    public void setAlternateInputStream(ICISTransferStream alternateInputStream)
		throws CommandException 
	{
        m_alternateInputStream = alternateInputStream;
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
         serverBinder = super.populateBinder(serverBinder);
         
         // A blank author is replaced by the context user, and the change is made on the caller's
         // content object; content must be set.
         if (StringTools.isEmpty(getContent().getAuthor()))
         {
             getContent().setAuthor(getSCSContext().getIdcUser());
         }
         serverBinder.mergeObject(getContent());
		 if(getCheckinFlags() != null)
		 {
		 	serverBinder.mergeObject(getCheckinFlags());
		 }
         // Adding a stream can raise IOException. It is rethrown as an SCSRequestException with a
         // localized message and the adapter name, because populateBinder declares no checked
         // exceptions.
         try
         {
        	 // The stream is registered under the name primaryFile, matching the field name that
        	 // validate() reports on.
        	 serverBinder.addStream("primaryFile", getPrimaryInputStream());
			// The alternate stream is optional and is added only when present.
			if(getAlternateInputStream() != null)
			{
				serverBinder.addStream("alternateFile", getAlternateInputStream());
			}
        }
        catch(IOException exp)
        {
            throw new SCSRequestException(
                ResourceHelper.getMessageSource().getMessage(
                  "error.api.scs.document.error-setting-streams-on-request", 
                  null, 
                  getSCSContext().getLocale()),
                exp, getSCSContext().getAdapterName());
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
            // The superclass's primaryFile error is discarded because here the requirement is
            // checked against the primary stream, not a path.
            exp.removeError("primaryFile");
            error = exp;
        }
        
        // A missing primary stream is reported under primaryFile, the same key as in the
        // path-based commands.
        if (getPrimaryInputStream() == null)
        {
            error = getException(error);
            error.addError("primaryFile", 
                           getErrorMessage("errorFieldRequired", "primaryFile") );
        }
            
        // This throws only if errors remain, since the carried-over exception may have been left
        // empty.
        if (error != null && error.hasErrors())
        {
          throw error;
        }
    }
}
