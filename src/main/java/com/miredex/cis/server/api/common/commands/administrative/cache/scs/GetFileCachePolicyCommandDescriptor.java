/*
 * Describes the getFileCachePolicy command to the command framework: its category, a fixed
 * description, three fields and one method signature. The constructor fills the field map and the
 * method list once. The method entry reuses the CommandField objects taken from that map, so both
 * views share the same instances.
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

public class GetFileCachePolicyCommandDescriptor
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
	public GetFileCachePolicyCommandDescriptor() {
		super();
		// The field initializers for m_fields and m_methods have already run when the constructor
		// body starts, so initializeFields finds both collections empty rather than null.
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
		return "Retrieve the cache policy for a given command.";
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
	 */
	public Collection getFields() {
		// Copies the map values into a new list on each call. The order follows HashMap iteration,
		// not the order in which the fields were put.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
	 */
	public Collection getMethods() {
		// Returns the internal list itself, so a caller that changes it alters this descriptor.
		return m_methods;
	}


	/**
	 * Initialize command fields,
	 * This initialization depend on the API methods mapping for command parameters
	 */
	protected void initializeFields() {
		CommandField field = null;
		// Friendly names and descriptions come from inherited lookups keyed by field name. The
		// "false".equals("false") argument always evaluates to true.
		field = new CommandField("adapterName",
				getFriendlyName("adapterName"),
				getDescription("adapterName"),
				"text",
				"false".equals("false"),
				null,
				"java.lang.String");
		m_fields.put("adapterName", field);
		field = new CommandField("service",
				getFriendlyName("service"),
				getDescription("service"),
				"text",
				"false".equals("false"),
				null,
				"java.lang.String");
		m_fields.put("service", field);
		field = new CommandField(
				"commonContext",
				getFriendlyName("commonContext"),
				getDescription("commonContext"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		// commonContext is registered as a field but is not added to the method's parameter list
		// below.
		m_fields.put("commonContext", field);
		List parameterList = null;
		// Add the Method that represent the getFileCachePolicy(..)
		parameterList = new ArrayList();
		// This order sets the method signature: adapterName first, then service.
		parameterList.add(m_fields.get("adapterName"));
		parameterList.add(m_fields.get("service"));
		m_methods.add(new CommandMethod("getFileCachePolicy", "com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy", parameterList, "common", 1));
	}
}
