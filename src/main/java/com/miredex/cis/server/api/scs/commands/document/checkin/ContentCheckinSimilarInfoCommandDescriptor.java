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
 * Describes checkinSimilarInfo. It has two overloads, with and without a request modifier.
 */
public class ContentCheckinSimilarInfoCommandDescriptor extends CommandResourceBundleDescriptor
{
	/* CommandField associated with the ContentCheckinSimilarInfoCommand*/
	protected Map m_fields;
	/* CommandMethod associated with the ContentCheckinSimilarInfoCommand*/  
	protected List m_methods;

	/** 
	* Constructor
	*/ 
	public ContentCheckinSimilarInfoCommandDescriptor()
	{
		m_fields = new HashMap();
		m_methods = new ArrayList();
		// initializeFields runs from the constructor, so subclasses that override it run before
		// their own field initializers.
		initializeFields();
	}

	/**
	* Gives the category name of the ContentCheckinSimilarInfoCommand  
	* @return String - category name of the ContentCheckinSimilarInfoCommand
	*/
	protected String getCategoryName()
	{
		return "active.document.checkin";
	}

	/** 
	* Gives the description of the ContentCheckinSimilarInfoCommand 
	* @return String - description of the ContentCheckinSimilarInfoCommand
	*/
	public String getDescription()
	{
		// This is the same text that ContentGetCheckinInfoCommandDescriptor returns.
		return "Gets information for building a contribution form with similar metaddata to another piece of content.";
	}
	
	/**
	* Gives the CommandField associated with ContentCheckinSimilarInfoCommand
	* @return - List  List of CommandField associated to ContentCheckinSimilarInfoCommand 
	*/
	public Collection getFields()
	{
		// Returns a copy of the field values in HashMap order, so position carries no meaning
		// here.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		
		return fields;
	}

	/**
	* Gives the CommandMethods associated with ContentCheckinSimilarInfoCommand
	* @return - List  List of CommandMethods associated to ContentCheckinSimilarInfoCommand 
	*/
	public  Collection getMethods()
	{
		return m_methods;
	}

	/**
	* Used to initialize the CommandFields and CommandMethods of the ContentCheckinSimilarInfoCommand
	*
	*/
	protected void initializeFields() 
	{
	    CommandField field = null;
	    // "false".equals("false") is true, so documentID is required. requestModifier below
	    // evaluates to false, so it is optional.
	    field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
	    m_fields.put("documentID", field);
	    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
	    m_fields.put("requestModifier", field);
	    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
	    m_fields.put("SCSContext", field);

	    List parameterList = null;

	    parameterList = new ArrayList();
	    // The context always precedes the document ID. Overload 2 adds the request modifier in
	    // front of both.
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("documentID"));
	    m_methods.add(new CommandMethod("checkinSimilarInfo", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinSimilarInfoResponse", parameterList, "active", 1));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("documentID"));
	    m_methods.add(new CommandMethod("checkinSimilarInfo", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinSimilarInfoResponse", parameterList, "active", 2));
	}
}
