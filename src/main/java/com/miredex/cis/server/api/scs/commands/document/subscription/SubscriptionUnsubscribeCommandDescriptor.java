/*
 * Describes the unsubscribe command to the command framework. At construction it builds five named
 * parameter fields once, then registers six method signatures that reuse those same field objects
 * in fixed parameter orders. The methods come in three pairs: unsubscribe by subscription ID and
 * user name, unsubscribe by whole subscription, and unsubscribeAll by ID only. In each pair the
 * second adds requestModifier as its first parameter.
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

public class SubscriptionUnsubscribeCommandDescriptor extends CommandResourceBundleDescriptor {
	/**
	 * Keyed by field name; the parameter lists below hold these same CommandField objects, so each
	 * field exists once however many methods use it.
	 */
	protected Map  m_fields  = new HashMap();
	protected List m_methods = new ArrayList();
	
	/**
	 * Java runs the field initializers before initializeFields, so both collections already exist.
	 * A second call would overwrite the five map entries but append six more methods.
	 */
	public SubscriptionUnsubscribeCommandDescriptor() {
		super();
		initializeFields();
	}
	
	protected String getCategoryName() {
		return "active.document.subscription";
	}
	
	public String getDescription() {
		return "Cancels a content item subscription for a user or for " +
			"all users matching the subscription if no user ID is specified.";
	}
	
	/**
	 * Copies the map values into a new list on each call, so a caller may change the result
	 * freely. HashMap keeps no fixed order, so the result need not follow the order the fields
	 * were added.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}
	
	/**
	 * Returns the stored method list itself, not a copy, so a change made by a caller shows in
	 * every later call.
	 */
	public Collection getMethods() {
		return m_methods;
	}
	
	protected void initializeFields() {
		CommandField field = null;
		// The boolean argument is a comparison of constants: "false".equals("false") gives true
		// here and for SCSContext, while the other three fields get false.
		field = new CommandField("subscriptionID", getFriendlyName("subscriptionID"), getDescription("subscriptionID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID");
		m_fields.put("subscriptionID", field);
		field = new CommandField("subscription", getFriendlyName("subscription"), getDescription("subscription"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription");
		m_fields.put("subscription", field);
		field = new CommandField("userName", getFriendlyName("userName"), getDescription("userName"), "text", "false".equals("true"), null, "java.lang.String");
		m_fields.put("userName", field);
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);
		List parameterList = null;
		
        // Each entry is looked up by the same key string used in put above; a misspelled key would
        // add null to the list without any error.
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscriptionID"));
        parameterList.add(m_fields.get("userName"));
		// The last argument numbers this descriptor's method entries 1 to 6 in the order they are
		// added.
		m_methods.add(new CommandMethod("unsubscribe", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 1));
        
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscriptionID"));
        parameterList.add(m_fields.get("userName"));
		m_methods.add(new CommandMethod("unsubscribe", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 2));
        
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscription"));
		m_methods.add(new CommandMethod("unsubscribe", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 3));
        
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscription"));
		m_methods.add(new CommandMethod("unsubscribe", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 4));
        
		parameterList = new ArrayList();
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscriptionID"));
		// This entry takes the subscription ID but no user name, unlike entries 1 and 2.
		m_methods.add(new CommandMethod("unsubscribeAll", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 5));
		
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscriptionID"));
		m_methods.add(new CommandMethod("unsubscribeAll", "com.miredex.cis.client.api.scs.document.subscription.ISCSUnsubscribeResponse", parameterList, "active", 6));
	}
}
