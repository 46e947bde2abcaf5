/*
 * Checked exception carrying an integer error code, -1 unless given, whose message, when built
 * from a cause, comes from getFullErrorMessage and is combined with any extra message through
 * LocaleUtils.appendMessage.
 */
package zendatra.common;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

public class ServiceException extends Exception
{
	public int m_errorCode;

	public ServiceException(String errMsg)
	{
		super(errMsg);
		m_errorCode = -1;
	}

	public ServiceException(int errorCode, String errMsg)
	{
		super(errMsg);
		this.m_errorCode = errorCode;
	}

	public ServiceException(Throwable t)
	{
		super(ServiceException.getFullErrorMessage(t));
		this.m_errorCode = -1;
	}

	public ServiceException(String msg, Throwable t)
	{
		super(LocaleUtils.appendMessage(ServiceException.getFullErrorMessage(t), msg));
		this.m_errorCode = -1;
	}

	public ServiceException(int errorCode, String msg, Throwable t)
	{
		super(LocaleUtils.appendMessage(ServiceException.getFullErrorMessage(t), msg));
		this.m_errorCode = errorCode;
	}

	/**
	 * Never throws: any failure while building the text is swallowed and a fixed key returned
	 * instead.
	 */
	public static String getFullErrorMessage(Throwable t)
	{
		try
		{
			if (t == null)
			{
				return "!syServiceNullPointer";
			}
			String msg = null;
			// Runtime exceptions become their full stack trace, captured in memory and encoded
			// under syServiceRuntime.
			if (t instanceof RuntimeException)
			{
				CharArrayWriter chW = new CharArrayWriter();
				PrintWriter writer = new PrintWriter(chW);
				t.printStackTrace(writer);
				msg = LocaleUtils.encodeMessage("syServiceRuntime", null, chW.toString());
			}
			else if (t instanceof NullPointerException)
			{
				msg = "!syNullPointerException";
			}
			else
			{
				msg = t.getMessage();
				// A message-less cause gets a fixed key, and its stack trace goes to standard
				// error.
				if (msg == null)
				{
					msg = "!syUnknownError";
					t.printStackTrace();
				}
			}
			return msg;
		}
		catch (Throwable errorProcessingError)
		{
		}
		return "!syUnknownSystemError";
	}
}
