/*
 * Applies new event-poller settings to one adapter. It first changes the running poller bean in
 * that adapter's context. Then, when persist is set, it writes a matching bean definition into the
 * adapter's "scs" configuration and saves it. Both steps take enabled and sleep from the same
 * ISCSEventPollerInfo, so the live and stored values match. The live change comes before any
 * persistence work, so a missing config or a failed save leaves the running poller already
 * updated.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.server.adapter.IAdapterConfig;
import com.miredex.cis.server.adapter.IAdapterConfigFactory;
import com.miredex.cis.server.adapter.IAdapterContext;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.server.api.scs.event.impl.SCSEventPoller;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.util.Collections;

import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.RootBeanDefinition;

/**
 * Update service event polling properties for a given adapter name.
 */
public class UpdateEventPollerCommand extends UCPMCommonCommand {
    /**
     * Names the adapter whose context holds the poller and, when m_persist is true, whose "scs"
     * configuration is written.
     */
    protected String m_adapterName = null;

    /**
     * Source of the enabled flag and sleep interval; execute dereferences it whenever the poller
     * bean exists or persisting is requested, so it must be set in those cases.
     */
    protected ISCSEventPollerInfo m_eventPoller = null;

    /**
     * False by default, which limits execute to the live update.
     */
    protected boolean m_persist = false;

    public String getAdapterName() {
        return m_adapterName;
    }

    public void setAdapterName(String adapterName) {
        this.m_adapterName = adapterName;
    }

    public ISCSEventPollerInfo getEventPoller() {
        return m_eventPoller;
    }

    public void setEventPoller(ISCSEventPollerInfo eventPoller) {
        this.m_eventPoller = eventPoller;
    }

    public boolean isPersist() {
        return m_persist;
    }

    public void setPersist(boolean persist) {
        this.m_persist = persist;
    }

    public Object execute(ICommandExecutionContext executeContext)
            throws CommandException {
        // Inform the poller
        IAdapterContext adapterContext = ((IAdapterConfigFactory) executeContext.getAdapterConfig()).getAdapterContext(getAdapterName());
        // An adapter without this bean gets no live change, but the persist branch below still
        // runs when requested.
        if (adapterContext.containsBean("contentServerEventProcessor")) {
            SCSEventPoller eventPoller = (SCSEventPoller) adapterContext
                    .getBean("contentServerEventProcessor");
            eventPoller.setEnabled(getEventPoller().isEnabled());
            eventPoller.setSleep(getEventPoller().getSleepInterval());
        }

        // Persist the configuration
        if (isPersist()) {
            IAdapterConfigFactory adapterConfigFactory = (IAdapterConfigFactory) executeContext
                    .getAdapterConfig();
            IAdapterConfig config = adapterConfigFactory
                    .getConfig(getAdapterName(), "scs");
            if (null == config) {
                // The message takes the adapter name as its single argument and is resolved with a
                // null locale.
                throw new CommandException(ResourceHelper.getMessageSource()
                        .getMessage(
                                "error.api.common.admin.cache.unable-to-update-event-polling",
                                new Object[] { getAdapterName() }, null));
            } else {
                // Make configuration update
                MutablePropertyValues propertyValues = new MutablePropertyValues();
                // Token
                propertyValues.addPropertyValue("adapterName",
                        "${cisadapter.attribute.name}");
                // Enabled and sleep are stored as string values, so a sleep interval of 30000, for
                // example, is written as "30000".
                propertyValues.addPropertyValue("enabled",
                        String.valueOf(getEventPoller().isEnabled()));
                propertyValues.addPropertyValue("sleep", String
                        .valueOf(getEventPoller().getSleepInterval()));
                // The services and the subject the adapter template gives its poller
                propertyValues.addPropertyValue("ucpmApi", new RuntimeBeanReference("UCPMAPI"));
                // Bean references are recorded by name only; they are resolved when the definition
                // is turned into a bean, not here.
                propertyValues.addPropertyValue("adapterConfigFactory",
                        new RuntimeBeanReference("AdapterConfigFactory"));
                // The poller is given a one-element subject list holding "documents".
                propertyValues.addPropertyValue("querySubjects",
                        Collections.singletonList("documents"));

                // The bean definition is built with the SCSEventPoller class, these properties
                // and the flag true. It replaces the "contentServerEventProcessor" entry in the
                // config.
                try {
                    // The class is loaded on the first persist and then reused; a missing class
                    // surfaces as NoClassDefFoundError, which the IOException handler below does
                    // not catch.
                    BeanDefinition beanDef = new RootBeanDefinition(
                            scsEventPollerClass == null ? (scsEventPollerClass = loadClassByName("com.miredex.cis.server.api.scs.event.impl.SCSEventPoller"))
                                    : scsEventPollerClass, propertyValues, true);

                    config.addBeanDefinition("contentServerEventProcessor",
                            beanDef);
                    adapterConfigFactory.saveConfig();
                } catch (IOException exp) {
                    // An IOException from adding the definition or from saving is rethrown as a
                    // CommandException, with the live change already applied.
                    throw new CommandException(exp);
                }

            }

        }
        // No value is produced on any successful path.
        return null;
    }
    
    /** Cached SCSEventPoller class, loaded by name on first use. */
    static Class scsEventPollerClass;
    /**
     * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked Error, so callers need
     * no throws clause.
     */
    static Class  loadClassByName(String ln) {
        try {
            return Class.forName(ln);
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    
}
