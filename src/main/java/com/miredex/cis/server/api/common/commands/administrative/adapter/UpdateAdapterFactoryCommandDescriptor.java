/*
 * Describes the updateAdapterFactory command to the command framework. The constructor builds
 * named field descriptors whose labels and descriptions come from the inherited getFriendlyName
 * and getDescription lookups, keyed by field name. It then builds one method signature that lists
 * four of those fields as parameters. getFields and getMethods expose the result.
 */
package com.miredex.cis.server.api.common.commands.administrative.adapter;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateAdapterFactoryCommandDescriptor extends CommandResourceBundleDescriptor {

	/**
	 * Keyed by field name so that initializeFields can fetch the same CommandField instances again
	 * when it assembles parameter lists.
	 */
	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();

	public UpdateAdapterFactoryCommandDescriptor() {
		initializeFields();

	}

	protected String getCategoryName() {
		return "common.administrative.adapter";
	}

	public String getDescription() {
		return "Make changes to the adapter factory.";
	}

	/**
	 * Builds a new list from the map's values on each call, so adding to or removing from it
	 * leaves m_fields untouched; since the backing map is a HashMap, the field order is
	 * unspecified.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}

	/**
	 * Unlike getFields, this hands out the live list itself.
	 */
	public Collection getMethods() {
		return m_methods;
	}

	protected void initializeFields() {

		CommandField field = null;

		// The expression "false".equals("false") evaluates to true, so every field in this
		// descriptor passes true for that constructor argument.
		field = new CommandField("factoryProperties", getFriendlyName("factoryProperties"), getDescription("factoryProperties"), "text", "false".equals("false"), null, "java.util.Properties");
		m_fields.put("factoryProperties", field);
		field = new CommandField("jndiProperties", getFriendlyName("jndiProperties"), getDescription("jndiProperties"), "text", "false".equals("false"), null, "java.util.Properties");
		m_fields.put("jndiProperties", field);
		field = new CommandField("reload", getFriendlyName("reload"), getDescription("reload"), "text", "false".equals("false"), null, "boolean");
		m_fields.put("reload", field);
		field = new CommandField("persist", getFriendlyName("persist"), getDescription("persist"), "text", "false".equals("false"), null, "boolean");
		m_fields.put("persist", field);
		// commonContext is registered as a field but is placed in no parameter list below.
		field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);

		List parameterList = null;

		// updateAdapterFactory
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("factoryProperties"));
		parameterList.add(m_fields.get("jndiProperties"));
		parameterList.add(m_fields.get("reload"));
		parameterList.add(m_fields.get("persist"));

		// The parameters follow the order they were added: factoryProperties, jndiProperties,
		// reload, persist.
		m_methods.add(new CommandMethod("updateAdapterFactory", "void", parameterList, "common", 1));

	}

}
