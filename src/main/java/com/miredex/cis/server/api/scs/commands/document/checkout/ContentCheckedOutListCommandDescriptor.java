package com.miredex.cis.server.api.scs.commands.document.checkout;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @command.method name="listCheckedOutItems"
 * @command.method.parameter names="SCSContext"
 * @command.method names="requestModifier,SCSContext"
 * @command.method.accessLevel active
 * @command.description Retrieves a list of all available items that are currently checked out.
 * @command.category active.document.checkout
 */
public class ContentCheckedOutListCommandDescriptor extends CommandResourceBundleDescriptor{
	
	private static final String CATEGORY_NAME = "active.document.checkout";
	
	/**
	 * Fields keyed by name, where a repeated put replaces the earlier one. These initializers run
	 * before the constructor body, so both collections exist when initializeFields runs.
	 */
	protected Map m_fields = new HashMap();		
	protected List m_methods = new ArrayList();	
	
	/**
	 * Builds the field and method tables once, at construction.
	 */
	public ContentCheckedOutListCommandDescriptor () {
		super();
		initializeFields();		
	}
		
	protected String getCategoryName(){
		return CATEGORY_NAME;
	}
	public String getDescription() {
		return "Retrieves a list of all available items that are currently checked out.";
	}
  
			
	/**
	 * Copies the values into a new list, so callers cannot alter m_fields. The order is the
	 * HashMap's, not the order of registration.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll( m_fields.values() );
		return fields;
	}

	/**
	 * Returns the live list, so a caller's changes alter this descriptor.
	 */
	public Collection getMethods() {		
		return m_methods;
	}

	
	/** 
	 * Registers the command fields and the method signatures built from them.
	 */	
	protected void initializeFields() {
		// Fields must be registered before the parameter lists look them up; a missing name would
		// add null.
		CommandField field = null;
		{//block for code readability
			//<!--!field.declarations-->
		
				field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
				m_fields.put("requestModifier", field);
				
				field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
				m_fields.put("SCSContext", field);
			
			// The unannotated signature takes SCSContext alone, and its final argument, 1, is the
			// list size.
			List parameterList = null;
			parameterList = new ArrayList();
			//<!--!method.listCheckedOutItems.unannotated-signatures-->
			parameterList.add( this.m_fields.get("SCSContext"));
			this.m_methods.add( new CommandMethod("listCheckedOutItems", "com.miredex.cis.client.api.scs.document.checkout.ISCSCheckedOutListResponse", parameterList, "active", 1));
			
			// A fresh list keeps the first signature intact. requestModifier is first, and 2
			// equals the list size.
			parameterList = new ArrayList();
			//<!--!method.listCheckedOutItems.annotated-signatures-->
			parameterList.add( this.m_fields.get("requestModifier"));
			parameterList.add( this.m_fields.get("SCSContext"));
			this.m_methods.add( new CommandMethod("listCheckedOutItems", "com.miredex.cis.client.api.scs.document.checkout.ISCSCheckedOutListResponse", parameterList, "active", 2));
			
		}
	}//EOF: initializeFields
}
