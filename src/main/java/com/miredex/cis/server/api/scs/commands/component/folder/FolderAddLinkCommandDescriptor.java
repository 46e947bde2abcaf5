/*
 * Builds the metadata for the folder link command: its category, a description, six field entries
 * and four createLink signatures. The constructor calls initializeFields once. That method
 * registers all fields in m_fields first and then builds each signature from name lookups into
 * that map. The signatures cover a content source or a folder source, each with and without a
 * leading requestModifier, and every one includes SCSContext, destinationFolderID and title.
 */
package com.miredex.cis.server.api.scs.commands.component.folder;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A command to add a link (shortcut) to a content item or a folder inside a destination folder.
 */
public class FolderAddLinkCommandDescriptor extends CommandResourceBundleDescriptor
{
  /**
   * Field entries keyed by name. Each key string used in get below must match the one used in put,
   * or that parameter slot holds null.
   */
  protected Map m_fields = new HashMap();
  /**
   * The four createLink entries, kept in registration order.
   */
  protected List m_methods = new ArrayList();
  public FolderAddLinkCommandDescriptor()
  {
    initializeFields();
  }
  protected String getCategoryName()
  {
    return "active.component.folder";
  }
  public String getDescription()
  {
    return "Add a link (shortcut) to a given folder";
  }
  public Collection getFields()
  {
    // Returns a fresh copy of the six field entries, in undefined HashMap order.
    List fields = new ArrayList();
    fields.addAll(m_fields.values());
    return fields;
  }
  public Collection getMethods()
  {
    // Returns the stored list itself, so its order is the same as the registration order in
    // initializeFields.
    return m_methods;
  }
  protected void initializeFields()
  {
    // initialize fields

    // field sourceContentID
    CommandField field = null;
    // The boolean argument here is the constant result true. Every field in this descriptor gets
    // true except requestModifier, which gets false.
    field = new CommandField("sourceContentID",getFriendlyName("sourceContentID"),getDescription("sourceContentID"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.ISCSInternalID");
    m_fields.put("sourceContentID", field);

    // field sourceFolderID
    field = new CommandField("sourceFolderID",getFriendlyName("sourceFolderID"),getDescription("sourceFolderID"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.ISCSFolderID");
    m_fields.put("sourceFolderID", field);

    // field destinationFolderID
    field = new CommandField("destinationFolderID",getFriendlyName("destinationFolderID"),getDescription("destinationFolderID"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.ISCSFolderID");
    m_fields.put("destinationFolderID", field);

    // field title
    field = new CommandField("title",getFriendlyName("title"),getDescription("title"),"text","false".equals("false"),null,"java.lang.String");
    // title is the only field whose declared type is a plain java.lang.String.
    m_fields.put("title", field);

    // field requestModifier
    field = new CommandField("requestModifier",getFriendlyName("requestModifier"),getDescription("requestModifier"),"text","false".equals("true"),null,"com.miredex.cis.client.api.scs.ISCSRequestModifier");
    m_fields.put("requestModifier", field);

    // field SCSContext
    field = new CommandField("SCSContext",getFriendlyName("SCSContext"),getDescription("SCSContext"),"text","false".equals("false"),null,"com.miredex.cis.client.api.scs.context.ISCSContext");
    m_fields.put("SCSContext", field);

    // initialize methods

    // method createLink
    List parameterList = null;
    // Entry 1 links content: SCSContext, destinationFolderID, sourceContentID, title.
    parameterList = new ArrayList();
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("destinationFolderID"));
    parameterList.add(m_fields.get("sourceContentID"));
    parameterList.add(m_fields.get("title"));
    // No signature carries both sourceContentID and sourceFolderID. This matches the command,
    // which merges only one source into the binder.
    m_methods.add(new CommandMethod("createLink", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse", parameterList,"active",1));


    // method createLink
    parameterList = new ArrayList();
    // Entry 2 is entry 1 with requestModifier at the front.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("destinationFolderID"));
    parameterList.add(m_fields.get("sourceContentID"));
    parameterList.add(m_fields.get("title"));
    m_methods.add(new CommandMethod("createLink", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse", parameterList,"active",2));


    // method createLink
    parameterList = new ArrayList();
    // Entry 3 swaps sourceContentID for sourceFolderID. With the content ID left unset, the
    // command then takes its "COLLECTION" branch.
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("destinationFolderID"));
    parameterList.add(m_fields.get("sourceFolderID"));
    parameterList.add(m_fields.get("title"));
    m_methods.add(new CommandMethod("createLink", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse", parameterList,"active",3));


    // method createLink
    parameterList = new ArrayList();
    // Entry 4 is entry 3 with requestModifier prepended. The trailing numbers run 1 to 4 in the
    // order the entries are added.
    parameterList.add(m_fields.get("requestModifier"));
    parameterList.add(m_fields.get("SCSContext"));
    parameterList.add(m_fields.get("destinationFolderID"));
    parameterList.add(m_fields.get("sourceFolderID"));
    parameterList.add(m_fields.get("title"));
    m_methods.add(new CommandMethod("createLink", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderAddLinkResponse", parameterList,"active",4));


  }
}
