/*
 * Serializable holder describing one file by key, name, path, an optional open stream and a byte
 * length. Both constructors start the path equal to the filename, and neither sets m_filePostStr.
 */
package cyvanor.data;

import java.io.InputStream;
import java.io.Serializable;

public class LWFileInfo
	implements Serializable
{
	public String m_key = null;

	public String m_filename = null;
	public String m_filePostStr = null;
	public String m_filePath = null;
	
	public InputStream m_inputStream = null;
	public long m_fileByteLength = 0;

	
	public LWFileInfo(String key, String filename)
	{
		this.m_key = key;
		this.m_filename = filename;
		this.m_filePath = filename;
	}

	public LWFileInfo(String key, String filename, InputStream inputStream, long fileByteLength)
	{
		this.m_key = key;
		this.m_filePath = filename;
		this.m_filename = filename;
		this.m_inputStream = inputStream;
		this.m_fileByteLength = fileByteLength;
	}
}
