package com.miredex.cis.server.adapter;

import java.util.Map;

/**
 *  Encapsulates handling of error situations for an adapter context
 *
 *
 */
public interface IAdapterContextErrorHandler
{
  /**
   * Common ID of the bean associated with this handler
   */
  public static final String BEAN_ID = "adapterContextErrorHandler";

  /**
   * Recommends to throw an exception
   */
  public static final int ACTION_THROW_EXCEPTION = 0;
  /**
   * Recommends to swallow an exception
   */
  public static final int ACTION_SWALLOW_EXCEPTION = 1;

  /**
   * Recommends to reinitialize without an exception
   */
  public static final int ACTION_REINITIALIZE = 2;

  /**
   * Returns the action to perform in response to an encountered error
   */
  public int getActionForError(Throwable throwable);

  /**
   * Updates the adapter context properties in response to an exception
   * A possible use is toadd some runtime state information to the properties
   * @param properties The properties to update
   * @param throwable The throwable to use to update the properties
   */
  public void updateInitializationProperties(Map properties, Throwable throwable);
}
