/*
 * Describes the document metadata update command, which falls under the category
 * active.document.update. At construction it builds three fields and registers two updateInfo
 * signatures returning ISCSDocumentActionResponse. One signature takes SCSContext and content; the
 * other takes requestModifier, SCSContext and content. Both parameter lists share the same field
 * objects.
 */
package com.miredex.cis.server.api.scs.commands.document.update;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentUpdateInfoCommandDescriptor extends CommandResourceBundleDescriptor {
	protected Map  m_fields  = new HashMap();
	protected List m_methods = new ArrayList();
	
	/**
	 * The field initializers have run before initializeFields, so both collections exist. Calling
	 * it again would append two more method entries while the map stays at three keys.
	 */
	public ContentUpdateInfoCommandDescriptor() {
		super();
		initializeFields();
	}
	
	protected String getCategoryName() {
		return "active.document.update";
	}
	
	public String getDescription() {
		return "Update the document metadata.";
	}
	
	/**
	 * Returns a new list each call, so a caller's changes do not reach the map; the order is
	 * whatever the HashMap yields.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}
	
	/**
	 * Hands out the stored list, not a copy, so a caller's changes persist.
	 */
	public Collection getMethods() {
		return m_methods;
	}
	
	protected void initializeFields() {
		CommandField field = null;
		// content and SCSContext get true for the boolean argument and requestModifier gets false.
		field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");
		m_fields.put("content", field);
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);
		List parameterList = null;
		
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("content"));
		m_methods.add(new CommandMethod("updateInfo", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 1));
        
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("content"));
		m_methods.add(new CommandMethod("updateInfo", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 2));
	}
}
