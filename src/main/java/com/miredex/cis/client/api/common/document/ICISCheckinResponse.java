package com.miredex.cis.client.api.common.document;

/**
 * The response of a check-in through the common document API; adapter specific responses
 * extend it.
 */
public interface ICISCheckinResponse
{
}
