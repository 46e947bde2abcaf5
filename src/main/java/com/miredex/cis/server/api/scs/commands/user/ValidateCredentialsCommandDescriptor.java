/*
 * Describes the credential-validation command as data: a category, a description, seven named
 * parameter fields and four overloads of validateCredentials that all return
 * ISCSCredentialValidateResponse. The constructor fills a name-to-field map first, then builds
 * each overload's parameter list by looking fields up in that map, so the overloads share the same
 * CommandField objects. getFields hands out a fresh list of the map's values, while getMethods
 * returns the stored list itself. The overloads differ only in whether requestModifier leads the
 * list and whether the two retrieval flags trail it.
 */
package com.miredex.cis.server.api.scs.commands.user;

import com.miredex.cis.client.command.impl.CommandField;
import com.miredex.cis.client.command.impl.CommandMethod;
import com.miredex.cis.client.command.impl.CommandResourceBundleDescriptor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class is used to assist with the automatic construction of command classes. Customization to the methods,
 * fields, categories, friendlyNames, descriptions, or any other command characteristics should be made here and not in
 * the class itself
 **/
public class ValidateCredentialsCommandDescriptor extends CommandResourceBundleDescriptor
{
    /**
     * Keyed by the parameter name used in the lookups below; being a HashMap, the order getFields
     * returns is not tied to the order of the puts.
     */
    protected Map m_fields = new HashMap();
    /**
     * Overloads in the order they are added; the method name and return type repeat, and the
     * trailing number counts 1 to 4.
     */
    protected List m_methods = new ArrayList();

    public ValidateCredentialsCommandDescriptor()
    {
        // The field initializers above have already run when this line executes, so both
        // collections exist before they are filled.
        initializeFields();
    }

    protected String getCategoryName()
    {
        return "active.user";
    }

    public String getDescription()
    {
        return "Validate user crendentials against the content server.";
    }

    public Collection getFields()
    {
        // A new list on every call, so callers may modify it without touching the map.
        List fields = new ArrayList();
        fields.addAll(m_fields.values());

        return fields;
    }

    public Collection getMethods()
    {
        // Returns the stored list, not a copy, so a change made through it shows up in later
        // calls.
        return m_methods;
    }

    protected void initializeFields()
    {
        CommandField field = null;
        // The fifth argument is the literal comparison "false".equals("true"), which always
        // evaluates to false; the same flag is true for the fields built with
        // "false".equals("false").
        field = new CommandField("authenticateUser", getFriendlyName("authenticateUser"),
                getDescription("authenticateUser"), "text", "false".equals("true"), null,
                "boolean");
        m_fields.put("authenticateUser", field);

        field = new CommandField("retrieveAccounts", getFriendlyName("retrieveAccounts"),
                getDescription("retrieveAccounts"), "text", "false".equals("false"), null,
                "boolean");
        m_fields.put("retrieveAccounts", field);

        field = new CommandField("retrieveExtendedInfo", getFriendlyName("retrieveExtendedInfo"),
                getDescription("retrieveExtendedInfo"), "text", "false".equals("false"), null,
                "boolean");
        m_fields.put("retrieveExtendedInfo", field);

        field = new CommandField("userName", getFriendlyName("userName"), getDescription("userName"),
                "text", "false".equals("false"), null, "java.lang.String");
        m_fields.put("userName", field);

        field = new CommandField("password", getFriendlyName("password"), getDescription("password"),
                                 "text", "false".equals("false"), null,
                                 "java.lang.String");
        m_fields.put("password", field);

        // Like authenticateUser, this field's flag evaluates to false, unlike the remaining
        // parameters, whose flag is true.
        field = new CommandField("requestModifier", getFriendlyName("requestModifier"),
                getDescription("requestModifier"), "text", "false".equals("true"), null,
                "com.miredex.cis.client.api.scs.ISCSRequestModifier");
        m_fields.put("requestModifier", field);

        field = new CommandField("SCSContext", getFriendlyName("SCSContext"),
                getDescription("SCSContext"), "text", "false".equals("false"), null,
                "com.miredex.cis.client.api.scs.context.ISCSContext");
        m_fields.put("SCSContext", field);

        List parameterList = null;

        parameterList = new ArrayList();
        // Overload 1 takes context, user name and password, in that order; the order of the adds
        // is the parameter order recorded for the method.
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("userName"));
        parameterList.add(m_fields.get("password"));
        m_methods.add(new CommandMethod(
                                 "validateCredentials",
                                 "com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse",
                                 parameterList, "active", 1));

        parameterList = new ArrayList();
        // Overload 2 prepends requestModifier to the overload 1 list.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("userName"));
        parameterList.add(m_fields.get("password"));
        m_methods.add(new CommandMethod(
                                 "validateCredentials",
                                 "com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse",
                                 parameterList, "active", 2));

        parameterList = new ArrayList();
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("userName"));
        parameterList.add(m_fields.get("password"));
        // Overload 3 appends the two boolean-typed retrieval flags after the password, again in a
        // fixed order.
        parameterList.add(m_fields.get("retrieveAccounts"));
        parameterList.add(m_fields.get("retrieveExtendedInfo"));
        m_methods.add(new CommandMethod(
                                 "validateCredentials",
                                 "com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse",
                                 parameterList, "active", 3));

        parameterList = new ArrayList();
        // Overload 4 combines both variations: requestModifier first and the retrieval flags last,
        // for six parameters.
        parameterList.add(m_fields.get("requestModifier"));
        parameterList.add(m_fields.get("SCSContext"));
        parameterList.add(m_fields.get("userName"));
        parameterList.add(m_fields.get("password"));
        parameterList.add(m_fields.get("retrieveAccounts"));
        parameterList.add(m_fields.get("retrieveExtendedInfo"));
        m_methods.add(new CommandMethod(
                                 "validateCredentials",
                                 "com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse",
                                 parameterList, "active", 4));


    }


}
