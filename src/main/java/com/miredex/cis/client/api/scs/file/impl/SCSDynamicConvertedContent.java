/*
 * Exposes one dynamically converted content item as read-only accessors over a property store
 * inherited from SCSPropertiesObject. Most getters read one named string or boolean property,
 * while the two ID getters copy the properties into an ID type. The superclass chain builds the
 * bundle list, and this class puts its own bundle first in it. The ID interfaces are resolved by
 * name once and cached in static fields.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.ISCSContentID;
import com.miredex.cis.client.api.scs.ISCSDocumentID;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConvertedContent;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

public class SCSDynamicConvertedContent extends SCSPropertiesObject implements ISCSDynamicConvertedContent
{
  /**
   * Loaded when the class initialises; if the bundle cannot be found, ResourceBundle.getBundle
   * throws MissingResourceException and the class fails to load.
   */
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.dynamicconvertedcontent");
  static Class contentIdClass;
  static Class documentIdClass;

  /**
   * Lets the superclass fill the list first, then inserts this bundle at index 0 so it sits ahead
   * of every bundle the superclasses added.
   */
  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    bundleList.add(0, s_res);
    return bundleList;
  }

  public ISCSContentID getContentID() {
    // On the first call the interface is resolved and stored in contentIdClass, and later calls
    // reuse it. A copy whose own content ID is null is reported as no ID at all rather than
    // returned empty.
    ISCSContentID id = (ISCSContentID)copyObject(contentIdClass == null ? (contentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSContentID")) : contentIdClass);
    if (id.getContentID() == null) {
      return null;
    }
    return id;
  }

  public ISCSDocumentID getDocumentID()
  {
    // Same lazy lookup as getContentID, cached separately in documentIdClass; a copy with a null
    // document ID yields null.
    ISCSDocumentID id = (ISCSDocumentID)copyObject(documentIdClass == null ? (documentIdClass = loadClass("com.miredex.cis.client.api.scs.ISCSDocumentID")) : documentIdClass);
    if (id.getDocumentID() == null) {
      return null;
    }
    return id;
  }

  public String getTemplateName()
  {
    return getStringProperty("templateName");
  }

  public String getFileFormat()
  {
    return getStringProperty("fileFormat");
  }

  public String getOutputFileName()
  {
    return getStringProperty("outputFileName");
  }

  public boolean isRuleMatched()
  {
    // Passes false as the default to getBooleanProperty.
    return getBooleanProperty("ruleMatched", false);
  }

  public String getConversionOutputDirectory()
  {
    return getStringProperty("conversionOutputDirectory");
  }

  public String getTemplateClass()
  {
    return getStringProperty("templateClass");
  }

  public String getOutputRelativeWebDirectory()
  {
    return getStringProperty("outputRelativeWebDirectory");
  }

  public String getLayoutName() {
    return getStringProperty("layoutName");
  }

  public String getTemplateFilePath() {
    return getStringProperty("templateFilePath");
  }

  public String getComputedLayoutName() {
    return getStringProperty("computedLayoutName");
  }

  public String getComputedTemplateName()
  {
    return getStringProperty("computedTemplateName");
  }

  public String getTemplateType()
  {
    return getStringProperty("templateType");
  }

  public String getOutputFilePath() {
    return getStringProperty("outputFilePath");
  }

  public String getLayoutFilePath() {
    return getStringProperty("layoutFilePath");
  }

  public String getOutputFullFileName() {
    return getStringProperty("outputFullFileName");
  }

  public String getOutputRelativePath() {
    return getStringProperty("outputRelativePath");
  }

  public String getOutputDirectory() {
    return getStringProperty("outputDirectory");
  }

  public String getInputFilePath() {
    return getStringProperty("inputFilePath");
  }

  public String getConversionOutputFileDirectory() {
    return getStringProperty("conversionOutputFileDirectory");
  }

  public String getConversionOutputFilePath() {
    return getStringProperty("conversionOutputFilePath");
  }

  /**
   * Turns the checked ClassNotFoundException from Class.forName into a NoClassDefFoundError, an
   * Error, so the getters that call it need no throws clause.
   */
  static Class loadClass(String fSClass)
  {
    try
    {
      return Class.forName(fSClass);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
