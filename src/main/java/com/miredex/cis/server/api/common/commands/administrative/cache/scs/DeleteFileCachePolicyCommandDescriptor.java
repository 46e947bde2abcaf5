/*
 * Describes the removeFileCachePolicy command in two overloads. Number 1 takes adapterName and
 * service. Number 2 adds persistConfig. The constructor builds the field map and the signatures
 * once, with labels and descriptions from the inherited lookups keyed by field name. getFields and
 * getMethods then expose them.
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

public class DeleteFileCachePolicyCommandDescriptor extends CommandResourceBundleDescriptor {

	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();

	public DeleteFileCachePolicyCommandDescriptor() {
		initializeFields();

	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Remove a file cache policy associated with the given command.";
	}

	/**
	 * Returns a new list copied from the map's values, so callers cannot change m_fields through
	 * it; the order is unspecified.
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
		field = new CommandField("service", getFriendlyName("service"), getDescription("service"), "text", "false".equals("false"), null, "java.lang.String");
		m_fields.put("service", field);
		// persistConfig alone passes "false".equals("true"), which is false; the other fields pass
		// true.
		field = new CommandField("persistConfig", getFriendlyName("persistConfig"), getDescription("persistConfig"), "text", "false".equals("true"), null, "boolean");
		m_fields.put("persistConfig", field);
		// commonContext is registered but is in neither parameter list.
		field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", "false".equals("false"), null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);

		List parameterList = null;

		// removeFileCachePolicy
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("service"));

		// Without persistConfig among the parameters, the command's field stays false and only the
		// live file cache policy is removed.
		m_methods.add(new CommandMethod("removeFileCachePolicy", "void", parameterList, "common", 1));

		// removeFileCachePolicy
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("service"));
		parameterList.add(m_fields.get("persistConfig"));

		// The number 2 and the third parameter distinguish this signature from the first one of
		// the same name.
		m_methods.add(new CommandMethod("removeFileCachePolicy", "void", parameterList, "common", 2));

	}

}
