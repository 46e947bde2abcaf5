/*
 * Describes the getPathInfo command as two signatures returning the folder-reference response
 * type, each taking the context and a folder path, the second with requestModifier in front.
 * Fields are registered in a map keyed by name, and the parameter lists reuse those objects.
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

public class FolderGetReferenceCommandDescriptor extends CommandResourceBundleDescriptor
{
	/**
	 * Maps each field name to its CommandField; getFields returns its values in HashMap order.
	 */
	protected Map m_fields = new HashMap();
	/**
	 * Holds signatures in insertion order, index 1 then index 2.
	 */
	protected List m_methods = new ArrayList();

	public FolderGetReferenceCommandDescriptor()
	{
		initializeFields();
	}

	protected String getCategoryName()
	{
		return "active.component.folder";
	}

	public String getDescription()
	{
		return "Get information on the item identified by the path.";
	}

	public Collection getFields()
	{
		List fields = new ArrayList();
		// Copied per call, so caller changes leave m_fields untouched.
		fields.addAll(this.m_fields.values());
		return fields;
	}

	public Collection getMethods()
	{
		// Returns the live list.
		return this.m_methods;
	}

	protected void initializeFields()
	{
		CommandField field = null;

		// "false".equals("false") is true; the requestModifier entry passes false via
		// "false".equals("true").
		field = new CommandField("folderPathID", getFriendlyName("folderPathID"), getDescription("folderPathID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderPathID");
		this.m_fields.put("folderPathID", field);
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		this.m_fields.put("requestModifier", field);
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		this.m_fields.put("SCSContext", field);

		List parameterList = null;

		parameterList = new ArrayList();
		// Parameter order matters, and each get depends on the key having been put above.
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderPathID"));
		this.m_methods.add(new CommandMethod("getPathInfo", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderReferenceResponse", parameterList, "active", 1));
		parameterList = new ArrayList();
		parameterList.add(this.m_fields.get("requestModifier"));
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderPathID"));
		this.m_methods.add(new CommandMethod("getPathInfo", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderReferenceResponse", parameterList, "active", 2));
	}
}
