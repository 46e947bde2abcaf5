package com.miredex.cis.server.event;

import com.miredex.cis.server.command.ICommandServerEvent;

/**
 * Indicates that an adapter has changed (added, deleted or updated).
 */
public interface IAdapterChangedEvent extends ICommandServerEvent {

    /**
     * Signifies that an adapter has been added
     */
    public static final int ADAPTER_ADDED = 1;
    
    /**
     * Signifies that an adapter has been deleted
     */
    public static final int ADAPTER_DELETED = 2;
    
    /**
     * Signifies that an adapter has been updated
     */
    public static final int ADAPTER_UPDATED = 3;
    
    /**
     * Returnes the adapter event type
     * @return the adapter event type
     */
    public int getAdapterEvent();
    
	/**
	 * Return the adapter type of the application adapter that 
	 * generated the event
	 * @return adapter type
	 */
	public String getAdapterType();

	/**
	 * Return the adapter name of the application adapter that 
	 * generated the event
	 * @return adapter name
	 */
	public String getAdapterName();

}
