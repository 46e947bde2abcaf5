package cyvanor.common;

import java.io.CharArrayWriter;
import java.io.PrintWriter;

/**
 * Exception class for reporting application specific
 * errors. Only has constructor functions to provide additional amount of 
 * information in exceptions.
 */
public class BeanException extends Exception
{
    /**
     * Stays -1 unless a constructor is given an explicit code; every constructor without one
     * assigns Errors.FAILED.
     */
    public int m_errorCode     = -1;

    /**
     * Creates a new BeanException object with -1 for an error code.
     * 
     * @param errMsg  An error message.
     */
    public BeanException(String errMsg)
    {
        super(errMsg);
        this.m_errorCode = Errors.FAILED;
    }

    /**
     * Creates a new BeanException object.
     *
     * @param errMsg  An error message.
     * @param errorCode An error code to be set.
     */
    public BeanException(int errorCode, String errMsg)
    {
        super(errMsg);
        this.m_errorCode = errorCode;
    }

    /**
     * Creates a new BeanException object.
     *
     * @param t  A Throwable object.
     */
    public BeanException(Throwable t)
    {
        // The message comes from getFullErrorMessage, so a RuntimeException cause puts its whole
        // stack trace into this exception's message.
        super(BeanException.getFullErrorMessage(t));
        this.m_errorCode = Errors.FAILED;
    }

    /**
     * Creates a new BeanException object with a specified error message
     * and -1 for an error code.
     *
     * @param msg  An error message.
     * @param t    A Throwable object.
     */      
    public BeanException(String msg, Throwable t)
    {
        // The caller's text and the cause's message are joined by one space; a null msg appears
        // literally as "null".
        super(msg + " " + BeanException.getFullErrorMessage(t));
        this.m_errorCode = Errors.FAILED;
    }

    /**
     * Creates a new BeanException object with a specified error message
     * and error code.
	 *
     * @param errorCode An error code to be set.
     * @param msg  An error message.
     * @param t    A Throwable object.
     */      
    public BeanException(int errorCode, String msg, Throwable t)
    {
        super(msg + " " + BeanException.getFullErrorMessage(t));
        this.m_errorCode = errorCode;
    }

    /**
     * Gets error message.
     * 
     * @param t  A Throwable object.
     */
    public static String getFullErrorMessage(Throwable t)
    {
        try
        {
            // A null Throwable still yields a readable message rather than a NullPointerException.
            if( t == null )
                return "Unknown error, null pointer given as error exception object.";

            String msg = null;
            // Runtime exceptions often carry no useful message, so their full stack trace is
            // captured instead of getMessage().
            if( t instanceof RuntimeException )
            {
                CharArrayWriter chW = new CharArrayWriter(  );
                PrintWriter writer = new PrintWriter(chW);
                t.printStackTrace(writer);
                msg = "Runtime error: ";
                msg += chW.toString();
            }
            else
            {
                msg = t.getMessage();
                if( msg == null )
                    msg = "Unknown error";
            }
            return msg;
        }
        catch( Throwable errorProcessingError )
        {
            return "Unknown system error.";
        }
    }
}
