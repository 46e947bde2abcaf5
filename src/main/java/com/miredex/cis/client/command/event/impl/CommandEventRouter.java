/*
 * Delivers application events to listeners chosen by event type. When a bean context is injected,
 * every bean of the listener type is wrapped in a Subscription and appended to one shared list.
 * publishEvent walks that list and calls onEvent on a listener for each of its declared types that
 * the event's class is assignable to. Registration and delivery lock the same list, so they never
 * interleave, and onEvent runs while that lock is held.
 */
package com.miredex.cis.client.command.event.impl;

import com.miredex.cis.client.command.ICommandBeanContext;
import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventListener;
import com.miredex.cis.client.command.event.ICommandEventRouter;
import com.miredex.cis.server.command.ICommandBeanContextAware;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Manages eventing between generic application events sources (subscriptions, callbacks)
 * <p>
 */
public class CommandEventRouter implements ICommandEventRouter, ICommandBeanContextAware {

    /** Collection of all registered subscriptions */
    private List m_subscriptions = new ArrayList(); // Subscription

    public CommandEventRouter() {
    }

    /**
     * Retrieve all registered subscriptions
     *
     * @return List of Subscription objects
     */
    public List getSubscriptions() {
        // Returns the live list itself; code that iterates or changes it should lock on it as
        // addListener and publishEvent do.
        return m_subscriptions;
    }

    public void setCommandBeanContext(ICommandBeanContext commandBeanContext) {
        // Autoregister all listeners
        Map listeners = commandBeanContext.getAllBeansOfType(ICommandEventListener.class);
        // A null map registers nothing; listeners added earlier stay registered.
        if (listeners != null) {
            // Register each with this router
            for (Iterator i = listeners.values().iterator(); i.hasNext();) {
                ICommandEventListener listener = (ICommandEventListener) i.next();
                addListener(listener);
            }
        }
    }

    public void addListener(ICommandEventListener eventListener) {
        // Add to subscriptions
        synchronized (getSubscriptions()) {
            // Duplicates are not checked, so adding one listener twice yields two subscriptions
            // and two calls per matching event.
            getSubscriptions().add(new Subscription(eventListener));
        }
    }

    public void publishEvent(ICommandApplicationEvent applicationEvent) {
        // Publish to all targeted subscribers
        synchronized (getSubscriptions()) {
            for (Iterator i = getSubscriptions().iterator(); i.hasNext();) {
                Subscription subscription = (Subscription) i.next();
                // Match event types
                for (int n = 0; n < subscription.getListener().getEventTypes().length; n++) {
                    // Matches are counted per type, not per listener: types {Object.class,
                    // Foo.class} with a Foo event call onEvent twice.
                    Class type = subscription.getListener().getEventTypes()[n];
                    // Ensure proper match
                    if (type.isAssignableFrom(applicationEvent.getClass())) {
                        // Publish
                        subscription.getListener().onEvent(applicationEvent);
                    }
                }
            }
        }
    }

    /** subscription storage structure */
    protected static class Subscription {

        protected ICommandEventListener m_listener = null;

        public Subscription(ICommandEventListener listener) {
            m_listener = listener;
        }

        public ICommandEventListener getListener() {
            return m_listener;
        }
    }
}
