/*
 * Describes the validateCheckin command to the command framework: its category, a fixed
 * description, the fields it accepts and two call signatures. The constructor fills a name-keyed
 * field map, then builds each signature from those same field objects. getFields and getMethods
 * then report what initializeFields registered. Both signatures return a checkin validate response
 * type and differ only in whether requestModifier comes before SCSContext.
 */
package com.miredex.cis.server.api.scs.commands.document.checkin;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @command.method name="validateCheckin"
 * @command.method.parameter names="SCSContext"
 * @command.method names="requestModifier,SCSContext"
 * @command.method.accessLevel active
 * @command.description Validate a user has rights to perform a checkin to the content server.
 * @command.category active.document.checkin
 */
public class ContentValidateCheckinCommandDescriptor extends CommandResourceBundleDescriptor{
	
	private static final String CATEGORY_NAME = "active.document.checkin";
	
	/**
	 * Keyed by field name; initializeFields reads entries back by these same names to build
	 * signatures, while getFields exposes only the values.
	 */
	protected Map m_fields = new HashMap();		
	protected List m_methods = new ArrayList();	
	
	/**
	 * Instance field initializers run after super() returns and before this body, so both
	 * collections already exist when initializeFields fills them.
	 */
	public ContentValidateCheckinCommandDescriptor () {
		super();
		initializeFields();		
	}
		
	protected String getCategoryName(){
		return CATEGORY_NAME;
	}
	public String getDescription() {
		return "Validate a user has rights to perform a checkin to the content server.";
	}
  
			
	/**
	 * Copies the map values into a new list, so a caller can change the list without touching
	 * m_fields. HashMap keeps no fixed order, so the result need not follow registration order.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll( m_fields.values() );
		return fields;
	}

	/**
	 * Returns the live list rather than a copy, so any change a caller makes alters this
	 * descriptor's signatures.
	 */
	public Collection getMethods() {		
		return m_methods;
	}

	
	/** 
	 * Registers the command fields and the method signatures built from them.
	 */	
	protected void initializeFields() {
		CommandField field = null;
		{//block for code readability
			//<!--!field.declarations-->
		
				field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
				// The boolean argument above is the constant result of comparing "false" with
				// "true", so requestModifier gets false while SCSContext below gets true.
				m_fields.put("requestModifier", field);
				
				field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
				m_fields.put("SCSContext", field);
			
			List parameterList = null;
			parameterList = new ArrayList();
			//<!--!method.validateCheckin.unannotated-signatures-->
			parameterList.add( this.m_fields.get("SCSContext"));
			this.m_methods.add( new CommandMethod("validateCheckin", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinValidateResponse", parameterList, "active", 1));
			
			// A fresh list is started because the earlier one already holds SCSContext; appending
			// to it would give three parameters with SCSContext repeated.
			parameterList = new ArrayList();
			//<!--!method.validateCheckin.annotated-signatures-->
			parameterList.add( this.m_fields.get("requestModifier"));
			parameterList.add( this.m_fields.get("SCSContext"));
			// Both entries share the name and return type; they differ in parameter list and in
			// the final integer, 1 for the first and 2 for this one.
			this.m_methods.add( new CommandMethod("validateCheckin", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinValidateResponse", parameterList, "active", 2));
			
		}
	}//EOF: initializeFields
}
