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
 * Describes getCheckinInfo with two overloads.
 */
public class ContentGetCheckinInfoCommandDescriptor extends CommandResourceBundleDescriptor
{
	/* CommandField associated with the ContentGetCheckinInfoCommand*/
	protected Map m_fields;
	/* CommandMethod associated with the ContentGetCheckinInfoCommand*/  
	protected List m_methods;

	/** 
	* Constructor
	*/ 
	public ContentGetCheckinInfoCommandDescriptor()
	{
		m_fields = new HashMap();
		m_methods = new ArrayList();
		// Fills m_fields and m_methods from inside the constructor.
		initializeFields();
	}

	/**
	* Gives the category name of the ContentGetCheckinInfoCommand  
	* @return String - category name of the ContentGetCheckinInfoCommand
	*/
	protected String getCategoryName()
	{
		return "active.document.checkin";
	}

	/** 
	* Gives the description of the ContentGetCheckinInfoCommand 
	* @return String - description of the ContentGetCheckinInfoCommand
	*/
	public String getDescription()
	{
		// This is the same text that ContentCheckinSimilarInfoCommandDescriptor returns.
		return "Gets information for building a contribution form with similar metaddata to another piece of content.";
	}
	
	/**
	* Gives the CommandField associated with ContentGetCheckinInfoCommand
	* @return - List  List of CommandField associated to ContentGetCheckinInfoCommand 
	*/
	public Collection getFields()
	{
		// Returns a copy in HashMap order.
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		
		return fields;
	}

	/**
	* Gives the CommandMethods associated with ContentGetCheckinInfoCommand
	* @return - List  List of CommandMethods associated to ContentGetCheckinInfoCommand 
	*/
	public  Collection getMethods()
	{
		// Returns the live list, not a copy.
		return m_methods;
	}

	/**
	* Used to initialize the CommandFields and CommandMethods of the ContentGetCheckinInfoCommand
	*
	*/
	protected void initializeFields() 
	{
	    CommandField field = null;
	    // documentID is marked required (true here), even though the command itself tolerates a
	    // null ID.
	    field = new CommandField("documentID", getFriendlyName("documentID"), getDescription("documentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSDocumentID");
	    m_fields.put("documentID", field);
	    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
	    m_fields.put("requestModifier", field);
	    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
	    m_fields.put("SCSContext", field);

	    List parameterList = null;

	    parameterList = new ArrayList();
	    // The context precedes the document ID. Overload 2 puts the request modifier first.
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("documentID"));
	    m_methods.add(new CommandMethod("getCheckinInfo", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse", parameterList, "active", 1));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("documentID"));
	    m_methods.add(new CommandMethod("getCheckinInfo", "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinInfoResponse", parameterList, "active", 2));
	}
}
