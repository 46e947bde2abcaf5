/*
 * Describes the getServiceCachePolicy command in the common.administrative.scs.cache category. The
 * constructor fills m_fields with adapterName, service and commonContext, each labelled and
 * described through lookups keyed by the field name. It then records one method whose parameters
 * are the adapterName and service field objects, in that order. The declared return type names the
 * interface that GetCachePolicyCommand.execute casts its result to.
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

public class GetCachePolicyCommandDescriptor extends
		CommandResourceBundleDescriptor {

	public GetCachePolicyCommandDescriptor() {
		initializeFields();
	}

	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}

	public String getDescription() {
		return "Retrieve the cache policy for a given command.";
	}

	/**
	 * Returns a fresh copy of the field values on every call; the order follows HashMap iteration,
	 * so it need not match the order the fields were put in.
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
		field = new CommandField("service", getFriendlyName("service"),
				getDescription("service"), "text", "false".equals("false"),
				null, "java.lang.String");
		m_fields.put("service", field);
		// commonContext is registered as a field but is never added to the method's parameter
		// list.
		field = new CommandField("commonContext", getFriendlyName("commonContext"),
				getDescription("commonContext"), "text", "false".equals("false"),
				null, "com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		List parameterList = null;
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("service"));
		m_methods.add(new CommandMethod("getServiceCachePolicy",
				"com.miredex.cis.client.api.common.administrative.cache.scs.ISCSServiceCachePolicy",
				parameterList, "common",
				1));
	}

	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();
}
