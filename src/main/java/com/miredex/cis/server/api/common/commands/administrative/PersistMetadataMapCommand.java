package com.miredex.cis.server.api.common.commands.administrative;

import com.miredex.cis.client.api.common.administrative.ICISCommonContributionMap;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommandExecutionContext;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.common.commands.impl.UCPMCommonCommand;
import com.miredex.cis.support.io.PrettyXMLDomWriter;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * Converts an ICISCommonMetadataMap to its XML string form, which can later be
 * parsed back by LoadMetadataMapCommand.
 *
 */
public class PersistMetadataMapCommand extends UCPMCommonCommand {

  /**
   * The metadata map to serialize.
   */
  protected ICISCommonMetadataMap m_metadataMap = null;

  /**
   * Get the metadata map.
   *
   * @return
   */
  public ICISCommonMetadataMap getMetadataMap() {
    return m_metadataMap;
  }

  /**
   * Set the metadata map.
   *
   * @param metadataMap
   */
  public void setMetadataMap(ICISCommonMetadataMap metadataMap) {
    m_metadataMap = metadataMap;
  }

  /**
   * Serialize the metadata map and return the XML string.
   */
  public Object execute(ICommandExecutionContext executeContext) throws CommandException {
    // The output nests metadata > adapter > common > map and adapter > contribution >
    // native/common, the layout that LoadMetadataMapCommand parses.
    StringWriter sw = new StringWriter();

    try {
      PrettyXMLDomWriter writer = new PrettyXMLDomWriter(sw);
      writer.startNode("metadata");

      // The metadata map must be set, because it is dereferenced here without a check.
      Iterator it = getMetadataMap().getAdapterNames().iterator();
      while(it.hasNext()) {
        String name = (String)it.next();
        Map adapterMap = getMetadataMap().getMapByAdapter(name);
        writer.startNode("adapter");
        writer.addAttribute("name", name);
        // The common block is written before any contribution and even when the adapter map is
        // empty, which gives an empty common element.
        serializeAdapterMap(writer, name, adapterMap);

        Collection documentTypes = getMetadataMap().getDocumentTypes(name);
        Iterator docTypeIterator = documentTypes.iterator();
        while(docTypeIterator.hasNext()) {
          String docType = (String)docTypeIterator.next();
          ICISCommonContributionMap contribMap = getMetadataMap().getContributionMap(name, docType);
          // Document types with no contribution map are skipped.
          if(contribMap != null) {
            writer.startNode("contribution");
            // An empty document type omits the type attribute, so on loading it is read back as
            // null.
            if(!StringTools.isEmpty(docType)) writer.addAttribute("type", docType);
            if(!StringTools.isEmpty(contribMap.getNativeType())) writer.addAttribute("native", contribMap.getNativeType());

            // Native fields are written before common fields; the element name for each entry is
            // chosen from isCommon(), not from the map it came from.
            serializeAdapterContribMap(writer, name, contribMap.getNativeContributionMap());
            serializeAdapterContribMap(writer, name, contribMap.getCommonContributionMap());

            writer.endNode();
          }
        }

        writer.endNode();
      }

      writer.endNode();
    } catch(IOException exp) {
      throw new CommandException(ResourceHelper.getMessageSource().getMessage("error.api.common.admin.error-serializing-metadata-map-object", null, null), exp);
    }

    return sw.toString();
  }

  /**
   * Turn an adapter metadata map into the appropriate element and append it to
   * the writer.
   *
   * @param writer Our PrettyXMLDomWriter for writing
   * @param adapterName The adapter name this map represents
   * @param adapterMap The map for this adapter
   * @throws IOException
   */
  protected void serializeAdapterMap(PrettyXMLDomWriter writer, String adapterName, Map adapterMap) throws IOException {
    writer.startNode("common");

    Iterator it = adapterMap.entrySet().iterator();
    while(it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      String commonName = (String)entry.getKey();
      ICISCommonMetadataMap.FieldEntry fieldEntry = (ICISCommonMetadataMap.FieldEntry)entry.getValue();

      writer.startNode("map");
      writer.addAttribute("name", commonName);
      writer.addAttribute("native", fieldEntry.getNativeName());
      // The native attribute is always written, but objectClass is left out when null, which the
      // loader reads back as null.
      if(fieldEntry.getObjectClass() != null) writer.addAttribute("objectClass", fieldEntry.getObjectClass());
      writer.endNode();
    }

    writer.endNode();
  }

  /**
   * Turn an adapter/doctype contribution field into the appropriate element
   * and append to the writer.
   *
   * @param writer Our PrettyXMLDomWriter for writing
   * @param adapterName The adapter name this map represents
   * @param contribMap The map for this adapter/doctype contribution
   * @throws IOException
   */
  protected void serializeAdapterContribMap(PrettyXMLDomWriter writer, String adapterName, Map contribMap) throws IOException {
    Iterator it = contribMap.entrySet().iterator();
    while(it.hasNext()) {
      Map.Entry entry = (Map.Entry)it.next();
      String name = (String)entry.getKey();
      ICISCommonContributionMap.ISCSContributionFieldEntry fieldEntry = (ICISCommonContributionMap.ISCSContributionFieldEntry)entry.getValue();

      if(fieldEntry.isCommon()) writer.startNode("common"); else writer.startNode("native");
      writer.addAttribute("name", name);
      if(fieldEntry.isHasDefaultValue()) writer.addAttribute("default", fieldEntry.getDefaultValue());
      // Override is written only when true, which matches the loader's default of false when the
      // attribute is absent.
      if(fieldEntry.isOverride()) writer.addAttribute("override", String.valueOf(fieldEntry.isOverride()));
      if(!StringTools.isEmpty(fieldEntry.getObjectClass())) writer.addAttribute("objectClass", fieldEntry.getObjectClass());

      writer.endNode();
    }
  }

}
