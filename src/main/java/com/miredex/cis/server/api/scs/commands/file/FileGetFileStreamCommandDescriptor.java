/*
 * Describes the getFile command as data. It keeps five CommandField entries keyed by name in
 * m_fields and eight CommandMethod overloads in m_methods, and each overload returns an
 * ICISTransferStream. The constructor fills both once through initializeFields, and getFields and
 * getMethods hand them out. Every overload names exactly one of documentID or contentID, never
 * both. That fits FileGetFileStreamCommand.validate, which fails only when both are null, and its
 * populateBinder, which merges documentID when it is set and falls back to contentID otherwise.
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

public class FileGetFileStreamCommandDescriptor extends
		CommandResourceBundleDescriptor {
	/**
	 * Builds all the fields and method signatures of the command
	 */
	protected void initializeFields() {
        CommandField field = null;

        // The fifth argument is a constant comparison. It is true for contentID, documentID,
        // fileInfo and SCSContext, and false only for requestModifier, where it reads
        // "false".equals("true").
        field = new CommandField("contentID",
                getFriendlyName("contentID"),
                getDescription("contentID"),
                "text",
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.scs.ISCSContentID");
        this.m_fields.put("contentID", field);
        field = new CommandField("documentID",
                getFriendlyName("documentID"),
                getDescription("documentID"),
                "text",
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.scs.ISCSDocumentID");
        this.m_fields.put("documentID", field);
        field = new CommandField("fileInfo",
                getFriendlyName("fileInfo"),
                getDescription("fileInfo"),
                "text",
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.scs.file.ISCSFileInfo");
        this.m_fields.put("fileInfo", field);
        field = new CommandField("requestModifier",
                getFriendlyName("requestModifier"),
                getDescription("requestModifier"),
                "text",
                "false".equals("true"),
                null,
                "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        this.m_fields.put("requestModifier", field);
        // SCSContext is put last but appears in every overload. It comes directly after
        // requestModifier when that is present, and first otherwise.
        field = new CommandField("SCSContext",
                getFriendlyName("SCSContext"),
                getDescription("SCSContext"),
                "text",
                "false".equals("false"),
                null,
                "com.miredex.cis.client.api.scs.context.ISCSContext");
        this.m_fields.put("SCSContext", field);

        List parameterList = null;

        // Overloads 1–4 use documentID and overloads 5–8 use contentID. Within each block, odd ids
        // leave out requestModifier and even ids put it first. The second pair of each block
        // appends fileInfo after the identifier; for example, id 6 is requestModifier, SCSContext,
        // contentID.
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("documentID"));
        // All eight share the name getFile and the return type, so the parameter list and the
        // trailing id are the only things that tell them apart.
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                1));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("documentID"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                2));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("documentID"));
        parameterList.add(this.m_fields.get("fileInfo"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                3));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("documentID"));
        parameterList.add(this.m_fields.get("fileInfo"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                4));
        // A new list starts the contentID block, which mirrors overloads 1–4 with contentID in the
        // documentID slot.
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("contentID"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                5));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("contentID"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                6));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("contentID"));
        parameterList.add(this.m_fields.get("fileInfo"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                7));
        parameterList = new ArrayList();
        parameterList.add(this.m_fields.get("requestModifier"));
        parameterList.add(this.m_fields.get("SCSContext"));
        parameterList.add(this.m_fields.get("contentID"));
        parameterList.add(this.m_fields.get("fileInfo"));
        this.m_methods.add(new CommandMethod("getFile",
                "com.miredex.cis.client.io.ICISTransferStream",
                parameterList,
                "active",
                8));
	}

	/** Describes the command */
	public String getDescription() {
		// The HTML break and the Javadoc link text are returned verbatim. Nothing here processes
		// them.
		return "Use the GET_FILE command to retrieve a stream of content from the content server.<br /> Will tranfer the files via the {@link com.miredex.cis.client.io.ICISTransferStream} InputStream class.";
	}

	/** Returns the category of commands this command lives in */
	protected String getCategoryName() {
		return "active.file";
	}

	/**
	 * Filled in the constructor body, after this initializer has run, with five entries keyed by
	 * field name. A repeated put with the same key replaces the earlier field.
	 */
	protected Map m_fields = new HashMap();

	/**
	 * Holds the overloads in the order initializeFields adds them, ids 1 to 8.
	 */
	protected List m_methods = new ArrayList();

	/** Returns the list of fields of the command */
	public Collection getFields() {
		// Returns a fresh copy of the map values in HashMap iteration order, not insertion order.
		// Changing it leaves m_fields untouched.
		List fields = new ArrayList();
		fields.addAll(this.m_fields.values());
		return fields;
	}

	/** Gets all the method signatures of the command. */
	public Collection getMethods() {
		// The list itself is returned, so changes made by callers show up in later calls.
		return this.m_methods;
	}

	/** Creates the descriptor and builds its fields and methods. */
	public FileGetFileStreamCommandDescriptor() {
		// Each instance builds its own map and list. Calling initializeFields twice would keep
		// five fields but leave 16 overloads.
		initializeFields();
	}
}
