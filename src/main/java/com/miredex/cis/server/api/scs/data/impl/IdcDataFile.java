package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.server.api.scs.data.IDataFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An implementation of the IDataFile interface
 * 
 */
public class IdcDataFile implements IDataFile 
{
    protected String m_name = null;
    
    protected File m_file = null;

    /**
     * Construct the data file with the given file
     * 
     * @param name the name of the file (within the databinder)
     * @param file the file on the file system
     */
    public IdcDataFile(String name, File file)
    {
		super();
        m_name = name;
        m_file = file;
	}

	/**
     * @see com.miredex.cis.server.api.scs.data.IDataFile#getKey()
     */
    public String getKey()
    {
        return m_name;
    }

    /**
     * @see com.miredex.cis.server.api.scs.data.IDataFile#getInputStream()
     */
    public InputStream getInputStream() throws IOException
    {
        return new FileInputStream(m_file);
    }

    /**
     * @see com.miredex.cis.server.api.scs.data.IDataFile#getFileName()
     */
    public String getFileName()
    {
        return m_file.getName();
    }

	/**
	 * @see com.miredex.cis.server.api.scs.data.IDataFile#getLength()
	 */
	public long getLength() {
		return m_file.length();
	}
}
