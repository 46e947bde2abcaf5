/*
 * Describes the clearFileCache command with a single signature that takes adapterName. It sits
 * under the same category as the other scs cache commands. The constructor fills the field map and
 * the method list once, taking labels and descriptions from the inherited lookups keyed by field
 * name.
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

public class ClearFileCacheCommandDescriptor extends CommandResourceBundleDescriptor {

	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();

	public ClearFileCacheCommandDescriptor() {
		initializeFields();

	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Clear the File cache on the given adapter.";
	}

	/**
	 * Returns a fresh copy, so changing the returned list leaves m_fields as it is.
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

		// "false".equals("false") is true, so both fields here pass true for that argument.
		field = new CommandField("adapterName", getFriendlyName("adapterName"), getDescription("adapterName"), "text", "false".equals("false"), null, "java.lang.String");
		m_fields.put("adapterName", field);
		// commonContext is registered but used by no signature.
		field = new CommandField("commonContext", getFriendlyName("commonContext"), getDescription("commonContext"), "text", "false".equals("false"), null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);

		List parameterList = null;

		// clearFileCache
		parameterList = new ArrayList();

		parameterList.add(m_fields.get("adapterName"));

		m_methods.add(new CommandMethod("clearFileCache", "void", parameterList, "common", 1));

	}

}
