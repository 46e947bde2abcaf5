package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSServerBinder;
import com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags;
import com.miredex.cis.common.exception.ParameterValidationException;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.impl.SCSCommand;

public class ContentCheckinCommand extends SCSCommand
{
	protected String m_primaryFile = null;
	protected String m_alternateFile = null;
    protected ISCSContent m_content = null;
	protected ISCSCheckinFlags m_checkinFlags = null;
    
    public ContentCheckinCommand()
    {
    	super();
    }
    
    public ISCSContent getContent()
    {
        return m_content;
    }
    public void setContent(ISCSContent content)
    {
        m_content = content;
    }

	public ISCSCheckinFlags getCheckinFlags()
	{
		return m_checkinFlags;
	}
	public void setCheckinFlags(ISCSCheckinFlags checkinFlags)
	{
		m_checkinFlags = checkinFlags;
	}
    
    /**
     * This value represents the location of the primary file on the file system 
     * to be used by the server during processing.
     */
    public String getPrimaryFile()
    {
        return m_primaryFile;
    }
    /**
     * This value represents the location of the primary file on the file system 
     * to be used by the server during processing.
     */
    public void setPrimaryFile(String fileName)
    {
        m_primaryFile = fileName;
    }

	/**
	 * This value represents the location of the alternate file on the file system 
	 * to be used by the server during processing.
	 */
	public String getAlternateFile()
	{
		return m_alternateFile;
	}
	/**
	 * This value represents the location of the alternate file on the file system 
	 * to be used by the server during processing.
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
         // The superclass fills the binder first, so values merged below are applied after its
         // entries.
         serverBinder = super.populateBinder(serverBinder);
         
         // The author is filled in only when blank, from the context's user, and is written back
         // onto the caller's content object, so it persists after the call; getContent() must not
         // be null here.
         if (StringTools.isEmpty(getContent().getAuthor()))
         {
             getContent().setAuthor(getSCSContext().getIdcUser());
         }
         serverBinder.mergeObject(getContent());
		// Flags are optional; when absent nothing is merged and the server's defaults apply.
		if(getCheckinFlags() != null)
		{
			serverBinder.mergeObject(getCheckinFlags());
		}
		 
         // The primary file property is always set, even when the path is null, since validate()
         // is expected to have rejected that case.
         serverBinder.setProperty("primaryFile", getPrimaryFile());
		// The alternate file is optional and is left out of the binder entirely when unset.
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
            // Any primaryFile error from the superclass is dropped so that this class alone
            // decides whether that field is missing.
            exp.removeError("primaryFile");
            error = exp;
        }
		
	   if (getPrimaryFile() == null)
	   {
		   // getException reuses the error carried over from the superclass when there is one, so
		   // all field errors are reported together.
		   error = getException(error);
		   error.addError("primaryFile", 
						  getErrorMessage("errorFieldRequired", "primaryFile") );
	   }

       // The superclass exception may hold no errors once primaryFile is removed, so it is thrown
       // only if something remains.
       if (error != null && error.hasErrors())
       {
         throw error;
       }       
    }
}
