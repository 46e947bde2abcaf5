/*
 * Describes the getServiceCacheInfo command in the common.administrative.scs.cache category. It
 * has one method, which takes only the adapterName field and is declared to return
 * ISCSServiceCacheInfo, the type that GetCommandCacheInfoCommand.execute builds. The constructor
 * calls initializeFields, which can rely on m_fields and m_methods already existing because Java
 * runs field initializers before the constructor body.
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

public class GetCommandCacheInfoCommandDescriptor extends
		CommandResourceBundleDescriptor {

	public GetCommandCacheInfoCommandDescriptor() {
		initializeFields();
	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Get the File cache location on the given adapter.";
	}

	/**
	 * Copies the map's values into a new list on every call. getMethods, by contrast, returns the
	 * stored list itself, so changes a caller makes to that list persist.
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
		field = new CommandField("adapterName", getFriendlyName("adapterName"),
				getDescription("adapterName"), "text", "false".equals("false"),
				null, "java.lang.String");
		m_fields.put("adapterName", field);
		// commonContext is registered with the fields but is not a parameter of the method.
		field = new CommandField("commonContext", getFriendlyName("commonContext"),
				getDescription("commonContext"), "text", "false".equals("false"),
				null, "com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		List parameterList = null;
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		m_methods
				.add(new CommandMethod("getServiceCacheInfo",
						"com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCacheInfo",
						parameterList, "common",
						1));
	}

	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();
}
