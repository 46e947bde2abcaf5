/*
 * Describes the update-and-notify command by building three parameter fields at construction and
 * registering two updateAndNotifySubscription signatures with the same response type. The second
 * signature is the first with requestModifier placed ahead of SCSContext and subscriptionID.
 * getFields hands out a fresh copy of the fields, while getMethods hands out the stored list.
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

public class SubscriptionUpdateNotifyCommandDescriptor extends CommandResourceBundleDescriptor {
	/**
	 * Maps each field name to its object; both method entries take their parameters from here, so
	 * they share the same instances.
	 */
	protected Map  m_fields  = new HashMap();
	protected List m_methods = new ArrayList();
	
	public SubscriptionUpdateNotifyCommandDescriptor() {
		super();
		initializeFields();
	}
	
	protected String getCategoryName() {
		return "active.document.subscription";
	}
	
	public String getDescription() {
		return "Updates the current subscription notification field and " +
			"sends an unsubscribe notification";
	}
	
	/**
	 * Builds a new list from the map values on each call; its order follows the HashMap, not the
	 * order of insertion.
	 */
	public Collection getFields() {
		List fields = new ArrayList();
		fields.addAll(m_fields.values());
		return fields;
	}
	
	public Collection getMethods() {
		return m_methods;
	}
	
	protected void initializeFields() {
		CommandField field = null;
		// subscriptionID and SCSContext get true for the boolean argument and requestModifier gets
		// false, since each is a comparison of constant strings.
		field = new CommandField("subscriptionID", getFriendlyName("subscriptionID"), getDescription("subscriptionID"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID");
		m_fields.put("subscriptionID", field);
		field = new CommandField("requestModifier", getFriendlyName("requestModifier"), getDescription("requestModifier"), "text", "false".equals("true"), null, "com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);
		field = new CommandField("SCSContext", getFriendlyName("SCSContext"), getDescription("SCSContext"), "text", "false".equals("false"), null, "com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);
		List parameterList = null;
		
        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscriptionID"));
		m_methods.add(new CommandMethod("updateAndNotifySubscription", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionNotifyUpdateResponse", parameterList, "active", 1));
        
        parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("subscriptionID"));
		// Both entries share the name and return type; they differ in parameter count, two versus
		// three, and in the number passed last.
		m_methods.add(new CommandMethod("updateAndNotifySubscription", "com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionNotifyUpdateResponse", parameterList, "active", 2));
	}
}
