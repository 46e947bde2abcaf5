package zendatra.common;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * File and directory helpers: directory checks, an in-process directory lock, encoded writers and
 * wildcard listing.
 */
public class FileUtils
{
    /** The JVM's default encoding under its Java name (for example "UTF8" or "Cp1252"). */
    public static String m_javaSystemEncoding =
        new OutputStreamWriter(new ByteArrayOutputStream()).getEncoding();

    /** The same encoding under its ISO / IANA name (for example "UTF-8"), as used in HTML. */
    public static String m_isoSystemEncoding = Charset.forName(m_javaSystemEncoding).name();

    /** Reserved directories (absolute path) mapped to the thread holding them. */
    protected static Hashtable s_reservedDirs = new Hashtable();

    /**
     * Makes sure dir exists (creating it and its parents if needed) and is a writable directory;
     * otherwise throws a ServiceException whose message is errMsg followed by the reason.
     */
    public static void validateDirectory(String dir, String errMsg) throws ServiceException
    {
        File file = new File(dir);
        String reason = null;
        if (!file.exists() && !file.mkdirs())
        {
            reason = LocaleUtils.encodeMessage("syFileUtilsUnableToCreateDir", null, dir);
        }
        else if (!file.isDirectory())
        {
            reason = LocaleUtils.encodeMessage("syFileUtilsNotADirectory", null, dir);
        }
        else if (!file.canWrite())
        {
            reason = LocaleUtils.encodeMessage("syFileUtilsDirNotWritable", null, dir);
        }
        if (reason != null)
        {
            throw new ServiceException(LocaleUtils.appendMessage(errMsg, reason));
        }
    }

    /**
     * Reserves a directory for the current thread, waiting while another thread holds it. A
     * thread that already holds it gets it again at once; one release frees it.
     */
    public static void reserveDirectory(String dir)
    {
        String key = new File(dir).getAbsolutePath();
        Thread me = Thread.currentThread();
        boolean interrupted = false;
        synchronized (s_reservedDirs)
        {
            while (true)
            {
                Object owner = s_reservedDirs.get(key);
                if (owner == null || owner == me)
                {
                    break;
                }
                try
                {
                    s_reservedDirs.wait();
                }
                catch (InterruptedException e)
                {
                    interrupted = true;
                }
            }
            s_reservedDirs.put(key, me);
        }
        if (interrupted)
        {
            me.interrupt();
        }
    }

    /**
     * Releases a directory reserved by {@link #reserveDirectory(String)}.
     */
    public static void releaseDirectory(String dir)
    {
        String key = new File(dir).getAbsolutePath();
        synchronized (s_reservedDirs)
        {
            s_reservedDirs.remove(key);
            s_reservedDirs.notifyAll();
        }
    }

    /**
     * Opens a buffered writer on the file (replacing its content) in the given Java encoding, or
     * the default one when enc is null.
     */
    public static Writer openDataWriter(File file, String enc) throws IOException
    {
        FileOutputStream out = new FileOutputStream(file);
        if (enc == null)
        {
            return new BufferedWriter(new OutputStreamWriter(out));
        }
        try
        {
            return new BufferedWriter(new OutputStreamWriter(out, enc));
        }
        catch (IOException e)
        {
            out.close();
            throw e;
        }
    }

    /**
     * Opens a buffered writer on the file named file in directory dir.
     */
    public static Writer openDataWriter(String dir, String file, String enc) throws IOException
    {
        return openDataWriter(new File(dir, file), enc);
    }

    /**
     * Returns the names of the entries in dir matching the pattern, where '*' stands for any run
     * of characters and '?' for exactly one. An unreadable directory gives an empty array.
     */
    public static String[] getMatchingFileNames(String dir, String pattern)
    {
        String[] names = new File(dir).list();
        if (names == null)
        {
            return new String[0];
        }
        List matches = new ArrayList();
        for (int i = 0; i < names.length; i++)
        {
            if (matchesWildcard(pattern, 0, names[i], 0))
            {
                matches.add(names[i]);
            }
        }
        return (String[])matches.toArray(new String[matches.size()]);
    }

    protected static boolean matchesWildcard(String pattern, int p, String name, int n)
    {
        while (p < pattern.length())
        {
            char ch = pattern.charAt(p);
            if (ch == '*')
            {
                for (int i = n; i <= name.length(); i++)
                {
                    if (matchesWildcard(pattern, p + 1, name, i))
                    {
                        return true;
                    }
                }
                return false;
            }
            if (n >= name.length() || (ch != '?' && ch != name.charAt(n)))
            {
                return false;
            }
            p++;
            n++;
        }
        return n == name.length();
    }
}
