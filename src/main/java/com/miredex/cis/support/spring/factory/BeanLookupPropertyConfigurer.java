package com.miredex.cis.support.spring.factory;

import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 *  An extension of the PropertyPlaceholderConfigurer with the ability to resolve placeholders against
 * bean properties of a lookup bean factory.
 * <p/>
 * The algorithm works as follows:
 * <p/>
 * <ul>Using the configured properties (overlaid onto the default properties, if any)
 * <li>if the placeholder is not resolved by default spring behavior, matches <code>beanName.beanProperty</code>
 * and <code>lookupBeanFactory.containsBean(beanName)</code></li>
 * <p/>
 * then value = <code>BeanUtils.getProperty(lookupBeanFactory.getBean(beanName), beanProperty)</code>
 * </ul>
 */
public class BeanLookupPropertyConfigurer extends PropertyPlaceholderConfigurer
{
    /** The logging object for this instance. */
    protected Log m_log;
    /** The default properties. */
    protected Properties m_defaultProperties;
    /** The bean factory used for bean property lookups. */
    protected BeanFactory m_lookupBeanFactory;

    { // construction
        m_log = LogFactory.getLog(getClass());
        m_defaultProperties = null;
        m_lookupBeanFactory = null;
    }

    /**
     *  Return the lookup BeanFactory.
     *
     * @return  BeanFactory
     */
    public BeanFactory getLookupBeanFactory()
    {
        return m_lookupBeanFactory;
    }

    /**
     *  Set the lookup BeanFactory.
     *
     * @param  lookupBeanFactory  The lookup bean factory
     */
    public void setLookupBeanFactory(BeanFactory lookupBeanFactory)
    {
        m_lookupBeanFactory = lookupBeanFactory;
    }

    /**
     * Return the default properties.
     *
     * @return  Properties
     */
    public Properties getDefaultProperties()
    {
        return m_defaultProperties;
    }

    /**
     *  Set the default properties.
     *
     * @param  defaultProperties  The new defaultProperties value
     */
    public void setDefaultProperties(Properties defaultProperties)
    {
        m_defaultProperties = defaultProperties;
    }

    /**
     * Process with the given properties.
     *
     * @param   beanFactoryToProcess  the bean factory to process
     * @param   props                 the properties to apply
     *
     * @throws  BeansException        in case of errors
     */
    protected void processProperties(ConfigurableListableBeanFactory beanFactoryToProcess, Properties props)
        throws BeansException
    {
        // overlay these properties onto the default properties set
        if (m_defaultProperties != null)
        {
            // The defaults are chained as fallback entries rather than copied, so any key in props
            // wins over a default of the same name.
            Properties newProps = new Properties(m_defaultProperties);

            newProps.putAll(props);
            props = newProps;
        }
        super.processProperties(beanFactoryToProcess, props);
    }

    /**
     * Resolve the Placeholder.
     *
     * @param   placeholder  the placeholder to resolve
     * @param   props        the properties to resolve against
     *
     * @return  String
     */
    protected String resolvePlaceholder(String placeholder, Properties props)
    {
        // Normal lookup runs first; the bean lookup is only tried when the placeholder did not
        // resolve.
        String value = super.resolvePlaceholder(placeholder, props);

        if (value == null)
        {
            // assume free-form placeholder name then
            // first check for: beanName.beanProperty forms
            int index = placeholder.indexOf('.');

            // Splits at the first dot, so "a.b.c" gives bean "a" and property "b.c", which
            // BeanUtils reads as a nested path.
            if (index != -1)
            {
                String beanName = placeholder.substring(0, index);
                String beanProperty = placeholder.substring(index + 1);

                // if we have a bean with <beanName> reference
                // then lets go ahead and get the property by using BeanUtils lookup tricks.
                if (getLookupBeanFactory().containsBean(beanName))
                {
                    Object bean = getLookupBeanFactory().getBean(beanName);

                    // A failed property read is only logged; the value stays null and the
                    // placeholder counts as unresolved.
                    try
                    {
                        value = BeanUtils.getProperty(bean, beanProperty);
                    }
                    catch (Exception exp)
                    {
                        m_log.warn("Unable to get bean property [bean, property] - [" + beanName + ", " + beanProperty + "]", exp);
                    }
                }
            }
        }

        return (value);
    }
}
