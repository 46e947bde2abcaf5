/*
 * Wraps a file opened for reading and records the time of the last open or read, so callers can
 * judge how long a file has sat idle. It also manages per-file temporary directories:
 * prepareTempFile builds a path inside a fresh random directory, and closeAndDelete or
 * deleteTempFileAndParentDir later remove both the file and that directory. init must run before
 * any read.
 */
package cyvanor.data;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Random;

public class EjbFile
{
	protected File m_file = null;
	protected FileInputStream m_fileInputStream = null;
	protected long m_lastAccess = 0;


	public EjbFile()
	{
	}

	public void init(String fileName)
	{
		try
		{
			m_file = new File(fileName);
			m_fileInputStream = new FileInputStream(fileName);
			m_lastAccess = System.currentTimeMillis();
		}
		catch(Exception e)
		{
			System.out.println("Unable to initialize the EjbFile '"+fileName+"'.");
			e.printStackTrace();
			// On failure every field is cleared, so getLastAccess returns 0 and the object holds
			// no file.
			m_file = null;
			m_fileInputStream = null;
			m_lastAccess = 0;
		}
	}

	public long getLastAccess()
	{
		return m_lastAccess;
	}

	public int read()
		throws IOException
	{
		int i = m_fileInputStream.read();
		// Updated after every read, including one that returns -1 at end of stream.
		m_lastAccess = System.currentTimeMillis();
		return i;
	}
	public int read(byte[] b)
		throws IOException
	{
		int i = m_fileInputStream.read(b);
		m_lastAccess = System.currentTimeMillis();
		return i;
	}
	public int read(byte[] b, int off, int len)
		throws IOException
	{
		int i = m_fileInputStream.read(b, off, len);
		m_lastAccess = System.currentTimeMillis();
		return i;
	}


	public void closeAndDelete()
	{
		LWStringUtils.closeStreams(null, m_fileInputStream, null);
		deleteTempFileAndParentDir(m_file);
	}

	public static void deleteTempFileAndParentDir(File file)
	{
		try
		{
			if( file != null && file.exists() )
			{
				File parentDir = file.getParentFile();
				// The parent directory is removed only if the file was its last entry, since
				// File.delete does not remove a non-empty directory.
				file.delete();
				parentDir.delete();
			}
		}
		catch(Exception e)
		{
			System.out.println("Unable to delete the temp file '"+file.getName()+"'.");
			e.printStackTrace();
		}
	}

	public static void deleteTempFileAndParentDir(String filePath)
	{
		if( filePath != null )
			deleteTempFileAndParentDir(new File(filePath));
	}


	public static String prepareTempFile(String fileName)
	{
		String tempFileName = null;
		try
		{
			// The path is relative, so the canonical form resolves it against the working
			// directory; this method creates only the directories, never the file.
			String tempDirName = "~temp/"+Long.toString(Math.abs(new Random().nextLong()))+"/";
			tempDirName = (new File(tempDirName)).getCanonicalPath();

			File tempDir = new File(tempDirName);
			tempDir.mkdirs();

			tempFileName = (new File(fileName)).getName();
			// Only the last name component is kept, e.g. 'a/b/report.pdf' becomes '<working
			// dir>/~temp/<random>/report.pdf'.
			tempFileName = (new File(tempDirName+"/"+tempFileName)).getCanonicalPath();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			tempFileName = null;
		}

		return tempFileName;
	}


	public String toString()
	{
		String retStr = "{ "+m_file.getName()+", "+String.valueOf(m_lastAccess)+" }";
		return retStr;
	}
}
