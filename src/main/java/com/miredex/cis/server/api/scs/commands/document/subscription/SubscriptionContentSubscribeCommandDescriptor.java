/*
 * Describes the subscribe command to the command framework. At construction it builds five field
 * descriptors and then four variants of a subscribe method from them. Variants 1 and 2 target one
 * content ID, and variants 3 and 4 target a criteria list. In each pair, the second variant is the
 * first with the request modifier put in front. getFields returns a copy of the field map's
 * values, while getMethods returns the held method list.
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

public class SubscriptionContentSubscribeCommandDescriptor extends
		CommandResourceBundleDescriptor {

	/**
	 * Holds one CommandField per name; the parameter lists below share these same objects rather
	 * than copies.
	 */
	protected Map m_fields = new HashMap();
	protected List m_methods = new ArrayList();

	/**
	 * Constructor
	 */
	public SubscriptionContentSubscribeCommandDescriptor() {
		super();
		// Called after super(), when both collections have already been created by their
		// initializers.
		initializeFields();
	}

	protected String getCategoryName() {
		return "active.document.subscription";
	}

	public String getDescription() {
		return "Subscribe to a content item.";
	}

	public Collection getFields() {
		List temp = new ArrayList();
		// Copies the values into a new list; the order comes from HashMap iteration and may differ
		// from the order of insertion.
		temp.addAll(m_fields.values());
		return temp;
	}

	public Collection getMethods() {
		// Returns the held list itself, so changes made by a caller alter what later callers
		// receive.
		return m_methods;
	}

	protected void initializeFields() {
		CommandField field = null;
		field = new CommandField(
				"criteria",
				getFriendlyName("criteria"),
				getDescription("criteria"),
				"text",
				"false".equals("false"),
				null,
				"java.util.List");
		m_fields.put("criteria", field);
		field = new CommandField(
				"contentID",
				getFriendlyName("contentID"),
				getDescription("contentID"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.scs.ISCSContentID");
		m_fields.put("contentID", field);

		field = new CommandField(
				"subscription",
				getFriendlyName("subscription"),
				getDescription("subscription"),
				"text",
				"false".equals("false"),
				null,
				"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscription");
		m_fields.put("subscription", field);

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
		// Variant 1 takes the context, the subscription and the content ID, in that order.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscription"));
		parameterList.add(m_fields.get("contentID"));
		m_methods
				.add(new CommandMethod(
						"subscribe",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse",
						parameterList, "active", 1));

		parameterList = new ArrayList();
		// Variant 2 matches variant 1 with the request modifier added as the first parameter.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscription"));
		parameterList.add(m_fields.get("contentID"));
		m_methods
				.add(new CommandMethod(
						"subscribe",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse",
						parameterList, "active", 2));

		parameterList = new ArrayList();
		// Variant 3 swaps the content ID for the criteria list. The command checks the content ID
		// first, so criteria only take effect when no content ID is set.
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscription"));
		parameterList.add(m_fields.get("criteria"));
		m_methods
				.add(new CommandMethod(
						"subscribe",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse",
						parameterList, "active", 3));

		parameterList = new ArrayList();
		// Variant 4 matches variant 3 with the request modifier put first.
		parameterList.add(m_fields.get("requestModifier"));
		parameterList.add(m_fields.get("SCSContext"));
		parameterList.add(m_fields.get("subscription"));
		parameterList.add(m_fields.get("criteria"));
		m_methods
				.add(new CommandMethod(
						"subscribe",
						"com.miredex.cis.client.api.scs.document.subscription.ISCSSubscribeResponse",
						parameterList, "active", 4));
	}

}
