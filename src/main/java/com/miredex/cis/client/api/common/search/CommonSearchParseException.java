package com.miredex.cis.client.api.common.search;

import com.miredex.cis.common.exception.BaseRuntimeException;

/**
 * Reports that a common search query could not be translated into an adapter's native query,
 * for example because a common field name is not mapped for the adapter. It is unchecked, so it
 * can be thrown from within query translation callbacks.
 */
public class CommonSearchParseException extends BaseRuntimeException
{
    /**
     * Creates an exception with a message.
     *
     * @param message the exception message
     */
    public CommonSearchParseException(String message)
    {
        // Only the message is passed to the base class and no cause is chained, so the message
        // must explain the failure.
        super(message);
    }
}
