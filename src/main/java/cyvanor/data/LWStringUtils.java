package cyvanor.data;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;

/**
 * Static helpers of the HDA data layer: escaping of HDA lines, lenient number and boolean
 * parsing, URL-encoded property lists and quiet closing of streams.
 */
public class LWStringUtils
{
	/** Hex digits for URL encoding. */
	protected static final char[] s_hexDigits = "0123456789ABCDEF".toCharArray();


	/**
	 * Escapes a value so that it fits on one HDA line: a backslash becomes "\\", a line feed
	 * "\n" and a carriage return "\r". decode (and LWDataBinder.decode in Java mode) reverses
	 * it. A null value is written as an empty line.
	 */
	public static String encode(String in)
	{
		if (in == null)
			return "";

		int length = in.length();
		int i = 0;
		for (; i < length; i++)
		{
			char c = in.charAt(i);
			if (c == '\\' || c == '\n' || c == '\r')
				break;
		}
		// Nothing to escape: the string itself is returned.
		if (i == length)
			return in;

		StringBuffer out = new StringBuffer(length + 8);
		out.append(in.substring(0, i));
		for (; i < length; i++)
		{
			char c = in.charAt(i);
			switch (c)
			{
				case '\\':
					out.append("\\\\");
					break;
				case '\n':
					out.append("\\n");
					break;
				case '\r':
					out.append("\\r");
					break;
				default:
					out.append(c);
			}
		}
		return out.toString();
	}

	/**
	 * Reverses encode: "\n" becomes a line feed, "\r" a carriage return and a backslash before
	 * any other character stands for that character, so "\\" gives one backslash. A lone
	 * backslash at the end is kept. Returns null for null.
	 */
	public static String decode(String in)
	{
		if (in == null)
			return null;

		int index = in.indexOf('\\');
		if (index < 0)
			return in;

		int length = in.length();
		StringBuffer out = new StringBuffer(length);
		out.append(in.substring(0, index));
		for (int i = index; i < length; i++)
		{
			char c = in.charAt(i);
			if (c == '\\' && i + 1 < length)
			{
				c = in.charAt(++i);
				if (c == 'n')
					c = '\n';
				else if (c == 'r')
					c = '\r';
			}
			out.append(c);
		}
		return out.toString();
	}

	/**
	 * Parses a decimal int, ignoring surrounding blanks; returns defaultValue if the string is
	 * null or not a number.
	 */
	public static int parseInteger(String str, int defaultValue)
	{
		if (str == null)
			return defaultValue;

		try
		{
			return Integer.parseInt(str.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Parses a decimal long, ignoring surrounding blanks; returns defaultValue if the string is
	 * null or not a number.
	 */
	public static long parseLong(String str, long defaultValue)
	{
		if (str == null)
			return defaultValue;

		try
		{
			return Long.parseLong(str.trim());
		}
		catch (NumberFormatException e)
		{
			return defaultValue;
		}
	}

	/**
	 * Reads a flag by its first character: "1", "t(rue)" and "y(es)" are true, "0", "f(alse)"
	 * and "n(o)" are false, in any case. Null, empty or anything else gives defaultValue.
	 */
	public static boolean convertToBool(String str, boolean defaultValue)
	{
		if (str == null || str.length() == 0)
			return defaultValue;

		switch (str.charAt(0))
		{
			case '1':
			case 't':
			case 'T':
			case 'y':
			case 'Y':
				return true;
			case '0':
			case 'f':
			case 'F':
			case 'n':
			case 'N':
				return false;
			default:
				return defaultValue;
		}
	}

	/**
	 * Writes properties as a URL-encoded list "name=value&name=value", in the order the
	 * Properties enumerate their keys. Letters, digits and ".-*_" are kept, a blank becomes '+',
	 * other ASCII characters become %XX; characters above ASCII are kept as they are and are
	 * converted by the writer's encoding. LWDataBinder.decode in CGI mode reverses the escaping.
	 */
	public static String propsToString(Properties props)
	{
		StringBuffer out = new StringBuffer();
		for (Enumeration e = props.propertyNames(); e.hasMoreElements();)
		{
			String key = (String)e.nextElement();
			if (out.length() > 0)
				out.append('&');
			appendUrlEncoded(out, key);
			out.append('=');
			appendUrlEncoded(out, props.getProperty(key));
		}
		return out.toString();
	}

	/**
	 * Appends str to out, URL-encoded as described in propsToString.
	 */
	protected static void appendUrlEncoded(StringBuffer out, String str)
	{
		int length = str.length();
		for (int i = 0; i < length; i++)
		{
			char c = str.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
				|| c == '.' || c == '-' || c == '*' || c == '_' || c >= 0x80)
			{
				out.append(c);
			}
			else if (c == ' ')
			{
				out.append('+');
			}
			else
			{
				out.append('%').append(s_hexDigits[(c >> 4) & 0xF]).append(s_hexDigits[c & 0xF]);
			}
		}
	}

	/**
	 * Closes a reader and a writer, either of which may be null; IOExceptions are ignored.
	 */
	public static void closeReaderAndWriter(Reader reader, Writer writer)
	{
		if (reader != null)
		{
			try
			{
				reader.close();
			}
			catch (IOException e)
			{
			}
		}
		if (writer != null)
		{
			try
			{
				writer.close();
			}
			catch (IOException e)
			{
			}
		}
	}

	/**
	 * Closes an output stream, an input stream and a reader, any of which may be null;
	 * IOExceptions are ignored.
	 */
	public static void closeStreams(OutputStream out, InputStream in, Reader reader)
	{
		if (out != null)
		{
			try
			{
				out.close();
			}
			catch (IOException e)
			{
			}
		}
		if (in != null)
		{
			try
			{
				in.close();
			}
			catch (IOException e)
			{
			}
		}
		closeReaderAndWriter(reader, null);
	}
}
