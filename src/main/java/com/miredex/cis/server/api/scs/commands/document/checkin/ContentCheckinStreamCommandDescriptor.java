/*
 * Describes the checkinFileStream command to the command framework by declaring six CommandField
 * entries and eight CommandMethod overloads built from them. Field labels and descriptions come
 * from the inherited getFriendlyName and getDescription lookups keyed by field name, and the type
 * string is "text" for every field. The constructor creates the field map and method list before
 * initializeFields fills them. The two getters then expose the fields as a fresh copy and the
 * methods as the live list.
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

public class ContentCheckinStreamCommandDescriptor extends CommandResourceBundleDescriptor
{
	/* CommandField associated with the ContentCheckinStreamCommand*/
	protected Map m_fields;
	/* CommandMethod associated with the ContentCheckinStreamCommand*/  
	protected List m_methods;

	/** 
	* Constructor
	*/ 
	public ContentCheckinStreamCommandDescriptor()
	{
		m_fields = new HashMap();
		m_methods = new ArrayList();
		// Called last in the constructor because it relies on both collections already existing;
		// an overriding initializeFields in a subclass would run before that subclass's field
		// initializers.
		initializeFields();
	}

	/**
	* Gives the category name of the ContentCheckinStreamCommand  
	* @return String - category name of the ContentCheckinStreamCommand
	*/
	protected String getCategoryName()
	{
		// Shares its category with the other checkin descriptors shown alongside it.
		return "active.document.checkin";
	}

	/** 
	* Gives the description of the ContentCheckinStreamCommand 
	* @return String - description of the ContentCheckinStreamCommand
	*/
	public String getDescription()
	{
		// Returned as a fixed string, unlike field descriptions, which go through
		// getDescription(String).
		return "Checkin in a file by directly passing the file stream(s).";
	}
	
	/**
	* Gives the CommandField associated with ContentCheckinStreamCommand
	* @return - List  List of CommandField associated to ContentCheckinStreamCommand 
	*/
	public Collection getFields()
	{
		List fields = new ArrayList();
		// Builds a new ArrayList from the map's values on every call, so callers get a separate
		// list whose order follows HashMap iteration, not the order in which fields were put.
		fields.addAll(m_fields.values());
		
		return fields;
	}

	/**
	* Gives the CommandMethods associated with ContentCheckinStreamCommand
	* @return - List  List of CommandMethods associated to ContentCheckinStreamCommand 
	*/
	public  Collection getMethods()
	{
		// No copy is made here, so a caller that adds to or removes from the returned collection
		// changes m_methods for every later caller.
		return m_methods;
	}

	/**
	* Used to initialize the CommandFields and CommandMethods of the ContentCheckinStreamCommand
	*
	*/
	protected void initializeFields() 
	{
	    CommandField field = null;
	    // content is required, as "false".equals("false") evaluates to true.
	    field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");
	    m_fields.put("content", field);
	    // "false".equals("false") is true, so checkinFlags is flagged required, although
	    // ContentCheckinStreamCommand treats null flags as absent.
	    field = new CommandField("checkinFlags", getFriendlyName("checkinFlags"), getDescription("checkinFlags"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags");
	    m_fields.put("checkinFlags", field);
	    // The primary stream is required and appears in every overload.
	    field = new CommandField("primaryInputStream", getFriendlyName("primaryInputStream"), getDescription("primaryInputStream"), "text", "false".equals("false"), null, "com.miredex.cis.client.io.ICISTransferStream");
	    m_fields.put("primaryInputStream", field);
	    // The alternate stream is optional, since "false".equals("true") is false.
	    field = new CommandField("alternateInputStream", getFriendlyName("alternateInputStream"), getDescription("alternateInputStream"), "text", "false".equals("true"), null, "com.miredex.cis.client.io.ICISTransferStream");
	    m_fields.put("alternateInputStream", field);
	    // requestModifier is optional and appears only in the even-numbered overloads.
	    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
	    m_fields.put("requestModifier", field);
	    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
	    m_fields.put("SCSContext", field);

	    // The variable is rebound to a new ArrayList for each overload instead of being cleared
	    // and reused, so each CommandMethod receives its own list object.
	    List parameterList = null;

	    parameterList = new ArrayList();
	    // Overload 1 is the shortest form: context, content and primary stream, with no
	    // requestModifier, alternate stream or flags.
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    // The trailing number distinguishes the overloads of checkinFileStream. Taking the number
	    // minus one as a bit pattern, 1 means requestModifier, 2 means checkinFlags and 4 means
	    // alternateInputStream. Overload 7 gives 6 = 2 + 4, so its list adds alternateInputStream
	    // and checkinFlags to the base three.
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 1));

	    parameterList = new ArrayList();
	    // requestModifier is inserted ahead of SCSContext whenever an overload includes it.
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 2));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    // checkinFlags is appended after the stream fields.
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 3));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 4));

	    // Overloads 5 to 8 repeat overloads 1 to 4, with alternateInputStream placed right after
	    // primaryInputStream.
	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 5));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 6));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 7));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    // The last overload passes all six fields; the return type name is the same for all eight.
	    m_methods.add(new CommandMethod("checkinFileStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 8));
	}
}
