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
import com.miredex.cis.support.io.DecoratorInputStream;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethod;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WebFileStreamHandler implements ISCSFileStreamHandler, ICommandApplicationAware
{
	protected Log m_log = LogFactory.getLog(getClass());
	protected Map m_httpClientMap = new HashMap();
	protected ICommandApplication m_commandApplication = null;
	protected IUCPMAPI m_ucpmApi = null;
	
	public WebFileStreamHandler()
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
		
		//if not a web vault we can't do anything
		if(!"web".equals(vaultType))
			return false;
		
		//determine what type of file we have
		boolean valid = false;
		// Get is available only when the prefix matching the file kind is set; other kinds are
		// refused.
		if(fileLocationResponse.getFileLocation().isVaultFile())
		{
			//grab the web vault url
			String httpPrefix = adapterConfig.getWebVaultPrefix();
			
			//determine if we have one set
			valid = !StringTools.isEmpty(httpPrefix);
		}else if(fileLocationResponse.getFileLocation().isWeblayoutFile())
		{
			//grab the web layout url
			String httpPrefix = adapterConfig.getWebLayoutPrefix();
			
			//determine if we have one set
			valid = !StringTools.isEmpty(httpPrefix);
		}
	
		//return result
		return valid;
	}

	/* (non-Javadoc)
	 * @see com.miredex.cis.server.api.scs.request.stream.ISCSFileStreamHandler#isPutAvailable(com.miredex.cis.client.api.scs.context.ISCSContext, com.miredex.cis.client.api.common.administrative.adapter.ISCSAdapterConfig)
	 */
	public boolean isPutAvailable(ISCSContext context, ISCSAdapterConfig adapterConfig)
	{		
		// This handler only reads; put is always reported unavailable, and putFileStream returns
		// null.
		return false;
	}
	
	public String putFileStream(ISCSContext context, ISCSAdapterConfig adapterConfig, ICISTransferStream contentStream) throws IOException
	{
		//put is not supported
		return null;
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
		String vaultID = adapterConfig.getWebVaultUserName();
		String vaultPassword = adapterConfig.getWebVaultPassword();
		
		//get the http client
		HttpClient httpClient = getHttpClientForAdapter(adapterConfig.getName(), vaultID, vaultPassword);
		
		//local vars
		String httpPrefix = null;
		
		//determine what type of file we have
		if(fileLocationResponse.getFileLocation().isVaultFile())
		{
			//grab the web vault url
			httpPrefix = adapterConfig.getWebVaultPrefix();
			
		}else if(fileLocationResponse.getFileLocation().isWeblayoutFile())
		{
			//grab the web layout url
			httpPrefix = adapterConfig.getWebLayoutPrefix();
		}
		
		//a prefix is required
		if (StringTools.isEmpty(httpPrefix))
			throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.request.stream.no-property-specified-for-adapter", new Object[] {"webVaultPrefix", adapterConfig.getName() }, context.getLocale()));
		
		String encodedPath = null;
		String relativeFilePath = fileLocationResponse.getFileLocation().getRelativePath();
		try
		{
			// Only spaces are escaped; other characters that are not valid in a URL are sent as
			// they appear in the relative path.
			encodedPath = StringTools.change(relativeFilePath," ","%20");
		}
		catch (Exception exp)
		{
			m_log.error(new StringBuffer().append("Error encoding url: ").append(relativeFilePath).toString(), exp);
			throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.request.stream.error-encoding-url", new Object[] {exp}, null));
		}
		
		//build url
		String documentUrl = new StringBuffer().
									append(PathHelper.ensureTrailingSlash(httpPrefix)).
									append(encodedPath).
									toString();
		
		//get web method
		GetMethod getMethod = new GetMethod(documentUrl);
		// Authentication is enabled only when a user name is configured, matching the credentials
		// set on the client.
		if(!StringTools.isEmpty(adapterConfig.getWebVaultUserName()))
			getMethod.setDoAuthentication(true);
		
		if (m_log.isDebugEnabled())
			m_log.debug(new StringBuffer().append("Attempting to retrieve file via web from url: ").append(documentUrl).toString());

		//access web resource
		int status = httpClient.executeMethod(getMethod);
		// Any status other than 200, including redirects and 206, is treated as failure. The
		// connection is released before the failure is reported.
		if (status != HttpStatus.SC_OK)
		{
			getMethod.releaseConnection();
			throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.request.stream.error-retrieving-file-via-url", new Object[] {documentUrl, Integer.toString(status)}, null));
		}
		
		//generate a new transfer stream
		ICISTransferStream transferStream = getUcpmApi().createTransferStream();
		// Value is -1 when the response has no Content-Length header.
		transferStream.setContentLength(getMethod.getResponseContentLength());
		
		//does the web stream have a content disposition header?
		Header header = getMethod.getResponseHeader("content-disposition");
		
		//do we have the content disposition
		if(header!=null)
		{
			//grab the header value
			String value = header.getValue();
			
			//check for the "filename="
			int index = value.lastIndexOf("filename=");
			// Takes the text after the last "filename=" to the end of the header, so trailing
			// parameters stay in the name. An empty value after "filename=" makes charAt(0) throw
			// StringIndexOutOfBoundsException. A lone quote becomes empty after the first
			// substring, and the next charAt then throws.
			if(index != -1)
			{
				//grab the file name
				String fileName = value.substring(index+9);
				
				//check to see if the first the filename starts with a double quote
				if(fileName.charAt(0)=='"')
				{
					// Surrounding quotes are stripped only when the value opens with one, e.g.
					// "\"a b.pdf\"" gives a b.pdf.
					fileName = fileName.substring(1);
					
					//check to see if the last char is a double quote
					if(fileName.charAt(fileName.length()-1)=='"')
					{
						//chop off last quote
						fileName = fileName.substring(0,fileName.length()-1);
					}
				}
				
				//set the file name.
				transferStream.setFileName(fileName);
			}
		}
		
		
		
		//hand the response body to the transfer stream
		transferStream.setInputStream(getMethod.getResponseBodyAsStream());
		
		//return the response stream
		return transferStream;
	}
	
	/**
	 * One client per adapter name, created on first use and kept for the life of the handler.
	 * Synchronized because the map is a plain HashMap shared by concurrent requests. Credentials
	 * are read only when the client is created, so later changes to that adapter's user or
	 * password are not picked up.
	 */
	protected synchronized HttpClient getHttpClientForAdapter(String adapterName, String userName, String password)
	{
		//get the client from the map for the specified adapter
		HttpClient httpClient = (HttpClient)m_httpClientMap.get(adapterName);
		
		//create http connection manager
		if (httpClient == null)
		{
			MultiThreadedHttpConnectionManager manager = new MultiThreadedHttpConnectionManager();
			// Stale checking makes pooled connections that the server has closed get tested before
			// reuse, at the cost of a short check per request.
			manager.getParams().setStaleCheckingEnabled(true);
			// Create an HTTP invoker, using the provided Http connection manager
	        httpClient = new HttpClient(manager);
	        
	        // Credentials apply to every host and realm (AuthScope.ANY); with no user name the
	        // client makes anonymous requests.
	        if(!StringTools.isEmpty(userName))
	        	httpClient.getState().setCredentials( AuthScope.ANY, new UsernamePasswordCredentials(userName, password));
	        
	        //put the client in the map
	        m_httpClientMap.put(adapterName, httpClient);
		}
	    
		return httpClient;
	}
	
	/**
	 * Wraps a response body so that closing it also returns the HTTP connection to the pool; the
	 * flag makes a second close release nothing more.
	 */
	protected static class HttpClientFileStream extends DecoratorInputStream
	{
		protected HttpMethod m_method = null;
		protected boolean m_didRelease = false;
		private final WebFileStreamHandler m_handler;
		
		public HttpClientFileStream(WebFileStreamHandler handler, InputStream inputStream, HttpMethod method)
		{
			super(inputStream);
			m_handler = handler;
			m_method = method;
		}

		public synchronized void close() throws IOException
		{
			//attempt the close operation
			try
			{
				//close the source stream
				super.close();
			}finally
			{
				//release http connection
				if (m_method != null && !m_didRelease)
				{
					// Runs in finally so the connection goes back to the pool even when closing
					// the body fails.
					m_method.releaseConnection();
					m_didRelease = true;
				}
			}
			
		}
	}
}
