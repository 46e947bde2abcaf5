package com.miredex.cis.client.api.common;

import com.miredex.cis.client.context.IContext;

import java.util.Collection;

/**
 * A set of contexts, one per adapter, used by the common APIs that work across adapters.
 * The factory initializes it with a collection of contexts.
 */
public interface ICISCommonContext extends ICISObjectInitializable
{
    /**
     * Returns the context of the named adapter.
     *
     * @param adapterName the adapter name
     * @return IContext    the context, or null if there is none for the adapter
     */
    public IContext getContext(String adapterName);

    /**
     * Returns all contexts.
     *
     * @return Collection    the <code>IContext</code> objects
     */
    public Collection getContexts();
}
