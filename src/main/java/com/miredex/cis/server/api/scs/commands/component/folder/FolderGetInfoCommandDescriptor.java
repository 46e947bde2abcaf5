/*
 * Describes the getFolder command as four signatures returning the folder-info response type:
 * context plus folder ID, and context plus folder path, each with and without a leading
 * requestModifier. Fields go into a map keyed by name first, and the parameter lists are assembled
 * from those same objects. getFields returns a copy; getMethods returns the stored list.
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

public class FolderGetInfoCommandDescriptor extends CommandResourceBundleDescriptor
{
	/**
	 * Maps each field name to its CommandField; HashMap order means getFields returns fields in no
	 * set order.
	 */
	protected Map m_fields = new HashMap();
	/**
	 * Holds signatures in insertion order, indexes 1 through 4.
	 */
	protected List m_methods = new ArrayList();

	public FolderGetInfoCommandDescriptor()
	{
		// m_fields and m_methods are already initialized when this body runs.
		initializeFields();
	}

	protected String getCategoryName()
	{
		return "active.component.folder";
	}

	public String getDescription()
	{
		return "Retrieve the folder information.";
	}

	public Collection getFields()
	{
		List fields = new ArrayList();
		// A fresh list on each call shields m_fields from caller edits.
		fields.addAll(this.m_fields.values());
		return fields;
	}

	public Collection getMethods()
	{
		// Returns the stored list itself.
		return this.m_methods;
	}

	protected void initializeFields()
	{
		CommandField field = null;

		// The fifth argument evaluates to true for folderID, folderPathID and SCSContext, and to
		// false for requestModifier.
		field = new CommandField("folderID", getFriendlyName("folderID"), getDescription("folderID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderID");
		this.m_fields.put("folderID", field);
		field = new CommandField("folderPathID", getFriendlyName("folderPathID"), getDescription("folderPathID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSFolderPathID");
		this.m_fields.put("folderPathID", field);
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		this.m_fields.put("requestModifier", field);
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		this.m_fields.put("SCSContext", field);

		List parameterList = null;

		parameterList = new ArrayList();
		// Each get must use a key put above; an unknown key would add null to the parameter list.
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderID"));
		this.m_methods.add(new CommandMethod("getFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse", parameterList, "active", 1));
		parameterList = new ArrayList();
		// Even-numbered signatures repeat the preceding one with requestModifier added at the
		// front.
		parameterList.add(this.m_fields.get("requestModifier"));
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderID"));
		this.m_methods.add(new CommandMethod("getFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse", parameterList, "active", 2));
		parameterList = new ArrayList();
		// Signatures 3 and 4 take folderPathID where 1 and 2 take folderID.
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderPathID"));
		this.m_methods.add(new CommandMethod("getFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse", parameterList, "active", 3));
		parameterList = new ArrayList();
		parameterList.add(this.m_fields.get("requestModifier"));
		parameterList.add(this.m_fields.get("SCSContext"));
		parameterList.add(this.m_fields.get("folderPathID"));
		this.m_methods.add(new CommandMethod("getFolder", "com.miredex.cis.client.api.scs.component.folder.ISCSFolderInfoResponse", parameterList, "active", 4));
	}
}
