/*
 * Describes the checkoutFileByID command for the command framework: its category, a fixed
 * description, three fields and two call signatures returning a document action response type. The
 * constructor runs initializeFields, which first registers documentID, requestModifier and
 * SCSContext by name and then assembles signatures by looking those names up. The shorter
 * signature is SCSContext then documentID; the longer one puts requestModifier first. Both use the
 * same CommandField objects held in m_fields.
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
 * @command.method name="checkoutFileByID"
 * @command.method.parameter names="SCSContext,documentID"
 * @command.method names="requestModifier,SCSContext,documentID"
 * @command.method.accessLevel active
 * @command.description Checkout the given document ID from the content server.
 * @command.category active.document.checkout
 */
public class ContentCheckoutByIDCommandDescriptor extends CommandResourceBundleDescriptor{
	
	private static final String CATEGORY_NAME = "active.document.checkout";
	
	/**
	 * Maps each field name to its CommandField; names must match the strings used in the later
	 * lookups exactly, since a mismatch returns null.
	 */
	protected Map m_fields = new HashMap();		
	protected List m_methods = new ArrayList();	
	
	/**
	 * By the time this body runs, the field initializers have created m_fields and m_methods, so
	 * initializeFields can fill them.
	 */
	public ContentCheckoutByIDCommandDescriptor () {
		super();
		initializeFields();		
	}
		
	protected String getCategoryName(){
		return CATEGORY_NAME;
	}
	public String getDescription() {
		return "Checkout the given document ID from the content server.";
	}
  
			
	/**
	 * Builds a new list from the map values on each call; the CommandField objects inside are the
	 * ones stored in the map, and their order follows HashMap iteration, not registration.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll( m_fields.values() );
		return fields;
	}

	/**
	 * Hands out the internal list itself, so callers see, and can change, the descriptor's own
	 * signatures.
	 */
	public Collection getMethods() {		
		return m_methods;
	}

	
	/** 
	 * Registers the command fields and the method signatures built from them.
	 */	
	protected void initializeFields() {
		// All three fields must be in m_fields before any parameter list reads them, or null is
		// added.
		CommandField field = null;
		{//block for code readability
			//<!--!field.declarations-->
				field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
				// The boolean above is "false".equals("false"), which is true; requestModifier
				// below gets false and SCSContext gets true.
				m_fields.put("documentID", field);
				
				field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
				m_fields.put("requestModifier", field);
				
				field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
				m_fields.put("SCSContext", field);
			
			List parameterList = null;
			parameterList = new ArrayList();
			//<!--!method.checkoutFileByID.unannotated-signatures-->
			parameterList.add( this.m_fields.get("SCSContext"));
			// Parameter order here mirrors the unannotated signature: context first, then the
			// document ID.
			parameterList.add( this.m_fields.get("documentID"));
			this.m_methods.add( new CommandMethod("checkoutFileByID", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 1));
			
			// Replacing the list keeps the two-entry signature intact; adding to the old list
			// would repeat SCSContext and documentID.
			parameterList = new ArrayList();
			//<!--!method.checkoutFileByID.annotated-signatures-->
			parameterList.add( this.m_fields.get("requestModifier"));
			parameterList.add( this.m_fields.get("SCSContext"));
			parameterList.add( this.m_fields.get("documentID"));
			// Same command name and return type as the first entry; only the three-item list and
			// the trailing 2 instead of 1 set them apart.
			this.m_methods.add( new CommandMethod("checkoutFileByID", "com.miredex.cis.client.api.scs.document.ISCSDocumentActionResponse", parameterList, "active", 2));
			
		}
	}//EOF: initializeFields
}
