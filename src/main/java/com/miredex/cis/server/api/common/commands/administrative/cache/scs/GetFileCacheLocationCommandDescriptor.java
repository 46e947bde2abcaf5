package com.miredex.cis.server.api.common.commands.administrative.cache.scs;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The command descriptor for commands which is utilized for scs commands,
 * the targeted API is getFileCacheLocation(..)
 */
public class GetFileCacheLocationCommandDescriptor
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
	public GetFileCacheLocationCommandDescriptor() {
		super();
		// Fields and methods are filled in the constructor, before any getter can read them.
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
		return "Get the File cache location on the given adapter.";
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getFields()
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		// A copy is returned so callers cannot alter the field map.
		fields.addAll(m_fields.values());
		return fields;
	}


	/* (non-Javadoc)
	 * @see com.miredex.cis.client.command.ICommandDescriptor#getMethods()
	 */
	public Collection getMethods() {
		// The live list is returned; changes by a caller affect this descriptor.
		return m_methods;
	}


	/**
	 * Initialize command fields,
	 * This initialization depend on the API methods mapping for command parameters
	 */
	protected void initializeFields() {
		CommandField field = null;
		
		// Add Adapter Name command field
		field = new CommandField("adapterName",
				getFriendlyName("adapterName"),
				getDescription("adapterName"),
				"text",
				"false".equals("false"),
				null,
				"java.lang.String");
		m_fields.put("adapterName", field);
		//Add common command field
		field = new CommandField(
				"commonContext",
				getFriendlyName("commonContext"),
				getDescription("commonContext"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.common.ICISCommonContext");
		m_fields.put("commonContext", field);
		
		// Only adapterName becomes a parameter; commonContext is listed as a field alone.
		List parameterList = null;
		// Add the Method that represent the getFileCacheLocation(..)
		parameterList = new ArrayList();
		//Add the ADAPTER_NAME Fields as a Parameter
		parameterList.add(m_fields.get("adapterName"));
		
		//Create a method to be added to the command descriptor
		m_methods.add(
				new CommandMethod("getFileCacheLocation", "java.lang.String", parameterList, "common", 1));
	}
}
