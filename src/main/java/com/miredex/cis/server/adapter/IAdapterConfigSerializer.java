package com.miredex.cis.server.adapter;

import java.util.Properties;

import org.dom4j.Element;

/**
 *  Serializes to/from adapter configuration objects and other objects into XML
 *
 *
 */

public interface IAdapterConfigSerializer
{

  /**
   * Serialize an adapter configuration into XML
   *
   * @param adapterConfig the adapter configuration to serialize
   * @param elementName the name of the root element for the generated XML document
   * @return the generated XML as an Element
   */
  public Element serializeAdapter(IAdapterConfig adapterConfig, String elementName);

  /**
   * Deserialize an adapter configuration from XML
   *
   * @param adapterConfigElement the XML element generated for an adapter configuration
   * @return the adapter configuration object
   */
  public IAdapterConfig deserializeAdapter(Element adapterConfigElement);

  /**
   * Serialize an adapter's properties set into XML
   *
   * @param properties the set of properties to serialize
   * @param elementName the name of the root element for the generated XML document
   * @return the generated XML as an Element
   */
  public Element serializeProperties(Properties properties, String elementName);

  /**
   * Deserialize an adapter's properties set from XML
   *
   * @param propertiesElement the XML element generated/containing the properties
   * @return the properties set deserialized from the XML element
   */
  public Properties deserializeProperties(Element propertiesElement);

}
