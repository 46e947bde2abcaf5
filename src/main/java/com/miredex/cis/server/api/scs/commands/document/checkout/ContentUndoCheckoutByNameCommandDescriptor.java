/*
 * Describes the undoCheckoutFileByName command for the command framework: its category, a fixed
 * description, three fields and two call signatures returning a document action response type. The
 * constructor calls initializeFields, which stores contentID, requestModifier and SCSContext under
 * their names and then builds signatures from those stored entries. The basic signature is
 * SCSContext then contentID; the extended one puts requestModifier first. Both share the
 * CommandField objects kept in m_fields.
 */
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
 * @command.method name="undoCheckoutFileByName"
 * @command.method.parameter names="SCSContext,contentID"
 * @command.method names="requestModifier,SCSContext,contentID"
 * @command.method.accessLevel active
 * @command.description Undo a checkout from the content server
 * @command.category active.document.checkout
 */
public class ContentUndoCheckoutByNameCommandDescriptor extends CommandResourceBundleDescriptor{
	
	private static final String CATEGORY_NAME = "active.document.checkout";
	
	/**
	 * Keys here are the field names the signature-building code fetches by; a key that differs
	 * from the fetched string gives null.
	 */
	protected Map m_fields = new HashMap();		
	protected List m_methods = new ArrayList();	
	
	/**
	 * m_fields and m_methods are initialized after super() returns and before this body, so
	 * initializeFields can populate them.
	 */
	public ContentUndoCheckoutByNameCommandDescriptor () {
		super();
		initializeFields();		
	}
		
	protected String getCategoryName(){
		return CATEGORY_NAME;
	}
	public String getDescription() {
		return "Undo a checkout from the content server";
	}
  
			
	/**
	 * A new list is built per call from the map values, so changing it leaves m_fields alone; its
	 * order follows HashMap iteration rather than the order fields were put.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll( m_fields.values() );
		return fields;
	}

	/**
	 * Unlike getFields this returns the stored list directly; callers that modify it change this
	 * descriptor's signatures.
	 */
	public Collection getMethods() {		
		return m_methods;
	}

	
	/** 
	 * Registers the command fields and the method signatures built from them.
	 */	
	protected void initializeFields() {
		// Fields must exist in m_fields before the lists look them up, or null is added.
		CommandField field = null;
		{//block for code readability
			//<!--!field.declarations-->
				field = new CommandField("contentID", getFriendlyName("contentID"), getDescription("contentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContentID");
				// The boolean passed above evaluates to true because "false".equals("false")
				// holds; requestModifier's "false".equals("true") gives false.
				m_fields.put("contentID", field);
				
				field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
				m_fields.put("requestModifier", field);
				
				field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
				m_fields.put("SCSContext", field);
			
			List parameterList = null;
			parameterList = new ArrayList();
			//<!--!method.undoCheckoutFileByName.unannotated-signatures-->
			parameterList.add( this.m_fields.get("SCSContext"));
			// The content ID follows the context, matching the order named for the unannotated
			// form.
			parameterList.add( this.m_fields.get("contentID"));
			this.m_methods.add( new CommandMethod("undoCheckoutFileByName", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 1));
			
			// A new list prevents requestModifier and the repeated fields from being appended to
			// the two-entry signature already built.
			parameterList = new ArrayList();
			//<!--!method.undoCheckoutFileByName.annotated-signatures-->
			parameterList.add( this.m_fields.get("requestModifier"));
			parameterList.add( this.m_fields.get("SCSContext"));
			parameterList.add( this.m_fields.get("contentID"));
			// Name and return type match the first entry; only the three-parameter list and the
			// closing 2 versus 1 differ.
			this.m_methods.add( new CommandMethod("undoCheckoutFileByName", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 2));
			
		}
	}//EOF: initializeFields
}
