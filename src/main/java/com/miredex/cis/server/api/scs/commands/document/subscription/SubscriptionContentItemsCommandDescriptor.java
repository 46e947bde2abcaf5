/*
 * Describes the subscription-content listing command to the command framework. At construction it
 * builds three field descriptors and two variants of a getContentForSubscription method, and each
 * variant's parameter list reuses those field objects. Fields are kept in a map keyed by name and
 * methods in a list. getFields hands out a fresh copy of the map values, while getMethods returns
 * the held list itself.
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

public class SubscriptionContentItemsCommandDescriptor extends
		CommandResourceBundleDescriptor {

	/**
	 * Keyed by field name; initializeFields fetches entries by these keys, and a key with no entry
	 * would put null into a parameter list.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();

	/**
	 * Constructor
	 */
	public SubscriptionContentItemsCommandDescriptor() {
		super();
		// Runs once per instance; both collections already exist here because field initializers
		// run as soon as super() returns.
		initializeFields();
	}

	protected String getCategoryName() {
		return "active.document.subscription";
	}

	public String getDescription() {
		return "List the documents matching a given subscription";
	}

	public Collection getFields() {
		// Copies the values into a new list so callers cannot alter the map; the order follows
		// HashMap iteration and is not fixed.
		List temp = new ArrayList();
		temp.addAll(m_fields.values());
		return temp;
	}

	public Collection getMethods() {
		// Returns the held list, not a copy, so any change a caller makes is seen by later calls.
		return m_methods;
	}

	protected void initializeFields() {
		CommandField field = null;
		// The fifth argument is a constant expression that evaluates to true here; requestModifier
		// is the only field given false.
		field = new CommandField(
				"subscriptionID",
				getFriendlyName("subscriptionID"),
				getDescription("subscriptionID"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionID");
		m_fields.put("subscriptionID", field);

		field = new CommandField(
				"requestModifier",
				getFriendlyName("requestModifier"),
				getDescription("requestModifier"),
				"text",
				"false".equals("true"),
				null,
				"com.miredex.cis.client.api.scs.ISCSRequestModifier");
		m_fields.put("requestModifier", field);

		field = new CommandField(
				"SCSContext",
				getFriendlyName("SCSContext"),
				getDescription("SCSContext"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.scs.context.ISCSContext");
		m_fields.put("SCSContext", field);

		List parameterList = null;
		parameterList = new ArrayList();
		// Variant 1 takes the context, then the subscription ID. Variant 2 is the same list with
		// the request modifier put first, and each variant carries its own trailing number.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscriptionID"));
		m_methods
				.add(new CommandMethod(
						"getContentForSubscription",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentItemsResponse",
						parameterList, "active", 1));

		parameterList = new ArrayList();
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscriptionID"));
		m_methods
				.add(new CommandMethod(
						"getContentForSubscription",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscriptionContentItemsResponse",
						parameterList, "active", 2));

	}

}
