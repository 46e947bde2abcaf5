/*
 * Describes the check-in-stream command to the command framework. The constructor builds a map of
 * named field descriptors and one method descriptor whose parameters point at those same fields,
 * and getFields and getMethods expose them. Each entry names its value type by a fully qualified
 * class name string, and the method declares ICISCheckinResponse as its return type.
 */
package com.miredex.cis.server.api.common.commands.document;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckinStreamCommandDescriptor extends CommandResourceBundleDescriptor
{
  protected Map m_fields;
  protected List m_methods;

  /**
   * Both collections must exist before initializeFields runs, because it fills them.
   */
  public CheckinStreamCommandDescriptor()
  {
    m_fields = new HashMap();
    m_methods = new ArrayList();

    initializeFields();
  }

  protected String getCategoryName()
  {
    return "common.document";
  }

  public String getDescription()
  {
    return "Checkin a stream to a fixed or active repository.";
  }

  /**
   * Copies the map's values into a new list on each call, so callers cannot change m_fields
   * through it; the order follows the HashMap and is unspecified.
   */
  public Collection getFields()
  {
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }

  /**
   * Returns the live list, not a copy.
   */
  public Collection getMethods()
  {
    return m_methods;
  }

  protected void initializeFields()
  {
    CommandField field = null;

    // The fifth argument evaluates to true for every field built in this method.
    field = new CommandField("metadataMap", getFriendlyName("metadataMap"), getDescription("metadataMap"), "text",
                             ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap");
    m_fields.put("metadataMap", field);

    field =
      new CommandField("context", getFriendlyName("context"), getDescription("context"), "text",
                       ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.context.IContext");
    m_fields.put("context", field);

    field = new CommandField("commonType", getFriendlyName("commonType"), getDescription("commonType"), "text",
                             ("false".equals("false")) ? true : false, null, "java.lang.String");
    m_fields.put("commonType", field);

    field =
      new CommandField("content", getFriendlyName("content"), getDescription("content"), "text",
                       ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.api.common.ICISContent");
    m_fields.put("content", field);

    field =
      new CommandField("stream", getFriendlyName("stream"), getDescription("stream"), "text",
                       ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.io.ICISTransferStream");
    m_fields.put("stream", field);

    // commonContext is registered as a field but is not added to the checkinStream parameter list
    // below.
    field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text",
                             ("false".equals("false")) ? true : false, null, "com.miredex.cis.client.api.common.ICISCommonContext");
    m_fields.put("commonContext", field);

    List parameterList = null;

    // The order here sets the method's parameter order: context, commonType, metadataMap, content,
    // stream. Each entry is the same CommandField object that is stored in m_fields.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("context"));
    parameterList.add(m_fields.get("commonType"));
    parameterList.add(m_fields.get("metadataMap"));
    parameterList.add(m_fields.get("content"));
    parameterList.add(m_fields.get("stream"));
    m_methods.add(new CommandMethod("checkinStream", "com.miredex.cis.client.api.common.document.ICISCheckinResponse", parameterList, "common",
                                    1));

  }
}
