package com.miredex.cis.server.api.scs.request.cache.file.impl;

import com.miredex.cis.server.adapter.IAdapterContextErrorHandler;
import com.miredex.cis.support.spring.SpringHelper;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanCreationException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * This error handler is used to provide spring context initialization
 * error handling for a specific set of beans which reference
 * SCSFileCache instances.
 */
public class SCSFileCacheContextErrorHandler implements IAdapterContextErrorHandler,
        ApplicationContextAware
{
    // Variables *************************************************************

    protected Log m_log = LogFactory.getLog(getClass());

    protected ApplicationContext m_applicationContext = null;
    /**
     * Defaults to an empty list, so no bean matches until names are configured; it may also be set
     * to null, which getActionForError checks for.
     */
    protected List m_cacheBeanNames = Collections.EMPTY_LIST;
    /**
     * Defaults to Exception, so any exception in a listed bean's creation chain matches.
     */
    protected Class m_cacheError = null;

    // Constructors **********************************************************

    public SCSFileCacheContextErrorHandler()
    {
        // setup the default SCSFileCache error class.
        m_cacheError = Exception.class;
    }

    // Accessor Methods ******************************************************

    /**
     * Returns the list of cache bean names that are referenced
     * and initialized as SCSFileCache instances.
     *
     * @return The list of cache spring bean names.
     */
    public List getCacheBeanNames()
    {
        return m_cacheBeanNames;
    }

    /**
     * Sets the list of cache spring bean names that can be referenced
     * and initialized with the context error handler.
     *
     * @param cacheBeanNames The cache bean names that are to be associated
     * with the error handler.
     */
    public void setCacheBeanNames(List cacheBeanNames)
    {
        m_cacheBeanNames = cacheBeanNames;
    }

    /**
     * Returns the error type class to setup an error action for in the case
     * an instance of the class is thrown during initialization of the
     * container context.
     *
     * @return The cache error class to handle.
     */
    public Class getCacheError()
    {
        return m_cacheError;
    }

    /**
     * Set the cache error type class to handle when constructing a cache instance.
     *
     * @param cacheError The cache error class to handle.
     */
    public void setCacheError(Class cacheError)
    {
        m_cacheError = cacheError;
    }

    /**
     * Sets the application context of this handler.
     *
     * @param context The application context of this handler.
     *
     * @throws BeansException Thrown if there is a spring related exception.
     */
    public void setApplicationContext(ApplicationContext context) throws BeansException
    {
        // Spring calls this, and updateInitializationProperties relies on it together with a
        // parent context to look up its message.
        m_applicationContext = context;
    }

    // Public Methods *******************************************************

    /**
     * Gets the action to take when handling the
     * given error being reviewed.
     *
     * @param adapterInitError The adapter initialization error.
     * @return The action of this error handler.
     */
    public int getActionForError(Throwable adapterInitError)
    {
        // 0 is the default action, meaning the error is not handled here; 2 asks that the
        // initialization properties be updated.
        int action = 0;

        // check for the available cache error.
        if (adapterInitError instanceof BeanCreationException)
        {
            BeanCreationException beanCreationExp = (BeanCreationException)adapterInitError;
            String beanName = beanCreationExp.getBeanName();
            // All conditions must hold: the failing bean is one of the configured cache beans, and
            // the cause chain contains the configured error class.
            if (beanName != null && getCacheBeanNames() != null && getCacheBeanNames().contains(beanName) &&
                beanCreationExp.contains(getCacheError()))
            {
                // update the initialization properties
                action = 2;
            }
        }

        // return the default.
        return action;
    }

    /**
     * Update the initialization properties after encountering the given
     * adapter initialization error.
     *
     * @param initProperties The adapter initialization properties.
     * @param adapterInitError The encountered initialization error.
     */
    public void updateInitializationProperties(Map initProperties, Throwable adapterInitError)
    {
        // update the properties where the cache is not enabled.
        initProperties.put("cisadapter.property.cacheFileEnabled", "false");

        // create the error message to display.
        String adapterName = (String)initProperties.get( "cisadapter.attribute.name" );
        // The root cause is logged because the BeanCreationException wrappers hide the actual
        // failure message.
        Throwable rootError = SpringHelper.getRootError(adapterInitError);
        // getParent() must not be null here, otherwise this throws; the arguments fill the adapter
        // name and root error message.
        String errorMessage = m_applicationContext.getParent().getMessage("error.scs.cache.file.not-available", new String[]{adapterName, rootError.getMessage()}, null);
        m_log.error(errorMessage);
        if (m_log.isDebugEnabled())
        {
            // The full stack trace is logged only at debug level, so the error log carries just
            // the message.
            m_log.debug("", rootError);
        }
    }
}
