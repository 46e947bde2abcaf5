package com.miredex.cis.server.filetransfer.impl;

import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandClientHandshakeAware;
import com.miredex.cis.server.command.ICommandServerConfig;
import com.miredex.cis.server.filetransfer.IRestrictedFileManager;
import com.miredex.cis.support.file.FileHelper;
import com.miredex.cis.support.io.MD5;
import com.miredex.cis.support.security.Base64TextEncryptor;
import com.miredex.cis.support.security.ITextEncryptor;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Default implementation of {@link IRestrictedFileManager}
 *
 */
public class RestrictedFileManager implements IRestrictedFileManager, ICommandClientHandshakeAware
{
    //==================================================================
    //  Instance variables
    //==================================================================

    /**
     * Directory containing all restricted files
     */
    private String m_rootDirectory = null;


    /**
     * How long should the key live for retrieval (in milliseconds). 
     */
    private long m_keyTimeout = 1000 * 5 * 60; /* 5 minutes */

    /**
     * Salt for encryptor
     */
    private String m_keySalt = null;
    
    /**
     * Text encryptor used to encrypt path information in a key
     */
    private ITextEncryptor m_textEncryptor = null;

    //==================================================================
    //  Constructors
    //==================================================================

    /**
     * Default constructor
     */
    public RestrictedFileManager()
    {
        // Roots and salt stay null until their setters or the client handshake supply them.
        super();
    }

    //==================================================================
    //  Public Methods
    //==================================================================

    
    /**
     * Returns the text encryptor for this file manager instance
     * 
     * @see ITextEncryptor
     * 
     * @return Never null
     */
    public synchronized ITextEncryptor getTextEncryptor()
    {
        if (m_textEncryptor == null)
        {
            // The encryptor is built once, on first use, from whatever salt is current. Changing
            // the salt afterwards has no effect on keys.
            m_textEncryptor = new Base64TextEncryptor();
            m_textEncryptor.setPassword(getKeySalt());
        }
        return m_textEncryptor;
    }
    
    /**
     * Returns the number of milliseconds a file can exist for before it is
     * considered to be invalid.
     * 
     * @return The key timeout in milliseconds
     */
    public long getKeyTimeout()
    {
        return m_keyTimeout;
    }

    /**
     * @param keyTimeout The keyTimeout to set.
     */
    public void setKeyTimeout(long keyTimeout)
    {
        m_keyTimeout = keyTimeout;
    }
    
    /**
     * @return Returns the rootDirectory.
     */
    public String getRootDirectory()
    {
        return m_rootDirectory;
    }

    /**
     * @param rootDirectory The rootDirectory to set.
     */
    public void setRootDirectory(String rootDirectory)
    {
        m_rootDirectory = rootDirectory;
    }

    
    /**
     * {@inheritDoc}
     * <p>
     * Sets the root directory of this implementation to be the fileTransfer
     * directory specified in the {@link ICommandServerConfig} for this 
     * application, and the key salt to the handshake's file transfer salt.
     */
    public void setClientHandshake(ICommandClientHandshake clientHandshake)
    {
        // map to property
        setRootDirectory(((ICommandServerConfig)clientHandshake.getServerConfig()).getFileTransferDirectory());
        // Client and server must hold the same salt. Otherwise keys encrypted on one side cannot
        // be decrypted on the other.
        setKeySalt(clientHandshake.getFileTransferSalt());
    }
    
    
    /**
     * Sets the salt value for this manager
     * 
     * @param salt
     */
    public void setKeySalt(String salt)
    {
        m_keySalt = salt;
    }
    
    public String getKeySalt()
    {
        if (m_keySalt == null)
        {
            try
            {
                // The salt is only generated when none was set. A generated salt is local to this
                // instance, so keys made with it only work in this JVM.
                SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
    
                // Generate 128 bytes of pseudo-random
                byte[] bytes = new byte[128];
                sr.nextBytes(bytes);
    
                // Generate a 10 byte seed and seed new RNGs with it
                int seedByteCount = 10;
                byte[] seed = sr.generateSeed(seedByteCount);
                sr = SecureRandom.getInstance("SHA1PRNG");
                // This reseeded generator is never read. Only sr2, seeded with the same seed,
                // produces the salt bytes.
                sr.setSeed(seed);
    
                // Generate 64 pseudo-random bytes
                SecureRandom sr2 = SecureRandom.getInstance("SHA1PRNG");
                sr2.setSeed(seed);
                byte[] saltBytes = new byte[64];
                sr2.nextBytes(saltBytes);
    
                // Digest all the bytes using MD5
                MD5 md5 = new MD5();
                md5.update(saltBytes);
                // The salt is the MD5 hex string of 64 seeded bytes, always 32 hex characters.
                m_keySalt = md5.getHexString();
            }
            catch(NoSuchAlgorithmException e)
            {
                // If SHA1PRNG is unavailable, the salt falls back to a random long in decimal.
                m_keySalt = String.valueOf(new SecureRandom().nextLong());
            }            
        }
        return m_keySalt;
    }

    //======================================================================
    //  RestrictedFileManager methods
    //======================================================================    

    /**
     * {@inheritDoc}
     */
    public String storeFile(InputStream stream, String namespace) throws IOException
    {
        // where we putting this?
        String path = FileHelper.appendFilePath(getRootDirectory(), namespace, false);
        // Checked before writing, so a namespace holding ".." cannot place files outside the root.
        checkWithinRootDirectory(path);
        
        // write the file
        File file = FileHelper.writeUniqueFile(path, null, stream, true);
        // The key is the encryption of "namespace/filename". It carries no timestamp; expiry comes
        // from the file's modification time.
        return createKeyForStream(file, namespace);
    }

    /**
     * {@inheritDoc}
     */
    public boolean removeFile(String key, String namespace) throws IOException
    {
        // resolve the path from the key
        String path = createPathFromKey(key, namespace);
        // The decrypted relative path is joined to the root and checked again, so a forged key
        // cannot reach outside the root.
        path = FileHelper.appendFilePath(getRootDirectory(), path, false);
        checkWithinRootDirectory(path);
        
        // Delete the file
        return FileHelper.safeDelete(new File(path));
    }

    /**
     * {@inheritDoc}
     */
    public File retrieveFile(String key, String namespace) throws IOException
    {
        // resolve the path from the key
        String path = createPathFromKey(key, namespace);
        path = FileHelper.appendFilePath(getRootDirectory(), path, false);
        checkWithinRootDirectory(path);
        
        // make sure path exists
        File file = new File(path);
        if (file.exists() == false)
        {
            throw new FileNotFoundException(
                    ResourceHelper.getMessageSource().getMessage(
                            "error.cis.filetransfer.decrypted-file-path-does-not-exist",
                            new Object[] {file.getAbsolutePath() },
                            null));
        }

        // files older than the key timeout are deleted and rejected
        long time = System.currentTimeMillis() - file.lastModified();
        // Example: with the 300000 ms default, a file last modified 301000 ms ago is deleted and
        // rejected. Age 300000 is still accepted.
        if (time > getKeyTimeout())
        {
            FileHelper.safeDelete(file);
            throw new IOException(
                    ResourceHelper.getMessageSource().getMessage(
                            "error.cis.filetransfer.unable-to-retrieve-file-file-has-timed-out",
                            new Object[]{Long.toString(time)},
                            null));
        }

        return file;
    }

    /**
     * Creates a key that represents this file: the namespace and the file
     * name, encrypted with the text encryptor.
     * 
     * @param file to encode relative to root directory
     * @param namespace
     * 
     * @return Never null
     */
    protected String createKeyForStream(File file, String namespace)
    {        
        // namespace and file name
        String key = namespace + File.separator + file.getName();
        return getTextEncryptor().encrypt(key);
    }

    
    /**
     * Returns the path of a file relative to the root directory, decrypted
     * from the key.
     */
    protected String createPathFromKey(String key, String namespace) throws IOException
    {
        // The namespace stored inside the key must match the namespace argument.
        String path = getTextEncryptor().decrypt(key);
        String prefix = namespace + File.separator;
        if (path == null || !path.startsWith(prefix)
                || path.substring(prefix.length()).indexOf(File.separator) >= 0)
        {
            throw new IOException("Key does not belong to namespace: " + namespace);
        }
        return path;
    }

    /**
     * Ensures the given path resolves to a location inside the root directory.
     */
    private void checkWithinRootDirectory(String path) throws IOException
    {
        String rootDirectory = getRootDirectory();
        // Canonical paths resolve ".." and symlinks before the prefix test. A null root is treated
        // as the current directory.
        File root = new File(rootDirectory == null ? "" : rootDirectory).getCanonicalFile();
        File target = new File(path).getCanonicalFile();
        String rootPath = root.getPath();
        if (!rootPath.endsWith(File.separator))
        {
            // The trailing separator stops "/data/ft" from matching a sibling such as
            // "/data/ft2/x".
            rootPath = rootPath + File.separator;
        }
        if (!target.equals(root) && !target.getPath().startsWith(rootPath))
        {
            throw new IOException("Path is outside the file transfer directory: " + path);
        }
    }

}
