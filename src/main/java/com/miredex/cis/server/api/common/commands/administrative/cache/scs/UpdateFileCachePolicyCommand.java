/*
 * Registers a file-cache policy with the named adapter's SCSFileCache bean and then empties that
 * cache; an adapter without the bean is left untouched.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;

import java.io.IOException;

/**
 * Update cache policy for a specific command name.
 */
public class UpdateFileCachePolicyCommand extends UCPMCommonCommand {
    protected String m_adapterName = null;

    protected ISCSFileCachePolicy m_cachePolicy = null;

    /**
     * Passed unchanged to the registrar together with the policy; false by default.
     */
    protected boolean m_persistConfig = false;

    public boolean isPersistConfig() {
        return m_persistConfig;
    }

    public void setPersistConfig(boolean persistConfig) {
        this.m_persistConfig = persistConfig;
    }

    public String getAdapterName() {
        return m_adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.m_adapterName = adapterName;
    }

    public ISCSFileCachePolicy getCachePolicy() {
        return m_cachePolicy;
    }

    public void setCachePolicy(ISCSFileCachePolicy cachePolicy) {
        this.m_cachePolicy = cachePolicy;
    }

    public Object execute(ICommandExecutionContext executeContext) throws CommandException {
        IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory)executeContext.getAdapterConfig();
        // The adapter config from the execution context must be an IAdapterConfigFactory, or this
        // cast fails.
        IAdapterContext applicationContext = adapterConfigFactory.getAdapterContext(getAdapterName());
        if ( ! applicationContext.containsBean("SCSFileCache")) {
            // ignore if the cache is not defined
            return null;
        }
        try {
            ISCSFileCache fileCache = (ISCSFileCache)applicationContext.getBean("SCSFileCache");
            // Clearing follows registration, so entries cached before the new policy are
            // discarded; if addCachePolicy throws, the cache is not cleared.
            fileCache.getCachePolicyRegistrar().addCachePolicy(getCachePolicy(), isPersistConfig());
            fileCache.clearCache();
            return null;
        } catch (IOException exp) {
            // An IOException from registration or clearing is rethrown as a CommandException.
            throw new CommandException(exp);
        }
    }
}
