/*
 * Describes the getServiceCachePolicies command in the common.administrative.scs.cache category.
 * The constructor fills m_fields with three named fields, each labelled and described through
 * lookups keyed by the field name. It then records two method signatures that reuse those same
 * field objects as parameters. Java creates both collections in field initializers before the
 * constructor body runs, so initializeFields finds them ready.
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

public class GetCachePoliciesCommandDescriptor extends
		CommandResourceBundleDescriptor {

	public GetCachePoliciesCommandDescriptor() {
		initializeFields();
	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Retrieve all the cache policies for a given adapter.";
	}

	/**
	 * Builds a new list on each call, in HashMap iteration order rather than the order the fields
	 * were added, while getMethods returns the stored list itself.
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
		field = new CommandField("filterDefault", getFriendlyName("filterDefault"),
				getDescription("filterDefault"), "text", "false".equals("false"),
				null, "boolean");
		m_fields.put("filterDefault", field);
		field = new CommandField("commonContext", getFriendlyName("commonContext"),
				getDescription("commonContext"), "text", "false".equals("false"),
				null, "com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		List parameterList = null;
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		// Both entries share one name: the first takes adapterName only, the second takes
		// adapterName then filterDefault, and their final numbers are 1 and 2; commonContext is a
		// field but is in neither parameter list.
		m_methods.add(new CommandMethod("getServiceCachePolicies", "java.util.Collection",
				parameterList, "common",
				1));
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("filterDefault"));
		m_methods.add(new CommandMethod("getServiceCachePolicies", "java.util.Collection",
				parameterList, "common", 2));
	}

	protected Map m_fields = new HashMap();

	protected List m_methods = new ArrayList();
}
