package com.miredex.cis.support.spring;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.io.PrettyXMLDomWriter;
import com.miredex.cis.support.spring.bean.SimpleBeanDefinitionRegistry;

import java.io.IOException;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.dbcp.SQLNestedException;
import org.springframework.beans.MutablePropertyValues;
import org.springframework.beans.PropertyValue;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.RuntimeBeanReference;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.xml.XmlBeanDefinitionReader;
import org.springframework.context.ApplicationContext;
import org.springframework.core.NestedRuntimeException;
import org.springframework.core.io.Resource;

/**
 * Helper class for managing and configuring the Spring framework
 */
public class SpringHelper
{
  /**
   * Get all beans of a specific type. The type can be a base class, derived class
   * or anything else as appropriate.
   *
   * @param context The application context with normal bean definitions
   * @param type The type or superclass of the beans to retrieve
   * @param recurseParents true if this call should also recurse to parent context
   *
   * @return A map with all matching beans. The key is the bean name and the value is an instance of that bean.
   */
  public static Map getBeansOfType(ApplicationContext context, Class type, boolean recurseParents)
  {
    // This map is filled in place with parent beans.
    Map beanTypes = context.getBeansOfType(type);

    // check parent
    if(recurseParents)
    {
      ApplicationContext parent = context.getParent();
      // This walks from the nearest ancestor to the root. putAll overwrites on name clashes, so
      // the most distant ancestor's bean wins over a same-named bean lower down.
      while(parent != null)
      {
        Map currentTypes = parent.getBeansOfType(type);
        beanTypes.putAll(currentTypes);
        parent = parent.getParent();
      }
    }

    return beanTypes;
  }

  /**
   * Serialize a property set from the bean definition to xml. The xml mimics the
   * same xml format used in the standard context configuration file
   *
   * @param beanName The name of the bean to serialize
   * @param beanDefinition The bean definition object to serialize
   * @return A string containing the xml for this bean in standard context property format
   * @throws IOException
   */
  public static String serializeToXml(String beanName, BeanDefinition beanDefinition)
      throws IOException
  {
    StringWriter sw = new StringWriter();
    PrettyXMLDomWriter domWriter = new PrettyXMLDomWriter(sw);

    //<bean class="com.miredex.cis.service.CISSecurityService" id="CISSecurityService">
    domWriter.startNode("bean");
    // The cast requires an AbstractBeanDefinition with a resolved bean class. Any other definition
    // type throws ClassCastException.
    domWriter.addAttribute("class", ((org.springframework.beans.factory.support.AbstractBeanDefinition)beanDefinition).getBeanClass().getName());
    domWriter.addAttribute("id", beanName);

    //  <property name="logWriter" ref="LogWriter"></property>
    MutablePropertyValues values = beanDefinition.getPropertyValues();
    PropertyValue[] propertyValues = values.getPropertyValues();
    for(int i=0; i<propertyValues.length; i++)
    {
      PropertyValue propertyValue = propertyValues[i];

      domWriter.startNode("property");
      domWriter.addAttribute("name", propertyValue.getName());

      //   <props>
      //     <prop key="HttpConnectTimeout">1000</prop>
      //   </props>

      if(propertyValue.getValue() instanceof RuntimeBeanReference)
      {
        domWriter.addAttribute("ref", ((RuntimeBeanReference)propertyValue.getValue()).getBeanName());
      }
      else if(propertyValue.getValue() instanceof java.util.Properties)
      {
        serializeValue((Properties)propertyValue.getValue(), domWriter);
      }
      else if(propertyValue.getValue() instanceof String[])
      {
        serializeValue((String[])propertyValue.getValue(), domWriter);
      }
      else if(propertyValue.getValue() instanceof Collection)
      {
        serializeValue((Collection)propertyValue.getValue(), domWriter);
      }
      else
      {
        // Everything else goes to the Object overload, including null, which is written as an
        // empty null element.
        serializeValue(propertyValue.getValue(), domWriter);
      }

      domWriter.endNode();
    }

    domWriter.endNode();

    return sw.toString();
  }

  /**
   * Serialize a string array
   *
   * @param values Values to serialize
   * @param domWriter Stream to write to
   * @throws IOException
   */
  protected static void serializeValue(String[] values, PrettyXMLDomWriter domWriter)
      throws IOException
  {
    domWriter.startNode("value");
    // The array is written as one comma-separated value, not as a list element.
    domWriter.setValue(StringTools.toCsv(values));
    domWriter.endNode();
  }

  /**
   * Serialize a properties object
   *
   * @param properties Values to serialize
   * @param domWriter Stream to write to
   * @throws IOException
   */
  protected static void serializeValue(Properties properties, PrettyXMLDomWriter domWriter)
      throws IOException
  {
    domWriter.startNode("props");
    for(Iterator it = properties.entrySet().iterator(); it.hasNext(); )
    {
      Map.Entry entry = (Map.Entry) it.next();
      domWriter.startNode("prop");
      // Every key and value must be a String, or these casts throw ClassCastException.
      domWriter.addAttribute("key", (String) entry.getKey());
      domWriter.setValue((String) entry.getValue());
      domWriter.endNode();
    }
    domWriter.endNode();
  }

  /**
   * Serialize a collection
   *
   * @param collection List to serialize
   * @param domWriter Stream to write to
   * @throws IOException
   */
  protected static void serializeValue(Collection collection, PrettyXMLDomWriter domWriter)
      throws IOException
  {
    domWriter.startNode("list");
    for(Iterator it = collection.iterator(); it.hasNext(); )
    {
      Object value = it.next();
      domWriter.startNode("value");
      // Each element is written with toString, so a null element throws NullPointerException.
      domWriter.setValue(value.toString());
      domWriter.endNode();
    }
    domWriter.endNode();
  }

  /**
   * Serialize an object
   *
   * @param object Object to serialize
   * @param domWriter Stream to write to
   * @throws IOException
   */
  protected static void serializeValue(Object object, PrettyXMLDomWriter domWriter)
      throws IOException
  {
    if(object == null)
    {
      // This writes an empty null element, the same element the context file uses for a null
      // value.
      domWriter.startNode("null");
      domWriter.endNode();
    }
    else
    {
      domWriter.startNode("value");
      domWriter.setValue(object.toString());
      domWriter.endNode();
    }
  }

  /**
   * Load a set of bean definitions without validating the xml
   *
   * @param resource Location of the bean configuration xml
   * @param classLoader Optional class loader for the bean classes
   *
   * @return a bean definition registry with the loaded beans
   */
  public static BeanDefinitionRegistry loadSimpleBeanDefinitions(Resource resource,
                                                                 ClassLoader classLoader)
  {
    BeanDefinitionRegistry beanRegistry = new SimpleBeanDefinitionRegistry();
    XmlBeanDefinitionReader beanReader = new XmlBeanDefinitionReader(beanRegistry);
    // A null loader leaves the reader's default bean class loader in place.
    if(classLoader != null)
      beanReader.setBeanClassLoader(classLoader);
    // Definitions load even when the xml does not validate against its DTD or schema.
    beanReader.setValidating(false);
    beanReader.loadBeanDefinitions(resource);

    return beanRegistry;
  }

  /**
   * Extract and return the root error
   *
   * @param error Throwable that is the worst case
   * @return The original error
   */
  public static Throwable getRootError(Throwable error)
  {
    // deal with invocation target exceptions first
    if(error instanceof InvocationTargetException)
    {
      // A null target keeps the InvocationTargetException itself as the starting point.
      Throwable cause = ((InvocationTargetException)error).getTargetException();
      if(cause != null)
        error = cause;
    }

    // next deal with nested runtime exceptions
    Throwable rootError = error;
    while(true)
    {
      Throwable nestedCause = null;
      // Only Spring nested runtime exceptions and DBCP SQL nested exceptions are unwrapped. Any
      // other type ends the walk even if it has a cause.
      if(rootError instanceof NestedRuntimeException)
      {
        nestedCause = ((NestedRuntimeException)rootError).getCause();
      }
      else if(rootError instanceof SQLNestedException)
      {
        nestedCause = ((SQLNestedException)rootError).getCause();
      }
      // stop at the innermost error that has no further cause
      if(nestedCause == null)
        break;
      rootError = nestedCause;
    }

    return rootError;
  }
}
