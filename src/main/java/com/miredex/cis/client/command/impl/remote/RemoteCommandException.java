package com.miredex.cis.client.command.impl.remote;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.marshall.RemoteValueContainer;

/**
 * Carries a command failure from the server back to the client. The original exception travels
 * as serialized bytes, so the client can deserialize it with its own class loader (see
 * CommandFacade.executeCommand) and rethrow it.
 */
public class RemoteCommandException extends CommandException
{
    /** The original exception, serialized. */
    protected RemoteValueContainer m_remoteCause = null;

    /**
     * Wraps a command failure of the server.
     *
     * @param cause the exception raised by the real command
     */
    public RemoteCommandException(CommandException cause)
    {
        // The cause is not chained: it is only carried serialized, in the container.
        super(cause.getMessage());
        // The cause is serialized here, on the server. If any field of the cause cannot be
        // serialized, this constructor throws BaseRuntimeException and no RemoteCommandException
        // is built.
        m_remoteCause = new RemoteValueContainer(cause);
    }

    /**
     * Returns the original exception, serialized.
     *
     * @return container holding the original CommandException
     */
    public RemoteValueContainer getRemoteCause()
    {
        // The bytes are read back by the receiver, with the class loader it chooses, into the
        // original CommandException.
        return m_remoteCause;
    }
}
