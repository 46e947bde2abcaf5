/*
 * Moves resources between a client and the file-transfer server, choosing between two paths. A
 * one-time probe stores a random 512-byte file, asks the server's "internal.filestream" command
 * API whether that key is local, and caches the answer. If the answer is true, reads and publishes
 * go straight to the inherited server handler and its restricted file manager. Otherwise reads
 * become an HTTP GET to the configured web path and publishes a POST whose XML reply carries the
 * new key. The facade, restricted file manager and application must be set before the handshake,
 * because the handshake runs the probe.
 */
package com.miredex.cis.server.filetransfer.impl;

import com.miredex.cis.client.api.internal.filestream.ICommandApplicationFilestreamAPI;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.client.command.ICommandApplicationAware;
import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandClientHandshakeAware;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.web.io.ClientHttpRequest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ClientResourceHandler extends ServerResourceHandler implements ICommandClientHandshakeAware, ICommandApplicationAware
{
    //==================================================================
    //  Instance variables
    //==================================================================

    /**
     * Local logger
     */
    protected Log m_log = LogFactory.getLog(getClass());

    /**
     * Command interface to the main command implementation
     */
    protected ICommandFacade m_commandFacade = null;

    /**
     * If <code>true</code>, the client can publish to the server filesystem directly,
     * thus there is no need to use an HTTP servlet interface.
     */
    protected boolean m_simpleContribute = false;

    /**
     * If <code>true</code>, {@link #isSimpleContribute()} has been called to
     * determine if the client and server are running in the same VM.  Used to
     * test a few file streaming methods.
     */
    protected boolean m_didCheck = false;

    /**
     * Address of the web servlet
     */
    protected String m_webPath = null;
    
    /**
     * The application instance, used to resolve property values
     */
    protected ICommandApplication m_commandApplication = null;


    
    //==================================================================
    //  Get / Set methods
    //==================================================================
    
    public ICommandFacade getCommandFacade()
    {
        return m_commandFacade;
    }
    
    /**
     * The facade is used only by the local-publish probe; if it is still null when the probe runs,
     * the probe fails and false is cached.
     */
    public void setCommandFacade(ICommandFacade commandFacade)
    {
        m_commandFacade = commandFacade;
    }
    
    public String getWebPath()
    {
        return m_webPath;
    }
    
    public void setWebPath(String webPath)
    {
        m_webPath = webPath;
    }
    
    /**
     * The application resolves the error messages below, so it must be set before any
     * missing-web-path or XML-parse error is raised.
     */
    public void setCommandApplication(ICommandApplication application)
    {
        m_commandApplication = application;
    }
    
    //==================================================================
    //  Public Methods
    //==================================================================
    
    /**
     * {@inheritDoc}
     */
    public void setClientHandshake(ICommandClientHandshake clientHandshake)
    {
    	// take the web path from the handshake unless already configured
    	if (getWebPath() == null)
    	{
    		// After this, the handshake runs the probe, so the cached local-or-remote decision is
    		// fixed here for the life of the handler.
    		setWebPath(clientHandshake.getWebTransferPath());
    	}
        
        // force set
        isSimpleContribute();
    }
    
    /**
     * {@inheritDoc}
     */
    public InputStream readResource(String secureKey, String namespace, boolean deleteOnClose) throws IOException
    {   
        // simple contribute
        if (isSimpleContribute())
        {
            // Same-JVM case: the key is resolved against the local restricted file manager,
            // including its timeout and delete-on-close behavior.
            return super.readResource(secureKey, namespace, deleteOnClose);
        }
        
        // check properties
        if (StringTools.isEmpty(getWebPath()))
        {
            // The message argument joins namespace and key with the platform separator, such as
            // "ns/abc" on Unix, to identify the resource.
            String msg = m_commandApplication.getMessage(
                    "error.io.resourcehandler.client.read.no-web-path", 
                    new String[]{namespace + File.separator + secureKey}, 
                    null);
            throw new IOException(msg);
        }
        
        // connect to servlet
        String servletURL = m_webPath + "?"
            + "key=" + URLEncoder.encode(secureKey, "UTF8")            
            + "&namespace=" + URLEncoder.encode(namespace, "UTF8");
        // Both values are form-encoded, so with key "a b" and namespace "x" the query becomes
        // "?key=a+b&namespace=x".
        URL url = new URL(servletURL);
        // The connection defaults to GET, and reading the response code below is what actually
        // sends the request.
        HttpURLConnection httpURLConnection = (HttpURLConnection)url.openConnection();
        if (httpURLConnection.getResponseCode() != HttpURLConnection.HTTP_OK)
        {
            // Any status other than 200, including redirects, is reported with the full URL and
            // the numeric code.
            throw new IOException(ResourceHelper.getMessageSource().getMessage(
                    "error.cis.filetransfer.unable-to-retrieve-file-from-url",
                    new Object[]{servletURL,
                                 Integer.toString(httpURLConnection.getResponseCode()) },
                    null));
        }

        // The caller owns this stream and must close it; deleteOnClose only has an effect on the
        // local path.
        return httpURLConnection.getInputStream();
    }
    
    /**
     * {@inheritDoc}
     */
    public String publishResource(String secureKey, String namespace, InputStream resource) throws IOException
    {
        if (isSimpleContribute())
        {
            // The inherited handler ignores secureKey and stores the stream under the namespace,
            // returning a newly generated key.
            return super.publishResource(secureKey, namespace, resource);
        }
        
        // check properties
        if (StringTools.isEmpty(getWebPath()))
        {
            String msg = m_commandApplication.getMessage(
                    "error.io.resourcehandler.client.write.no-web-path", 
                    new String[]{namespace + File.separator + secureKey}, 
                    null);
            // Remote publish uploads the stream as the "file" part, so the key is later read from
            // the reply element named "file".
            throw new IOException(msg);
        }
        
        // upload file
        return uploadFile(m_webPath, "file", secureKey, namespace, resource);
    }
    
    //==================================================================
    //  Protected methods
    //==================================================================
    
    /**
     * Returns <code>true</code> if the client and server are running in the
     * same JVM, i.e. can talk to each other directly.
     * 
     * @return The cached result of a one-time test; <code>false</code> if the
     *   test failed
     */
    protected boolean isSimpleContribute()
    {
        // did check, return
        if (m_didCheck) return m_simpleContribute;
        
        // test
        String key = null;
        // The probe file is kept in its own namespace so it cannot be confused with real
        // transfers.
        String namespace = "initialization-test";
        try
        {
            byte[] bytes = new byte[512];
            new Random().nextBytes(bytes);
            ByteArrayInputStream byteStream = new ByteArrayInputStream(bytes);
            // storeFile returns an encrypted key; keeping it lets the finally block remove the
            // probe file even when the API call fails.
            key = getRestrictedFileManager().storeFile(byteStream, namespace);
            ICommandApplicationFilestreamAPI commandFileStreamApi = 
                (ICommandApplicationFilestreamAPI) getCommandFacade().getCommandAPI("internal.filestream");
            // The server reports whether it can see the key and namespace just stored; only then
            // can both sides share one filesystem.
            Boolean isLocalPublish = commandFileStreamApi.isLocalPublish(key, namespace);
            
            m_simpleContribute = isLocalPublish.booleanValue();
        }
        catch (Exception exp)
        {
            // Any failure, including a null facade or file manager, leaves the result false. The
            // finally block still marks the check done, so it is never retried.
            m_log.warn("Error testing for local publish capabilities, defaulting to false", exp);
        }
        finally
        {
            m_didCheck = true;
            if (key != null)
            {
                try
                {
                    // A failed removal is ignored; a leftover probe file is simply subject to the
                    // manager's timeout on retrieval.
                    getRestrictedFileManager().removeFile(key, namespace);
                }
                catch (IOException ignored)
                {
                }
            }
        }
        
        return m_simpleContribute;
    }
    
    /**
     * Posts the stream as a multipart parameter together with the namespace, then returns the key
     * from the server's XML reply.
     */
    protected String uploadFile(String url, String name, String secureKey, String namespace, InputStream fileStream) throws IOException
    {
        ClientHttpRequest request = new ClientHttpRequest(new URL(url));
        request.setParameter(name, secureKey, fileStream);
        request.setParameter("namespace", namespace);
        InputStream responseStream = request.post();

        // The whole reply is buffered as text, decoded with the platform default charset, so it
        // can also be quoted in the parse-error message.
        StringBuffer responseBuf = new StringBuffer();
        InputStreamReader reader = new InputStreamReader(responseStream);
        try
        {
            char[] charBuf = new char[512];
            int read = 0;
            // The reply is read in 512-character chunks until end of stream; the reader is closed
            // in the finally block whatever happens.
            while ((read = reader.read(charBuf)) != -1)
            {
                responseBuf.append(charBuf, 0, read);
            }
        }
        finally
        {
            if (reader != null)
            {
                try
                {
                    reader.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
        
        // parse xml
        try
        {
            SAXReader saxReader = new SAXReader();
            // do not resolve external entities from the response
            saxReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            saxReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = saxReader.read(new StringReader(responseBuf.toString()));
            Element element = (Element)document.selectSingleNode("files/file[@name='" + name + "']");
            // If no element matches, the null element causes an exception here, which the catch
            // turns into the same IOException as malformed XML.
            return element.getTextTrim();
        }
        catch (Exception exp)
        {
            m_log.error("Error parsing XML", exp);
            String msg = m_commandApplication.getMessage(
                    "error.io.resourcehandler.client.xml-parse-error", 
                    new String[]{responseBuf.toString()}, 
                    null);
            // The original exception is attached as the cause, so the parser or lookup error stays
            // visible to callers.
            IOException error = new IOException(msg);
            error.initCause(exp);
            throw error;
        }
    }

}
