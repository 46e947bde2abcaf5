/*
 * Describes the current user's subscription listing to the command framework. It builds two field
 * descriptors, the request modifier and the context. It then registers two getSubscriptionsForUser
 * variants: one that takes only the context and one that puts the request modifier first.
 * getFields returns a copy of the field map's values, and getMethods returns the held list.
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

public class SubscriptionGetSubscriptionsCommandDescriptor extends
				CommandResourceBundleDescriptor
{

  /**
   * Keyed by field name; the parameter lists reuse these same CommandField objects.
   */
  protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();

		/**
	 * Constructor
	 */
	public SubscriptionGetSubscriptionsCommandDescriptor()
	{
		super();
		// Called after super(), when both collection fields have already been created.
		initializeFields();
	}

	protected String getCategoryName()
	{
		return "active.document.subscription";
	}

	public String getDescription()
	{
		return "Returns a list of all subscribed content items for the current user";
	}

	public Collection getFields()
	{
		// Returns a fresh list on each call, ordered by HashMap iteration.
		List temp = new ArrayList();
		temp.addAll(m_fields.values());
		return temp;
	}

	public Collection getMethods()
	{
		return m_methods;
	}

	protected void initializeFields() 
	{
		CommandField field = null;
		// The fifth argument evaluates to false for requestModifier and to true for SCSContext.
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);

		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;
		parameterList = new ArrayList();
		// Variant 1 takes only the context, so the target user comes from no explicit parameter in
		// this signature.
		parameterList.add(m_fields.get("SCSContext"));
		m_methods.add(new CommandMethod("getSubscriptionsForUser", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionUserListResponse", parameterList, "active", 1));

		parameterList = new ArrayList();
		// Variant 2 is variant 1 with the request modifier as its first parameter.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		m_methods.add(new CommandMethod("getSubscriptionsForUser", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionUserListResponse", parameterList, "active", 2));
	}		

}
