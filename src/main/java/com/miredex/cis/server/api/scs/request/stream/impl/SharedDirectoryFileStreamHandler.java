package com.miredex.cis.server.api.scs.request.stream.impl;

import com.miredex.cis.client.api.IUCPMAPI;
import com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig;
import com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.util.PathHelper;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler;
import com.miredex.cis.support.file.FileHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves files from a vault directory mounted on this server ("mapped" vault type). Get and put
 * read and write the file system directly instead of going over the network.
 */
public class SharedDirectoryFileStreamHandler implements ISCSFileStreamHandler, ICommandApplicationAware
{
	protected Log m_log = LogFactory.getLog(getClass());
	protected ICommandApplication m_commandApplication = null;
	protected IUCPMAPI m_ucpmApi = null;

	public SharedDirectoryFileStreamHandler()
	{

	}
	
	public IUCPMAPI getUcpmApi()
	{
		return m_ucpmApi;
	}
	
	public void setUcpmApi(IUCPMAPI ucpmApi)
	{
		m_ucpmApi = ucpmApi;
	}
	
	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandApplicationAware#setCommandApplication(com.miredex.cis.client.command.ICommandApplication)
	 */
	public void setCommandApplication(ICommandApplication application)
	{
		m_commandApplication = application;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#isGetAvailable(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig, com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse)
	 */
	public boolean isGetAvailable(ISCSContext context, ISCSAdapterConfig adapterConfig, ISCSCISFileLocationResponse fileLocationResponse)
	{
		//get the content server vault type
		String vaultType = adapterConfig.getVaultType();
		
		//if not mapped we can't do anything
		if(!"mapped".equals(vaultType))
			return false;
		
		//determine what type of file we have
		boolean valid = false;
		// A location that is neither a vault nor a weblayout file leaves valid false, so get is
		// refused.
		if(fileLocationResponse.getFileLocation().isVaultFile())
		{
			//grab the mapped vault url
			String appServerVault = adapterConfig.getMappedServerVault();
			
			//determine if we have one set
			valid = !StringTools.isEmpty(appServerVault);
		}else if(fileLocationResponse.getFileLocation().isWeblayoutFile())
		{
			//grab the mapped weblayout url
			String appServerWeblayout = adapterConfig.getMappedServerWeblayout();
			
			//determine if we have one set
			valid = !StringTools.isEmpty(appServerWeblayout);
		}
	
		//return result
		return valid;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#isPutAvailable(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig)
	 */
	public boolean isPutAvailable(ISCSContext context, ISCSAdapterConfig adapterConfig)
	{		
		
		//get the content server vault type
		String vaultType = adapterConfig.getVaultType();
		
		//if not mapped we can't do anything
		if(!"mapped".equals(vaultType))
			return false;
		
		//get the mapped paths
		String appServerVault = adapterConfig.getMappedServerVault();
		// Both paths are needed for put: one to write the file locally, one to tell the content
		// server where that same file lives.
		String contentServerVault = adapterConfig.getContentServerVault();
		
		//if we do not have both entries we must fail
		return !StringTools.isEmpty(appServerVault) && !StringTools.isEmpty(contentServerVault);
	}

	
	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#isShouldContinueGet(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig, com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse, java.lang.Throwable)
	 */
	public boolean isShouldContinueGet(ISCSContext context, ISCSAdapterConfig config, ISCSCISFileLocationResponse fileLocationResponse, Throwable error)
	{
		//should not continue processing request
		return false;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#isShouldContinuePut(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig, java.lang.Throwable)
	 */
	public boolean isShouldContinuePut(ISCSContext context, ISCSAdapterConfig config, Throwable error)
	{
		//should not continue processing request
		return false;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#getFileStream(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig, com.miredex.cis.client.api.scs.component.cis.ISCSCISFileLocationResponse)
	 */
	public ICISTransferStream getFileStream(ISCSContext context, ISCSAdapterConfig adapterConfig, ISCSCISFileLocationResponse fileLocationResponse) throws IOException
	{
		//local vars
		String mappedLocation = "";
		
		//grab the mapped path
		if(fileLocationResponse.getFileLocation().isVaultFile())
		{
			// Null here is not guarded in this method; isGetAvailable is what reports an empty
			// mapped path as unavailable.
			mappedLocation = adapterConfig.getMappedServerVault();
		}else if(fileLocationResponse.getFileLocation().isWeblayoutFile())
		{
			mappedLocation = adapterConfig.getMappedServerWeblayout();
		}
		
		//generate the file url
		String fileUrl = getContentServerLocation(mappedLocation, fileLocationResponse.getFileLocation().getRelativePath());
		
		//the requested file must reside within the mapped directory
		File requestedFile = new File(fileUrl);
		// The relative path comes from the file location response, so the joined path is checked
		// against the mapped root before any file is opened. If neither vault nor weblayout
		// applies, the mapped location stays "" and the check is made against the current working
		// directory.
		if (!isWithinDirectory(new File(mappedLocation), requestedFile))
		{
			String msg = m_commandApplication.getMessage("error.scs.mapped-vault.unable-to-locate-file", new String[] { requestedFile.getAbsolutePath() }, context.getLocale());
			throw new IOException(msg);
		}
		
		//create the stream to return
		ICISTransferStream transferStream = getUcpmApi().createTransferStream();
		// Existence and readability are checked only after containment, so the error for a path
		// outside the mapped root never reveals whether that file exists.
		transferStream.setFile(getVaultFile(fileUrl, context.getLocale()));
		
		//return new input stream
		return transferStream;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#putFileStream(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig, com.miredex.cis.client.io.ICISTransferStream)
	 */
	public String putFileStream(ISCSContext context, ISCSAdapterConfig adapterConfig, ICISTransferStream contentStream) throws IOException
	{
		//get the appservers vault directory
		String appServerVaultDir = adapterConfig.getMappedServerVault();
		
		//get the vault path from the content servers vault direcotry
		String contentServerVaultDir = adapterConfig.getContentServerVault();
		
		//copy the file to the vault
		return copyFileToVault(contentStream.getFileName(), contentStream.getInputStream(), appServerVaultDir, contentServerVaultDir, context.getLocale());
			

	}
	
	/**
	 * Throws IOException with a localized message when the file is missing or unreadable, so
	 * callers never receive a File they cannot open.
	 */
	protected File getVaultFile(String path, Locale locale) throws IOException
	{
		//debug message
		if (m_log.isDebugEnabled())
			m_log.debug(new StringBuffer().append("trying to get file from server with URL [").append(path).append("]").toString());
		
		File file = new File(path);
		
		//check to see if file exists
		if (!file.exists())
		{
			//throw an exception because we could not find the file
			String msg = m_commandApplication.getMessage("error.scs.mapped-vault.unable-to-locate-file", new String[] { file.getAbsolutePath() }, locale);
			throw new IOException(msg);
		}
		
		//check to see if we can read the file
		if (!file.canRead())
		{
			//throw an exception because we could not read the file
			String msg = m_commandApplication.getMessage("error.scs.mapped-vault.unable-to-read-file", new String[] { file.getAbsolutePath() }, locale);
			throw new IOException(msg);
		}
		
		//return the file
		return file;
	}
	
	/**
	 * Joins the root and the relative path with exactly one slash between them, e.g. "/mnt/vault"
	 * and "doc/a.pdf" give "/mnt/vault/doc/a.pdf". The relative path is appended as is, so a
	 * leading slash or ".." in it passes through unchanged.
	 */
	protected String getContentServerLocation(String vaultDir, String relativeFilePath)
	{
		//generate the url
    	String filePath = new StringBuffer().
    							append(PathHelper.ensureTrailingSlash(vaultDir)).
    							append(relativeFilePath).
    							toString();
    		 		    	
    	//debug message
    	if (m_log.isDebugEnabled())
    		m_log.debug(new StringBuffer().
    							append("Vault location [").
    							append(filePath).
    							append("]").
    							toString()
    					);
		
		//return path
		return filePath;
	}
	
	/**
	 * Writes the stream into "~temp/" under the app server's mapped vault and returns the same
	 * file's path as seen from the content server, e.g. save dir "/mnt/vault", content dir
	 * "D:/vault" and stored name "a.doc" give "D:/vault/~temp/a.doc".
	 */
	protected String copyFileToVault(String fileName, InputStream fileStream, String saveDirectory, String contentVaultDirectory, Locale locale) throws IOException
	{
		//does the path end with a /?
		if(!saveDirectory.endsWith("/"))
			saveDirectory = new StringBuffer().append(saveDirectory).append("/").toString();
		
		//make the new folder the typical magic directory (~temp)
		saveDirectory = new StringBuffer().append(saveDirectory).append("~temp/").toString();
		
		// Stays false only when the folder was missing and mkdir failed. mkdir creates one level,
		// so the mapped vault itself must already exist.
		boolean hasPermissions = false;
		
		//make sure the application server can actually save a file
		//check to see if this folder exists
		File folder = new File(saveDirectory);
		if(!folder.exists())
		{
			//attempt to make the new directory
			hasPermissions = folder.mkdir();
			
			//should we write a log debug statement?
			if (m_log.isDebugEnabled())
	    		m_log.debug(new StringBuffer().
	    							append("Created new folder [").
	    							append(folder.getName()).
	    							append("] :").
	    							append(hasPermissions).
	    							toString()
	    					);
		}else //folder exists, we can continue the write process
		{
			// An existing folder is still checked with canWrite below, so this only means no
			// creation was needed.
			hasPermissions = true;
		}
		
		//check to make sure that we can actually write to this folder. 
		//if we have the premission to write we should be good since
		//the folder should exist at this point.
		if(hasPermissions)
		{
			//do we actually have permission at this point
			hasPermissions = folder.canWrite();
			
			//should we write a log debug statement?
			if (m_log.isDebugEnabled())
	    		m_log.debug(new StringBuffer().
	    							append("Checking write permissions for [").
	    							append(folder.getName()).
	    							append("] :").
	    							append(hasPermissions).
	    							toString()
	    					);
		}
		
		//did we not get permission to write to the folder
		if(!hasPermissions)
		{
			//write a warning out that we could not write
			m_log.warn(new StringBuffer().
					append("Incorrect permissions for folder [").
					append(folder.getAbsolutePath()).
					append("]").
					toString());
			
			// The same message is used for a permission failure and for a name that escapes the
			// folder, so the caller cannot tell the two apart.
			String msg = m_commandApplication.getMessage("error.scs.error.scs.mapped-vault.unable-to-write-file", new String[] { saveDirectory }, locale);
			throw new IOException(msg);
		}
		
		//the file must be written within the temp folder
		if (!isWithinDirectory(folder, new File(folder, fileName)))
		{
			String msg = m_commandApplication.getMessage("error.scs.error.scs.mapped-vault.unable-to-write-file", new String[] { saveDirectory }, locale);
			throw new IOException(msg);
		}
		
		//generate the new filename
		String tempFileName = new StringBuffer().append(saveDirectory).append(fileName).toString();
		
		//debug message
		if (m_log.isDebugEnabled())
			m_log.debug(new StringBuffer().
							append("Attempting to write file [").
							append(tempFileName).
							append("]")
							.toString()
					);

		//make sure that we get a unique file
		File file = FileHelper.writeUniqueFile(saveDirectory, fileName, fileStream, true);
		
		//debug message
		if (m_log.isDebugEnabled())
			m_log.debug(new StringBuffer().
							append("Wrote the file [").
							append(file.getAbsolutePath()).
							append("]")
							.toString()
					);
				
		
		//store the vault file name
		//generate the file url
		String localFileName = PathHelper.ensureTrailingSlash(contentVaultDirectory);
		// Uses file.getName() rather than fileName because writeUniqueFile may pick a different
		// name to avoid overwriting an existing file; the returned path must match the file
		// actually written.
		localFileName = new StringBuffer().append(localFileName).append("~temp/").append(file.getName()).toString();
		
		//debug message
		if (m_log.isDebugEnabled())
			m_log.debug(new StringBuffer().
							append("Local temp vault file name [").
							append(localFileName).
							append("]").
							toString()
					);
		
		//return the local vault name of the file
		return localFileName;
	}
	
	/**
	 * Canonical paths resolve "..", "." and symbolic links on both sides, so a relative path such
	 * as "../x" that escapes the directory is caught here. A separator is appended to the base
	 * first; without it a sibling such as "/vault2/a" would pass a check against "/vault" by plain
	 * prefix match.
	 */
	private static boolean isWithinDirectory(File directory, File file) throws IOException
	{
		String base = directory.getCanonicalPath();
		if (!base.endsWith(File.separator))
			base = base + File.separator;
		return file.getCanonicalPath().startsWith(base);
	}
}
