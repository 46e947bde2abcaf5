package com.miredex.cis.client.io;

import com.miredex.cis.client.command.ICommandBeanContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * A file or content stream passed to and returned from commands, with its name, length and
 * properties.
 */
public interface ICISTransferStream
{
    /**
     * Returns the file name of the content.
     *
     * @return file name
     */
    public String getFileName();

    /**
     * Sets the file name of the content.
     *
     * @param fileName file name
     */
    public void setFileName(String fileName);

    /**
     * Returns the length of the content.
     *
     * @return content length
     */
    public long getContentLength();

    /**
     * Sets the length of the content.
     *
     * @param contentLength content length
     */
    public void setContentLength(long contentLength);

    /**
     * Returns the stream of the content.
     *
     * @return input stream
     * @throws IOException if the content cannot be read
     */
    public InputStream getInputStream() throws IOException;

    /**
     * Sets the stream of the content.
     *
     * @param inputStream input stream
     */
    public void setInputStream(InputStream inputStream);

    /**
     * Uses a file as the content.
     *
     * @param file the file
     * @throws IOException if the file cannot be read
     */
    public void setFile(File file) throws IOException;

    /**
     * Returns a property defined with the content.
     *
     * @param key the name of the property key
     * @return the value of the property
     */
    public String getProperty(String key);

    /**
     * Sets the bean context the stream reads its content through.
     *
     * @param commandBeanContext the command bean context
     */
    public void setCommandBeanContext(ICommandBeanContext commandBeanContext);
}
