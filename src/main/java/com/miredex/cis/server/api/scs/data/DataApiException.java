package com.miredex.cis.server.api.scs.data;

/**
 * Unchecked exception thrown when the data API cannot build or read its data objects, for
 * example when a date format cannot be created.
 */
public class DataApiException extends RuntimeException
{
  /**
   * With only a cause, the message is the cause's toString(), or null when the cause is null.
   */
  public DataApiException(Throwable cause)
  {
    super(cause);
  }
}
