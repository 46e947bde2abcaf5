/*
 * Describes the content-subscribers query to the command framework. It builds four field
 * descriptors, then registers four getContentSubscribers variants. Variants 1 and 2 identify the
 * item by its content ID, and variants 3 and 4 identify it by the content object. Each
 * even-numbered variant repeats the previous one with the request modifier in front. getFields
 * returns a copy of the field map's values, and getMethods returns the held method list.
 */
package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscriptionGetContentSubscriptionsCommandDescriptor extends
				CommandResourceBundleDescriptor
{

  /**
   * Maps each field name to its single CommandField; every parameter list below points at these
   * same instances.
   */
  protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();

		/**
	 * Constructor
	 */
	public SubscriptionGetContentSubscriptionsCommandDescriptor()
	{
		super();
		// Both collections already exist at this point because field initializers run once super()
		// returns.
		initializeFields();
	}

	protected String getCategoryName()
	{
		return "active.document.subscription";
	}

	public String getDescription()
	{
		return "Retrieve a list of subscribers for a given content item or content item ID.";
	}

	public Collection getFields()
	{
		List temp = new ArrayList();
		// Returns a new list on each call, filled in HashMap iteration order, which is not fixed.
		temp.addAll(m_fields.values());
		return temp;
	}

	public Collection getMethods()
	{
		// Hands back the held list, not a copy.
		return m_methods;
	}

	protected void initializeFields() 
	{
		CommandField field = null;
		// The fifth argument evaluates to true for contentID, content and SCSContext, and to false
		// for requestModifier.
		field = new CommandField("contentID", getFriendlyName("contentID"), getDescription("contentID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContentID");
		m_fields.put("contentID", field);

		field = new CommandField("content", getFriendlyName("content"), getDescription("content"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.ISCSContent");
		m_fields.put("content", field);

		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);

		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;
		parameterList = new ArrayList();
		// Variant 1 takes the context followed by the content ID.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("contentID"));
		m_methods.add(new CommandMethod("getContentSubscribers", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse", parameterList, "active", 1));

		parameterList = new ArrayList();
		// Variant 2 matches variant 1 with the request modifier added first.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("contentID"));
		m_methods.add(new CommandMethod("getContentSubscribers", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse", parameterList, "active", 2));

		parameterList = new ArrayList();
		// Variant 3 takes the full content object instead. The command merges it only when no
		// content ID is set.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("content"));
		m_methods.add(new CommandMethod("getContentSubscribers", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse", parameterList, "active", 3));

		parameterList = new ArrayList();
		// Variant 4 matches variant 3 with the request modifier put first.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("content"));
		m_methods.add(new CommandMethod("getContentSubscribers", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentListResponse", parameterList, "active", 4));
	}		

}
