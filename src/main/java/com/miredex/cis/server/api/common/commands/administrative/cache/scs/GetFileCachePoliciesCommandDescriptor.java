package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetFileCachePoliciesCommandDescriptor
	extends CommandResourceBundleDescriptor {

	/**
	 * Variable hold the fields descriptor of the command
	 */
	protected Map m_fields = new HashMap();

	/**
	 * Variable hold the methods descriptor related to the command
	 */
	protected List m_methods = new ArrayList();

	/**
	 * Constructor
	 */
	public GetFileCachePoliciesCommandDescriptor() {
		super();
		// Building in the constructor ensures both overloads exist before getMethods is called.
		initializeFields();
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getCategoryName()
	 */
	protected String getCategoryName() {
		return "common.administrative.scs.cache";
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor#getDescription()
	 */
	public String getDescription() {
		return "Retrieve all the cache policies for a given adapter.";
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		// A copy is returned so callers cannot change the field map.
		fields.addAll(m_fields.values());
		return fields;
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
	 */
	public Collection getMethods() {
		// The live method list is returned; edits by a caller alter the descriptor.
		return m_methods;
	}


	/**
	 * Initialize command fields,
	 * This initialization depend on the API methods mapping for command parameters
	 */
	protected void initializeFields() {
		CommandField field = null;
		field = new CommandField("adapterName",
				getFriendlyName("adapterName"),
				getDescription("adapterName"),
				"text",
				"false".equals("false"),
				null,
				"java.lang.String");
		m_fields.put("adapterName", field);
		// filterDefault is declared as "boolean" so it can bind to the command's primitive setter.
		field = new CommandField("filterDefault",
				getFriendlyName("filterDefault"),
				getDescription("filterDefault"),
				"text",
				"false".equals("false"),
				null,
				"boolean");
		m_fields.put("filterDefault", field);
		field = new CommandField(
				"commonContext",
				getFriendlyName("commonContext"),
				getDescription("commonContext"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		List parameterList = null;
		// Add the Method that represent the getFileCachePolicies(..)
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		// Overload 1 takes only adapterName, so filterDefault keeps its false default.
		m_methods.add(new CommandMethod("getFileCachePolicies", "java.util.Collection", parameterList, "common", 1));
		// Add the Method that represent the getFileCachePolicies(..) with the default filter flag
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("filterDefault"));
		// Overload 2 adds filterDefault; the last argument tells the two same-named methods apart.
		m_methods.add(new CommandMethod("getFileCachePolicies", "java.util.Collection", parameterList, "common", 2));
	}
}
