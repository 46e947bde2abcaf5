package com.miredex.cis.server.filetransfer;

import java.io.IOException;
import java.io.InputStream;

/**
 * Manages resources that are passed around the system. When we pass objects
 * across the EJB, the objects are serialized and then sent back as a byte array.
 * In the case of large objects, like files, we don't want to serialize the
 * entire file out to the client during part of an EJB transaction. This interface
 * forces the developer to specifically deal with the files at one layer.
 */
public interface IResourceHandler {

    /**
     * This is the bean id that SCSContentTransferStream uses to look up the handler from the
     * command bean context. Renaming it breaks that lookup.
     */
    public static final String BEAN_ID = "ResourceHandler";

    /**
     * Publishes an input stream as a resource and returns a handle to the
     * resource which can be used to access the resource as a stream.
     * @param resourceFileName file name for the input stream that will be published
     * @param adapterName name of the adapter that is publishing the resource
     * @param resourceStream the stream to publish
     * @return a publish id string that can be used to later read the stream
     */
    public String publishResource(String resourceFileName, String adapterName, InputStream resourceStream) throws IOException;

    /**
     * Reads a published resource as an input stream. You can choose to keep the
     * input stream around if access to the resource is requested more than once, but
     * it is good practice to read and remove a publish to make sure temporary resources
     * are removed.
     * @param id the unique id returned by publishResource()
     * @param adapterName name of the adapter that has published the resource
     * @param removeFileAfterRead if <code>true</code> this will remove the file when the input stream is closed
     * @return an input stream for the file
     * @throws IOException if there is a problem creating the file
     */
    public InputStream readResource(String id, String adapterName, boolean removeFileAfterRead) throws IOException;

    /**
     * Removes a published resource. You should always call this method when finished
     * with a resource so it can be cleaned up and collected. A standard place to
     * call this method is in a <code>finally</code> block.
     * @param id the unique id returned by publishResource()
     * @param adapterName name of the adapter that has published the resource
     * @throws IOException if there is a problem removing the resource
     */
    public void cleanupResource(String id, String adapterName) throws IOException;
}
