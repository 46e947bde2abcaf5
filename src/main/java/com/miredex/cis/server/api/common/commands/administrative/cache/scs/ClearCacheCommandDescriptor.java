/*
 * Describes the clearCache command in two overloads: number 1 takes adapterName alone, and number
 * 2 takes adapterName and user. The constructor builds the fields once, with labels and
 * descriptions from the inherited name-keyed lookups. getFields and getMethods then expose the
 * fields and signatures.
 */
package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClearCacheCommandDescriptor extends CommandResourceBundleDescriptor {

	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();

	public ClearCacheCommandDescriptor() {
		initializeFields();

	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Clear the cache on the given adapter.";
	}

	/**
	 * Copies the map's values into a new list on each call; the HashMap leaves the field order
	 * unspecified.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}

	public Collection getMethods() {
		return m_methods;
	}

	protected void initializeFields() {

		CommandField field = null;

		field = new CommandField("adapterName", getFriendlyName("adapterName"), getDescription("adapterName"), "text", "false".equals("false"), null, "java.lang.String");
		m_fields.put("adapterName", field);
		// Unlike the other fields, user passes "false".equals("true"), which is false, and it
		// appears only in the second overload.
		field = new CommandField("user", getFriendlyName("user"), getDescription("user"), "text", "false".equals("true"), null, "java.lang.String");
		m_fields.put("user", field);
		// commonContext is registered but used by neither signature.
		field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", "false".equals("false"), null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);

		List parameterList = null;

		// clearCache
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("adapterName"));

		m_methods.add(new CommandMethod("clearCache", "void", parameterList, "common", 1));

		// clearCache
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("user"));

		// Both signatures share the name clearCache and differ by parameter count and by the
		// trailing number.
		m_methods.add(new CommandMethod("clearCache", "void", parameterList, "common", 2));

	}

}
