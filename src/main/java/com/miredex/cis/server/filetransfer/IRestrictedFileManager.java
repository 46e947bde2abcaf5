package com.miredex.cis.server.filetransfer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * The restricted file manager is responsible for creating and retrieving files.
 * Physically files are located in the platform temp directory. A public file key
 * is publically available to associate back to the referenced file.
 * 
 * The restricted file manager disperses files to a particular directory structure.
 * Files are created using the modulo of their files hashcode. The scheme guarantees
 * that files will be relatively evenly spread out in the directory structure and
 * facilitates the way the file manager goes and finds a file based on the hash code
 * of a given key that is associated with the file.
 * 
 * The file manager attempts to prevent against hackers writing program code to guess
 * the keys associated to the files. The method that is used is very simple and while
 * it essentially obfuscates the creation of the key, it is still dependant on the
 * value that is passed in uniquely identifying a file. And example of this would be
 * if you used a temporary file's path name. The salt property can be used to attempt
 * to make the key more secure.
 */
public interface IRestrictedFileManager {

    /**
     * This is the bean id under which the file manager is expected to be registered. Lookups by
     * this constant depend on it staying unchanged.
     */
    public static final String BEAN_ID = "RestrictedFileManager";

    /**
     * Gets the security salt used to thwart man-in-the-middle attacks for
     * obtaining a storage file. If the salt changes the key generated
     * for the inputString changes.
     * @return the security salt
     */
    public String getKeySalt();

    /**
     * Sets the security salt used to thwart man-in-the-middle attacks for
     * obtaining a storage file. If the salt changes the key generated
     * for the inputString changes.
     * @param keySalt the security salt
     */
    public void setKeySalt(String keySalt);
    
    /**
     * Store the input stream as a file in the temporary file manager.
     * This method accept either and contained value from inside the
     * CISTransferStream or an uncontained value which is interface to
     * the incoming binary. In the case of the CISTransferStream anything
     * that is function specific is being referenced off the stream object.
     * @param inputStream the value that is going to be stored or contained
     * @return s reference token so the object can be looked-up later on
     */
    public String storeFile(InputStream inputStream, String originalFileName)
            throws IOException;

    /**
     * Removes the file associated to the given key.
     * @return true is the file was removed
     */
    public boolean removeFile(String fileKey, String adapterName) throws IOException;

    /**
     * Retrieve the file by key token.
     * @param fileKey the given token that looks-up a file
     * @return the temporary file
     * @throws IOException
     */
    public File retrieveFile(String fileKey, String adapterName) throws IOException;

}
