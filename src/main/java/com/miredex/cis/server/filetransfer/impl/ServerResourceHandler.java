/*
 * Serves transfer resources straight from the server filesystem through an injected restricted
 * file manager. Publishing stores the stream under a namespace and returns the key the manager
 * generates. Reading turns a key back into its file and may delete that file on close. Cleanup
 * removes a file by key. The manager must be set before any of these calls.
 */
package com.miredex.cis.server.filetransfer.impl;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.filetransfer.IResourceHandler;
import com.miredex.cis.server.filetransfer.IRestrictedFileManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ServerResourceHandler implements IResourceHandler
{
    //==================================================================
    //  Instance variables
    //==================================================================

    private IRestrictedFileManager m_restrictedFileManager = null;

    //==================================================================
    //  Get / Set methods
    //==================================================================

    public IRestrictedFileManager getRestrictedFileManager()
    {
        return m_restrictedFileManager;
    }

    public void setRestrictedFileManager(IRestrictedFileManager restrictedFileManager)
    {
        m_restrictedFileManager = restrictedFileManager;
    }

    //==================================================================
    //  Public Methods
    //==================================================================

    /**
     * {@inheritDoc}
     */
    public String publishResource(String fileName, String relativePath, InputStream resource) throws IOException
    {
        // fileName is ignored. relativePath is used as the namespace, and the returned key is what
        // readResource and cleanupResource expect later.
        return getRestrictedFileManager().storeFile(resource, relativePath);
    }

    /**
     * {@inheritDoc}
     */
    public InputStream readResource(String secureKey, String namespace, final boolean deleteOnClose) throws IOException
    {
        // retrieveFile throws if the key does not match the namespace, the file is missing, or it
        // is older than the key timeout.
        final File file = getRestrictedFileManager().retrieveFile(secureKey, namespace);

        InputStream instream = new FileInputStream(file)
        {
            // Records that the delete step has run, so that closing the stream more than once
            // deletes at most once.
            boolean m_didDelete = false;

            /**
             * Whenever the stream is closed, make sure we delete the file if
             * the caller is asking us to. Otherwise it is still there and valid
             * for the timeout threshold.
             */
            public void close() throws IOException
            {
                try
                {
                    super.close();
                }
                finally
                {
                    // Locking the stream makes concurrent close calls run the delete check one at
                    // a time. The flag is set in the finally block, so a failed delete is never
                    // retried.
                    synchronized(this)
                    {
                        if (m_didDelete == false)
                        {
                            try
                            {
                                if (file != null && deleteOnClose)
                                {
                                    file.delete();
                                }
                            }
                            finally
                            {
                                // never try again
                                m_didDelete = true;
                            }
                        }
                    }
                }
            }

        };

        return instream;
    }

    /**
     * {@inheritDoc}
     */
    public void cleanupResource(String fileName, String relativePath) throws IOException
    {
        // fileName must be the key returned by publishResource, and relativePath its namespace.
        // The manager's boolean result is discarded.
        getRestrictedFileManager().removeFile(fileName, relativePath);
    }

    //==================================================================
    //  Protected methods
    //==================================================================

    protected boolean validateDirectory(String directory)
    {
        boolean isValid = false;
        if(StringTools.isEmpty(directory) == false)
        {
            File directoryObj = new File(directory);
            // True only for a non-empty path that exists, is a directory, and is writable. Null or
            // "" gives false.
            if(directoryObj.exists() && directoryObj.isDirectory() && directoryObj.canWrite())
            {
                isValid = true;
            }
        }
        return isValid;
    }

}
