/*
 * Describes the checkinRevisionStream command to the command framework. It builds six named
 * CommandField entries, each with a label and description from the inherited getFriendlyName and
 * getDescription lookups, the type string "text", a required flag and an interface type name, and
 * then registers eight CommandMethod overloads that combine those fields. The constructor creates
 * m_fields and m_methods and then calls initializeFields, which fills both, so the getters see
 * complete data once construction ends. Each overload fetches the same CommandField objects back
 * out of m_fields by key, so one field object is shared by every overload that uses it.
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

public class ContentCheckinRevisionStreamCommandDescriptor extends CommandResourceBundleDescriptor
{
	/* CommandField associated with the ContentCheckinRevisionStreamCommand*/
	protected Map m_fields;
	/* CommandMethod associated with the ContentCheckinRevisionStreamCommand*/  
	protected List m_methods;

	/** 
	* Constructor
	*/ 
	public ContentCheckinRevisionStreamCommandDescriptor()
	{
		m_fields = new HashMap();
		m_methods = new ArrayList();
		// Must stay after the two assignments above, because initializeFields writes into m_fields
		// and m_methods; a subclass override of initializeFields would run here, before that
		// subclass's own field initializers.
		initializeFields();
	}

	/**
	* Gives the category name of the ContentCheckinRevisionStreamCommand  
	* @return String - category name of the ContentCheckinRevisionStreamCommand
	*/
	protected String getCategoryName()
	{
		// The other checkin descriptors in this package return the same category string.
		return "active.document.checkin";
	}

	/** 
	* Gives the description of the ContentCheckinRevisionStreamCommand 
	* @return String - description of the ContentCheckinRevisionStreamCommand
	*/
	public String getDescription()
	{
		// The {@link ...} is inside a string literal, so javadoc does not process it and callers
		// receive it as literal characters.
		return "Checkin a new revision using an {@link com.miredex.cis.client.io.ICISTransferStream} stream.";
	}
	
	/**
	* Gives the CommandField associated with ContentCheckinRevisionStreamCommand
	* @return - List  List of CommandField associated to ContentCheckinRevisionStreamCommand 
	*/
	public Collection getFields()
	{
		List fields = new ArrayList();
		// Copies the values into a new list on each call, so a caller can change the result
		// without touching m_fields; the order follows HashMap iteration and is unspecified, not
		// the insertion order used in initializeFields.
		fields.addAll(m_fields.values());
		
		return fields;
	}

	/**
	* Gives the CommandMethods associated with ContentCheckinRevisionStreamCommand
	* @return - List  List of CommandMethods associated to ContentCheckinRevisionStreamCommand 
	*/
	public  Collection getMethods()
	{
		// Returns the internal list itself rather than a copy, so changes made by a caller alter
		// this descriptor; its order is the registration order, overload 1 through 8.
		return m_methods;
	}

	/**
	* Used to initialize the CommandFields and CommandMethods of the ContentCheckinRevisionStreamCommand
	*
	*/
	protected void initializeFields() 
	{
	    CommandField field = null;
	    // The required flag is written as "false".equals(x). It is true when x is "false" and
	    // false when x is "true", so content is required here.
	    field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");
	    // The map keys must match the strings later passed to m_fields.get; a mismatched key makes
	    // HashMap.get return null, and that null would be added to a parameter list.
	    m_fields.put("content", field);
	    // Here the flags are optional, since "false".equals("true") is false.
	    // ContentCheckinStreamCommandDescriptor marks the same field as required.
	    field = new CommandField("checkinFlags", getFriendlyName("checkinFlags"), getDescription("checkinFlags"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.document.checkin.ISCSCheckinFlags");
	    m_fields.put("checkinFlags", field);
	    field = new CommandField("primaryInputStream", getFriendlyName("primaryInputStream"), getDescription("primaryInputStream"), "text", "false".equals("false"), null, "com.miredex.cis.client.io.ICISTransferStream");
	    m_fields.put("primaryInputStream", field);
	    field = new CommandField("alternateInputStream", getFriendlyName("alternateInputStream"), getDescription("alternateInputStream"), "text", "false".equals("true"), null, "com.miredex.cis.client.io.ICISTransferStream");
	    m_fields.put("alternateInputStream", field);
	    field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
	    m_fields.put("requestModifier", field);
	    // SCSContext is required and appears in all eight overloads.
	    field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
	    m_fields.put("SCSContext", field);

	    // Each overload below gets a freshly created list, so no two CommandMethod objects are
	    // handed the same list object.
	    List parameterList = null;

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    // Overload 1 carries only the three fields marked required here: context, content and
	    // primary stream.
	    parameterList.add(m_fields.get("primaryInputStream"));
	    // The final argument numbers the overloads that share the name checkinRevisionStream.
	    // Subtracting one gives a three-bit pattern of optional fields: 1 adds requestModifier, 2
	    // adds checkinFlags and 4 adds alternateInputStream. For example, overload 6 gives 5 = 1 +
	    // 4, so it adds requestModifier and alternateInputStream.
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 1));

	    parameterList = new ArrayList();
	    // When present, requestModifier always comes first, ahead of SCSContext.
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 2));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    // When present, checkinFlags is always the last parameter, after the streams.
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 3));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 4));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    // alternateInputStream always follows primaryInputStream directly.
	    parameterList.add(m_fields.get("alternateInputStream"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 5));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 6));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 7));

	    parameterList = new ArrayList();
	    parameterList.add(m_fields.get("requestModifier"));
	    parameterList.add(m_fields.get("SCSContext"));
	    parameterList.add(m_fields.get("content"));
	    parameterList.add(m_fields.get("primaryInputStream"));
	    parameterList.add(m_fields.get("alternateInputStream"));
	    parameterList.add(m_fields.get("checkinFlags"));
	    // Overload 8 combines all six fields in the fixed order requestModifier, SCSContext,
	    // content, primaryInputStream, alternateInputStream, checkinFlags.
	    m_methods.add(new CommandMethod("checkinRevisionStream", "com.miredex.cis.client.api.scs.document.checkin.ISCSDocumentCheckinResponse", parameterList, "active", 8));
	}
}
