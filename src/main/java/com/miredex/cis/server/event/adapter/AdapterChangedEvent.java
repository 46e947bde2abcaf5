package com.miredex.cis.server.event.adapter;

import com.miredex.cis.server.event.IAdapterChangedEvent;

import org.springframework.context.ApplicationEvent;

/**
 * The adapter name is stored as the event source, so it must be non-null: Spring's
 * ApplicationEvent rejects a null source.
 */
public class AdapterChangedEvent extends ApplicationEvent implements IAdapterChangedEvent {

    /** the string representation of the adapter type */
    protected String m_adapterType = null;

    /** the adapter event type */
    protected int m_adapterEvent = 0;

    /**
     * Create the application adapter event.
     * @param adapterName  name of the adapter
     * @param adapterType the type of adapter
     * @param adapterEvent the adapter event
     */
    public AdapterChangedEvent(String adapterName, String adapterType, int adapterEvent) {
        super(adapterName);
        m_adapterType = adapterType;
        // The event code is stored without checking it against ADAPTER_ADDED, DELETED or UPDATED.
        // Any int passes through unchanged.
        m_adapterEvent = adapterEvent;
    }
    
    /**
     * Returns the adapter event
     */
    public int getAdapterEvent()  {
        return m_adapterEvent;
    }

	/**
	 * Return the adapter type
	 */
	public String getAdapterType() {
	    return m_adapterType;
	}

	/**
	 * Return the adapter name
	 */
	public String getAdapterName() {
	    // The cast succeeds because the constructor always passes a String as the source.
	    return (String) getSource();
	}
}
