/*
 * Describes the getDynamicFile command as data. It keeps five named CommandField entries in
 * m_fields and eight CommandMethod overloads in m_methods, and each overload returns an
 * ICISTransferStream and lists some of those fields as its parameters. The constructor fills both
 * collections once through initializeFields, and getFields and getMethods hand them out. Every
 * overload takes SCSContext and then file. requestModifier may come first, and retrievalInfo and
 * convertedDisplayInfo may follow, which gives the 2×2×2 = 8 combinations.
 */
package com.miredex.cis.server.api.scs.commands.file;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileGetDynamicFileCommandDescriptor extends
		CommandResourceBundleDescriptor {
	/**
	 * Builds all the fields and method signatures of the command
	 */
	protected void initializeFields() {
        CommandField field = null;

        // The fifth argument is a constant string comparison. "false".equals("false") is true, so
        // file and SCSContext get true, and the other three fields get false from
        // "false".equals("true"). The friendly name and the description are looked up by the same
        // key that is used in m_fields.
        field = new CommandField("file",
                getFriendlyName("file"),
                getDescription("file"),
                "text",
                "false".equals("false"),
                null,
                "java.lang.String");
        // Every later m_fields.get("file") must use this exact key. HashMap.get returns null for
        // an unknown key, and that null would then go into a parameter list as an entry.
        this.m_fields.put("file", field);
        field = new CommandField("convertedDisplayInfo",
                getFriendlyName("convertedDisplayInfo"),
                getDescription("convertedDisplayInfo"),
                "text",
                "false".equals("true"),
                null,
                "com.miredex.cis.client.api.scs.file.ISCSConvertedDisplayInfo");
        this.m_fields.put("convertedDisplayInfo", field);
        field = new CommandField("retrievalInfo",
                getFriendlyName("retrievalInfo"),
                getDescription("retrievalInfo"),
                "text",
                "false".equals("true"),
                null,
                "com.miredex.cis.client.api.scs.file.ISCSFileRetrievalInfo");
        this.m_fields.put("retrievalInfo", field);
        field = new CommandField("requestModifier",
                getFriendlyName("requestModifier"),
                getDescription("requestModifier"),
                "text",
                "false".equals("true"),
                null,
                "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        this.m_fields.put("requestModifier", field);
        field = new CommandField("SCSContext",
                getFriendlyName("SCSContext"),
                getDescription("SCSContext"),
                "text",
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.scs.context.ISCSContext");
        this.m_fields.put("SCSContext", field);

        List parameterList = null;

        // Each overload gets a new list, because one shared list would let every CommandMethod see
        // the later additions. The entries are the same CommandField objects held in m_fields, so
        // a field is described once and referenced by many overloads.
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        // The last argument numbers the overloads 1 to 8 in the order they are added. Odd numbers
        // leave out requestModifier and even numbers put it first. Numbers 3–4 add retrievalInfo,
        // 5–6 add convertedDisplayInfo, and 7–8 add both.
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                1));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                2));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("retrievalInfo"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                3));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("retrievalInfo"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                4));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("convertedDisplayInfo"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                5));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("convertedDisplayInfo"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                6));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("retrievalInfo"));
        parameterList.add(this.m_fields.get("convertedDisplayInfo"));
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                7));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("file"));
        parameterList.add(this.m_fields.get("retrievalInfo"));
        parameterList.add(this.m_fields.get("convertedDisplayInfo"));
        // Overload 8 is the widest: requestModifier, SCSContext, file, retrievalInfo,
        // convertedDisplayInfo, with retrievalInfo always placed before convertedDisplayInfo.
        this.m_methods.add(new CommandMethod("getDynamicFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                8));
	}

	/** Describes the command */
	public String getDescription() {
		// Command-level text. The one-argument getDescription(String) called in initializeFields
		// is a separate overload that gives per-field text.
		return "Retrieve a dynamic file, such as of type hcst, hcsp and hcsf from the content server.";
	}

	/** Returns the category of commands this command lives in */
	protected String getCategoryName() {
		// Same category string as FileGetFileStreamCommandDescriptor, so both commands report one
		// category.
		return "active.file";
	}

	/**
	 * Java runs this initializer after the superclass constructor returns and before the
	 * constructor body. The map therefore exists when the constructor calls initializeFields. A
	 * second put under the same key replaces the earlier field.
	 */
	protected Map m_fields = new HashMap();

	/**
	 * Insertion order in initializeFields is the order getMethods returns, which is ids 1 to 8.
	 */
	protected List m_methods = new ArrayList();

	/** 
	 * Gets all the fields of the command
	 */
	public Collection getFields() {
		// The map values are copied into a new list, so callers can change that list without
		// touching m_fields. Its order follows HashMap iteration, not the order in which the
		// fields were put.
		List fields = new ArrayList();
		fields.addAll(this.m_fields.values());
		return fields;
	}

	/**
	 * Gets all the method signatures of the command
	 */
	public Collection getMethods() {
		// Returns m_methods itself, so a caller's changes to the collection change this
		// descriptor.
		return this.m_methods;
	}

	/**	
	 * Creates the descriptor and builds its fields and methods
	 */
	public FileGetDynamicFileCommandDescriptor() {
		// A second call to initializeFields would re-put the same five keys, leaving five fields,
		// but it would append eight more overloads, giving 16 methods.
		initializeFields();
	}
}
