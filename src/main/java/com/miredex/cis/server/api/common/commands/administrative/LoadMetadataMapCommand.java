/*
 * Builds a metadata map from XML text that is either set directly or read from a URL. execute
 * calls preExecute itself, which replaces the XML with the URL's content when a URL is set. It
 * then feeds the text to QDParser with a MetadataDeserializer handler. The handler tracks which
 * element it is in and its enclosing element. As matching elements open, it adds common mappings
 * and contribution fields to a fresh CISCommonMetadataMap. The resulting map is returned, and it
 * is empty when no XML was given.
 */
package com.miredex.cis.server.api.common.commands.administrative;

import com.miredex.cis.client.api.common.administrative.ICISCommonContributionMap;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.common.administrative.impl.CISCommonMetadataMap;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StreamUtil;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.spring.ResourceHelper;
import com.miredex.cis.support.xml.qdxml.DocHandler;
import com.miredex.cis.support.xml.qdxml.QDParser;
import com.miredex.cis.support.xml.qdxml.QDParserException;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.util.Map;

/**
 * Command to load an instance of an ICISCommonMetadataMap.
 *
 */
public class LoadMetadataMapCommand extends UCPMCommonCommand {

  /**
   * The XML to parse in execute(); loaded in preExecute() if a URL
   * was specified.
   */
  protected String m_xml = null;

  /**
   * The location of an XML file to load from.
   */
  protected transient URL m_url = null;

  /**
   * Get the location of the XML to load from.
   *
   * @return the url
   */
  public URL getUrl() {
    return m_url;
  }

  /**
   * Set the location of the XML to load from.
   *
   * @param url
   */
  public void setUrl(URL url) {
    m_url = url;
  }

  /**
   * Get the XML.
   *
   * @return
   */
  public String getXml() {
    return m_xml;
  }

  /**
   * Set the XML.
   *
   * @param xml
   */
  public void setXml(String xml) {
    m_xml = xml;
  }

  /**
   * Override preExecute to check to see if they specified a URL and if so, load
   * the XML content prior to executing.
   */
  public void preExecute(ICommandExecutionContext executeContext) throws CommandException {
    // The base class setup runs before the URL is read.
    super.preExecute(executeContext);

    // A URL takes precedence: its whole content overwrites any XML set through setXml.
    if(getUrl() != null) {
      try {
        setXml(StreamUtil.getStringFromStream(getUrl().openStream()));
      } catch(IOException exp) {
        // A failure to open or read the URL becomes a CommandException whose message names the URL
        // and whose cause is the IOException.
        throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-opening-from-url", new Object[] { getUrl() }, null), exp);
      }
    }
  }

  /**
   * Execute the command and return the ICISCommonMetadataMap object.
   */
  public Object execute(ICommandExecutionContext executeContext) throws CommandException {
    preExecute(executeContext); // reads the XML from the URL, if one was given
    Reader reader = null;
    // With no XML the reader stays null, so parsing is skipped and execute returns the handler's
    // empty map rather than failing.
    if(getXml() != null) reader = new StringReader(getXml());

    MetadataDeserializer deserializer = new MetadataDeserializer();
    if(reader != null) {
      try {
        // Any parse failure is wrapped in a CommandException with the original as cause, including
        // the QDParserException raised for a misplaced element.
        QDParser.parse(deserializer, reader);
      } catch(Exception exp) {
        throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-deserializing-map-object", null, null), exp);
      }
    }

    return deserializer.getMetadataMap();
  }

  /**
   * XML QDParser for processing an XML map file into the corresponding object.
   *
   */
  protected static class MetadataDeserializer implements DocHandler {

    public static final int METADATA_ELEMENT = 1;
    public static final int ADAPTER_ELEMENT = 2;
    public static final int MAP_ELEMENT = 3;
    public static final int CONTRIBUTION_ELEMENT = 4;
    public static final int COMMON_ELEMENT = 5;
    public static final int NATIVE_MAP_ELEMENT = 6;
    public static final int COMMON_MAP_ELEMENT = 7;

    /**
     * Holds the element codes for the current element and the one enclosing it. Only one level of
     * parent is kept, and endElement restores m_current from m_parent.
     */
    protected int m_current = 0;
    protected int m_parent = 0;
    protected ICISCommonMetadataMap m_metadataMap = new CISCommonMetadataMap();
    /**
     * Context captured from the enclosing adapter and contribution elements and read when child
     * elements add entries. Only m_adapter is reset when its element closes.
     */
    protected String m_adapter = null;
    protected String m_docType = null;
    protected String m_nativeType = null;

    public ICISCommonMetadataMap getMetadataMap() {
      return m_metadataMap;
    }

    public void startDocument() throws QDParserException {
      // no-op
    }

    public void endDocument() throws QDParserException {
      // no-op
    }

    public void startElement(String tag, Map attributes) throws QDParserException {
      // The parent is recorded before the current code changes. An unrecognised tag still shifts
      // m_parent but leaves m_current as it was.
      m_parent = m_current;
      if("metadata".equals(tag)) {
        m_current = METADATA_ELEMENT;
      } else if("adapter".equals(tag)) {
        m_current = ADAPTER_ELEMENT;
        m_adapter = (String)attributes.get("name");
      } else if("common".equals(tag) && m_parent == ADAPTER_ELEMENT) {
        m_current = COMMON_ELEMENT;
      } else if("contribution".equals(tag)) {
        m_current = CONTRIBUTION_ELEMENT;
        m_docType = (String)attributes.get("type");
        m_nativeType = (String)attributes.get("native");
      } else if("map".equals(tag)) {
        // A map element is accepted only directly inside the adapter's common section; anywhere
        // else parsing stops with an exception.
        if(m_parent != COMMON_ELEMENT) {
          throw new QDParserException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-illegal-location", new Object[] {"map", "common"}, null));
        } else {
          m_current = MAP_ELEMENT;
        }
        String common = (String)attributes.get("name");
        String nativeName = (String)attributes.get("native");
        String objectClass = (String)attributes.get("objectClass");

        // Each mapping is keyed to the adapter named by the enclosing adapter element.
        m_metadataMap.addMapping(common, objectClass, nativeName, m_adapter);
      } else if("native".equals(tag)) {
        if(m_parent != CONTRIBUTION_ELEMENT) {
          throw new QDParserException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-illegal-location", new Object[] {"native", "contribution"}, null));
        } else {
          m_current = NATIVE_MAP_ELEMENT;
        }

        String name = (String)attributes.get("name");
        String objectClass = (String)attributes.get("objectClass");
        String defaultValue = (String)attributes.get("default");
        // Override is true only when the attribute is exactly "true"; a missing attribute or
        // "TRUE" gives false.
        boolean override = "true".equals(attributes.get("override"));

        // The contribution map is looked up by adapter and document type and created on the first
        // field. Its native type therefore comes from the contribution element that first created
        // it.
        ICISCommonContributionMap contributionMap = m_metadataMap.getContributionMap(m_adapter, m_docType);
        if(contributionMap == null) contributionMap = m_metadataMap._createContributionMap(m_adapter, m_docType, m_nativeType);
        contributionMap.addNativeContributionField(name, objectClass, defaultValue, override);
      } else if("common".equals(tag) && m_parent == CONTRIBUTION_ELEMENT) {
        if(m_parent != CONTRIBUTION_ELEMENT) {
          throw new QDParserException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-illegal-location", new Object[] {"common", "contribution"}, null));
        } else {
          m_current = COMMON_MAP_ELEMENT;
        }

        String name = (String)attributes.get("name");
        String defaultValue = (String)attributes.get("default");
        boolean override = "true".equals(attributes.get("override"));

        ICISCommonContributionMap contributionMap = m_metadataMap.getContributionMap(m_adapter, m_docType);
        if(contributionMap == null) contributionMap = m_metadataMap._createContributionMap(m_adapter, m_docType, m_nativeType);
        contributionMap.addCommonContributionField(name, defaultValue, override);
      }
    }

    public void text(String str) throws QDParserException {
      // no-op
    }

    public void endElement(String tag) throws QDParserException {
      // Clearing the adapter on close means mappings outside any adapter element are recorded with
      // a null adapter.
      if("adapter".equals(tag)) m_adapter = null;
      m_current = m_parent;
    }

  }

}
