/*
 * Describes the local-publish check for the command catalogue: it files the command under the
 * internal.filestream category, declares key and namespace as string fields, and exposes one
 * method, isLocalPublish, that takes both and returns a Boolean. The fields are built once in the
 * constructor and kept in a map keyed by field name, so getFields returns a fresh list on each
 * call while getMethods hands out the internal list itself.
 */
package com.miredex.cis.server.command.api.internal.commands.filestream;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LocalPublishFeatureCommandDescriptor extends CommandResourceBundleDescriptor {

  protected Map m_fields = new HashMap();
  protected List m_methods = new ArrayList();

  public LocalPublishFeatureCommandDescriptor() {
    initializeFields();
  }

  protected String getCategoryName() {
    return "internal.filestream";
  }

  public String getDescription() {
    return "Validates if the client is able to locally publish files for contribution";
  }

  public Collection getFields() {
    List result = new ArrayList();
    // HashMap order is unspecified, so the returned field order may differ from the
    // key-then-namespace declaration order.
    result.addAll(m_fields.values());
    return result;
  }

  public Collection getMethods() {
    return m_methods;
  }

  /**
   * Both fields are plain text strings with no default.
   */
  protected void initializeFields() {
    CommandField field = null;
    // The literal comparison in the argument list always evaluates to true, so both fields receive
    // true for that flag.
    field = new CommandField("key", getFriendlyName("key"),
    getDescription("key"), "text",
    "false".equals("false"),
    null, "java.lang.String");
    m_fields.put("key", field);
    field = new CommandField("namespace", getFriendlyName("namespace"),
    getDescription("namespace"), "text",
    "false".equals("false"),
    null, "java.lang.String");
    m_fields.put("namespace", field);
    List parameterList = null;
    parameterList = new ArrayList();
    // The parameter list pulls the fields back out of the map, so the method shares the same
    // CommandField objects as getFields, in key, namespace order.
    parameterList.add(m_fields.get("key"));
    parameterList.add(m_fields.get("namespace"));
    m_methods.add(new CommandMethod("isLocalPublish", "java.lang.Boolean", parameterList, "internal", 1));
  }
}
