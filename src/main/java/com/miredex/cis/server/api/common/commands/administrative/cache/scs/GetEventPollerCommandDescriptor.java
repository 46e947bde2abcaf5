/*
 * Describes the getEventPoller command in the common.administrative.scs.cache category. It has an
 * adapterName field and a commonContext field, and one method that takes only adapterName and is
 * declared to return ISCSEventPollerInfo, the type GetEventPollerCommand.execute builds. The
 * constructor calls initializeFields, which can use m_fields and m_methods because Java creates
 * them in field initializers before the constructor body runs.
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

public class GetEventPollerCommandDescriptor extends
		CommandResourceBundleDescriptor {

	public GetEventPollerCommandDescriptor() {
		initializeFields();
	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Retrieve the bean that represents the event polling system in the CIS layer.";
	}

	/**
	 * Copies the field values into a new list on every call, in HashMap order, while getMethods
	 * returns the stored list itself.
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
		field = new CommandField("commonContext", getFriendlyName("commonContext"),
				getDescription("commonContext"), "text", "false".equals("false"),
				null, "com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		List parameterList = null;
		parameterList = new ArrayList();
		// The parameter is the same CommandField object held in m_fields, fetched by key, so it
		// carries the label and description set above.
		parameterList.add(m_fields.get("adapterName"));
		m_methods
				.add(new CommandMethod("getEventPoller",
						"com.miredex.cis.client.api.common.administrative.cache.scs.ISCSEventPollerInfo",
						parameterList, "common",
						1));
	}

	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
}
