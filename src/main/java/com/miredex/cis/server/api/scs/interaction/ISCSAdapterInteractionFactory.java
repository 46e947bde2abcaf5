package com.miredex.cis.server.api.scs.interaction;

import java.util.Set;

/**
 * Interface for factories producing interaction handlers on a per adapter basis. 
 */
public interface ISCSAdapterInteractionFactory
{

    /**
     * Get the default interaction handler
     */
    public ISCSAdapterInteractionHandler getDefaultHandler();

    /**
     * Retrieve the set of names of the currently registered interaction handlers
     */
    public Set getInteractionHandlerNames();

    /**
     * Retrieve the interaction handler with the given name, or
     * <code>null</code> if none exist.
     */
    public ISCSAdapterInteractionHandler getInteractionHandler(String name);

    /**
     * Return the interaction handler for the given adapter
     */
    public ISCSAdapterInteractionHandler getInteractionHandlerForService(String adapterName);

    /**
     * Set the interaction handler with the given name
     */
    public void setInteractionHandler(String name, Object adapterInteractionHandler);

}
