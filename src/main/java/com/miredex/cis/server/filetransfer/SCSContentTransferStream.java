package com.miredex.cis.server.filetransfer;

import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.server.command.ICommandBeanContextAware;
import com.miredex.cis.support.io.SCSContentFileStream;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collection;

import org.springframework.core.io.Resource;

/**
 * Allows for serializable content transfers to take place. The stream contents
 * are published through a resource handler and only the resulting key is serialized.
 */
public class SCSContentTransferStream extends SCSContentFileStream implements ICommandBeanContextAware, ICISTransferStream {
    
    
    /** The resource handler used to publish and read the stream contents. */
    protected transient IResourceHandler m_resourceHandler = null;
    
    /** the name of the application adapter that is calling this method (required)*/
    protected String m_adapterName = "transfer";
    
    /** The key to the serialized file. */
    protected String m_secureFileKey = null;
    
    /** A flag indicating whether or not the file should be kept around. */
    protected boolean m_keepFileAfterClose = false;
    
    /**
     * The no-argument constructor leaves both the stream and the key null. Such an instance is
     * filled in by setters or by deserialization, where readObject restores the key.
     */
    public SCSContentTransferStream() {
        super();
    }

    /**
     * Constructs a TransferStream
     * @param inputStream an input stream representing the files contents
     * @param fileName the name of the file
     * @param mimeType the mime type
     * @param length the content length
     */
    public SCSContentTransferStream(InputStream inputStream, String fileName, String mimeType, long length) {
        super(inputStream, fileName, mimeType, length);
    }

    /**
     * Constructs a TransferStream
     * @param inputStream an input stream representing the files contents
     * @param fileName the name of the file
     * @param mimeType the mime type
     */
    public SCSContentTransferStream(InputStream inputStream, String fileName, String mimeType) {
        // Unlike the four-argument constructor, this one leaves the content length at the
        // superclass default.
        setInputStream(inputStream);
        setFileName(fileName);
        setContentType(mimeType);
    }
    
    /**
     * Creates a file transfer stream from a file resource
     * @param resource the resource used to create the file transfer stream
     * @throws IOException if there is a problem accessing the resource
     */
    public SCSContentTransferStream(Resource resource) throws IOException {
        setResource(resource);
    }

    /**
     * Sets the bean context within the transfer stream
     * @param commandBeanContext the command application
     */
    public void setCommandBeanContext(ICommandBeanContext commandBeanContext) {
        // The handler is looked up from the context instead of being serialized. The field is
        // transient, so after deserialization it stays null until this method or
        // setResourceHandler is called.
        setResourceHandler((IResourceHandler) commandBeanContext.getBean(
                IResourceHandler.BEAN_ID, IResourceHandler.class));
    }

    /**
     * Returns a property defined with the Content.
     * @param key the name of the property key
     * @return the value of the property
     */
    public String getProperty(String key) {
        return (String) getHeaders().get(key);
    }

    /**
     * Sets the property within the Content object.
     * @param name the name of the property
     * @param value the value of the property
     */
    public void setProperty(String name, String value) {
        getHeaders().put(name, value);
    }

    public Collection getPropertyNames() {
        return getHeaders().keySet();
    }
    
    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#getInputStream()
     */
    public InputStream getInputStream() throws IOException {
        // The stream is fetched lazily on the first call and then cached. When keep-after-close is
        // false, the handler is asked to remove the file once the stream is closed, so a second
        // read of the same key may find nothing.
        if (m_inputStream == null) {
            if (getResourceHandler() == null) {
                throw new IOException(ResourceHelper.getMessageSource().getMessage(
                        "error.cis.filetransfer.no-resourcehandler-available-to-deserialize-stream",
                         null, null));
            }
            // After deserialization the key may be an empty string rather than null. That happens
            // when no stream was present on the sending side, and this check does not catch it.
            if (getSecureFileKey() == null) {
                throw new IOException(ResourceHelper.getMessageSource().getMessage(
                        "error.cis.filetransfer.no-securefilekey-available-to-deserialize-stream",
                         null, null));
            }
            m_inputStream = getResourceHandler().readResource(
                    getSecureFileKey(), getAdapterName(), !isKeepFileAfterClose());
        }
        return m_inputStream;
    }
    
    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#setInputStream(java.io.InputStream)
     */
    public void setInputStream(InputStream inputStream) {
        super.setInputStream(inputStream);
    }    

    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#setFile(File)
     */
    public void setFile(File file) throws IOException {
        setFile(file, "application/octet-stream");
    }

    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#setFile(File, String)
     */
    public void setFile(File file, String contentType) throws IOException {
        super.setFile(file, contentType);
        // New content replaces the published copy, so the previously published resource is
        // released here. A failure during cleanup is swallowed so that setting the file still
        // succeeds.
        if (getSecureFileKey() != null && getResourceHandler() != null) {
            try {
                getResourceHandler().cleanupResource(getSecureFileKey(), getAdapterName());
            } catch (IOException exp) {
            }
        }
        // Clearing the key forces the new content to be republished the next time the stream is
        // serialized.
        setSecureFileKey(null);
    }

    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#setContentFileStream(com.miredex.cis.support.io.SCSContentFileStream)
     */
    public void setContentFileStream(SCSContentFileStream contentStream) throws IOException {
        // This reads the other stream's content, which may trigger its own lazy fetch from a
        // resource handler.
        setInputStream(contentStream.getInputStream());
        setFileName(contentStream.getFileName());
        setContentLength(contentStream.getContentLength());
        setContentType(contentStream.getContentType());
        setSecureFileKey(null);
    }

    /**
     * @see com.miredex.cis.support.io.SCSContentFileStream#setResource(org.springframework.core.io.Resource)
     */
    public void setResource(Resource resource) throws IOException {
        super.setResource(resource);
        setSecureFileKey(null);
    }

    /**
     * Gets the name of the Application Adapter generating this value.
     * @return the name of the Application Adapter
     */
    public String getAdapterName() {
        return m_adapterName;
    }

    /**
     * Sets the name of the Application Adapter generating this value.
     * @param adapterName the name of the Application Adapter
     */
    public void setAdapterName(String adapterName) {
        m_adapterName = adapterName;
    }

    /**
     * Return the resource handler
     * @return resource handler
     * @see #setResourceHandler(IResourceHandler)
     */
    public IResourceHandler getResourceHandler() {
        return m_resourceHandler;
    }

    /**
     * Sets the resource handler
     * @param resourceHandler the resource handler
     * @see #getResourceHandler()
     */
    public void setResourceHandler(IResourceHandler resourceHandler) {
        m_resourceHandler = resourceHandler;
    }

    /**
     * Tells the TransferStream to keep the file after it is closed. This
     * decision is usually left to the callback after the remote function
     * is exceuted.
     * @return <code>true</code> if the stream should keep the file around after the stream is closed
     */
    public boolean isKeepFileAfterClose() {
        return m_keepFileAfterClose;
    }

    /**
     * Tells the TransferStream to keep the file after it is closed. This
     * decision is usually left to the callback after the remote function
     * is exceuted.
     * @param keepFileAfterClose <code>true</code> if the stream should keep the file around after the stream is closed
     */
    public void setKeepFileAfterClose(boolean keepFileAfterClose) {
        m_keepFileAfterClose = keepFileAfterClose;
    }
    
    /**
     * Serialize the streams contents physically to a secure temporary file.
     * @throws IOException if there is a problem serializing the stream to a file
     */
    public void serializeStream() throws IOException {
        // Publishing happens only once. If a key already exists, the stream is not published
        // again.
        if (getSecureFileKey() != null) {
            return;
        }
        if (m_inputStream== null) {
            throw new IOException(ResourceHelper.getMessageSource().getMessage(
                    "error.cis.filetransfer.cannot-serialize-stream-inputstream-is-null",
                     null, null));
        }
        // getInputStream returns the cached stream here, because the check above guarantees it is
        // non-null. This call needs a resource handler to have been set, or it fails with a
        // NullPointerException.
        String secureKey = getResourceHandler().publishResource(
                getFileName(), getAdapterName(), getInputStream());
        setSecureFileKey(secureKey);
        // The local stream is dropped once it has been published. Later reads then go back through
        // the resource handler by key.
        m_inputStream = null;
    }
    
    /**
     * Gets the handle to the secure temporary file where the object is placed.
     * @return the key to access the secure file
     */
    public String getSecureFileKey() {
        return m_secureFileKey;
    }

    /**
     * Sets the handle to the secure temporary file where the object is placed.
     * If the value is set to null, then the updated content will be written out
     * to a new temporary file. The old file needs to be cleaned up in order to
     * ensure resources are removed, but there is a chance that the object is
     * still being used.
     * @param secureFileKey the key to access the secure file
     */
    public void setSecureFileKey(String secureFileKey) {
        m_secureFileKey = secureFileKey;
    }

    /**
     * Only the key is written, never the bytes. An unpublished stream is published first, which
     * needs a resource handler. If there is no stream, an empty key is written, because writeUTF
     * cannot take null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        if (getSecureFileKey() == null) {
            String secureKey = "";
            if (m_inputStream != null) {
                secureKey = getResourceHandler().publishResource(
                    getFileName(), getAdapterName(), getInputStream());
                setSecureFileKey(secureKey);
                m_inputStream = null;
            }
            // The key produced here is stored on this object and the local stream is dropped, so a
            // later serialization of the same instance reuses the published content.
            out.writeUTF(secureKey);
        } else {
            out.writeUTF(getSecureFileKey());
        }
    }
    
    private void readObject(ObjectInputStream in) throws ClassNotFoundException, IOException {
        in.defaultReadObject();
        // The key is always set, and it may be the empty string. The input stream stays null until
        // getInputStream fetches it through a resource handler.
        setSecureFileKey(in.readUTF());
    }
    
    /**
     * This methods tells the process that will be attempting to render this
     * stream that the URLs within the file have already been dealt with and
     * don't need to be adjusted for display somewhere else.
     *
     * @param isUrlsRewrittenForDisplay a boolean value indicating if the URLS have been rewritten.
     */
    public void setUrlsRewrittenForDisplay(boolean isUrlsRewrittenForDisplay) {
        // The flag is kept as the header "cis-urls-rewritten" holding "true" or "false", so it
        // travels with the other headers.
        addHeader("cis-urls-rewritten", Boolean.toString(isUrlsRewrittenForDisplay));
    }
    
    /**
     * Returns a value indicating if any URLS that are identified within the stream
     * have already been rewritten for display. By default, the system assumes that
     * URLS have not been rewritten.
     *
     * @return a boolean value indication if the URLS have been rewritten.
     */
    public boolean isUrlsRewrittenForDisplay() {
        boolean retVal = false;
        if (getHeaders().containsKey("cis-urls-rewritten")) {
            // Any header value other than a case-insensitive "true" counts as false.
            retVal = Boolean.valueOf(getHeader("cis-urls-rewritten")).booleanValue();
        }
        return retVal;
    }
}
