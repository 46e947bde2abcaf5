/*
 * Wraps a server response describing dynamic converter settings. Scalar settings are read as typed
 * properties, with zero passed as the default for the numeric ones. Template and format entries
 * are read as result sets. Each template getter reads a differently named result set as a single
 * row of the template interface, and all four share one class reference that is resolved by name
 * on first use.
 */
package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.scs.file.ISCSDynamicConverterConfigResponse;
import com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

public class SCSDynamicConverterConfigResponse extends SCSServerResponse
  implements ISCSDynamicConverterConfigResponse
{
  protected transient List m_conversionFormats = null;
  public static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.file.resources.dynamicconverterconfigresponse");
  static Class dynamicConverterTemplateClass;
  static Class docFormatClass;

  public String getDefaultLayout()
  {
    return getStringProperty("defaultLayout");
  }

  public String getDefaultTemplate()
  {
    return getStringProperty("defaultTemplate");
  }

  public long getMaxFileSize()
  {
    // Passes 0 as the default, as getNumberCriteria and getTimeout also do.
    return getLongProperty("maxFileSize", 0L);
  }

  public int getNumberCriteria()
  {
    return getIntProperty("numberCriteria", 0);
  }

  public long getTimeout()
  {
    return getLongProperty("timeout", 0L);
  }

  public String getViewFormat()
  {
    return getStringProperty("viewFormat");
  }

  public List getConversionFormats()
  {
    // Splits the stored comma-separated value with StringTools. When that yields null, the shared
    // immutable Collections.EMPTY_LIST is returned instead, so callers never see null but must not
    // add to the result.
    List csvFormats = StringTools.getListFromCsv(getStringProperty("conversionFormats"));
    return csvFormats != null ? csvFormats : Collections.EMPTY_LIST;
  }

  public ISCSDynamicConverterTemplate getScriptTemplate()
  {
    // The first template getter to run loads the interface into dynamicConverterTemplateClass,
    // which getLayoutTemplate, getGUITemplate and getWirelessTemplate then reuse; only the result
    // set name differs between them.
    return (ISCSDynamicConverterTemplate)getResultSetSingleRow("scriptTemplate", dynamicConverterTemplateClass == null ? 
      (dynamicConverterTemplateClass = loadClass("com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate")) : dynamicConverterTemplateClass);
  }

  public ISCSDynamicConverterTemplate getLayoutTemplate()
  {
    return (ISCSDynamicConverterTemplate)getResultSetSingleRow("layoutTemplate", dynamicConverterTemplateClass == null ? 
      (dynamicConverterTemplateClass = loadClass("com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate")) : dynamicConverterTemplateClass);
  }

  public ISCSDynamicConverterTemplate getGUITemplate()
  {
    return (ISCSDynamicConverterTemplate)getResultSetSingleRow("GUITemplate", dynamicConverterTemplateClass == null ? 
      (dynamicConverterTemplateClass = loadClass("com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate")) : dynamicConverterTemplateClass);
  }

  public ISCSDynamicConverterTemplate getWirelessTemplate()
  {
    return (ISCSDynamicConverterTemplate)getResultSetSingleRow("wirelessTemplate", dynamicConverterTemplateClass == null ? 
      (dynamicConverterTemplateClass = loadClass("com.miredex.cis.client.api.scs.file.ISCSDynamicConverterTemplate")) : dynamicConverterTemplateClass);
  }

  public List getDocFormats()
  {
    // Unlike the template getters, this returns every row of docFormats, typed by a
    // document-package interface with its own cached class field.
    return getResultSet("docFormats", docFormatClass == null ? 
      (docFormatClass = loadClass("com.miredex.cis.client.api.scs.document.ISCSDocFormat")) : docFormatClass);
  }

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
