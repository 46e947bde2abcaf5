/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

/**
 * A service refused a request; the message goes back as the StatusMessage of a StatusCode -1
 * reply.
 */
public class ServiceException extends Exception
{
    /**
     * Creates the exception with the message for the caller.
     */
    public ServiceException(String message)
    {
        super(message);
    }
}
