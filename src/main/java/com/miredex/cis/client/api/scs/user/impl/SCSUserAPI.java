/*
 * Exposes user, role, alias, saved-search, PNE data and credential operations as Java calls, each
 * carried out by a named command. Each API method fetches a command from the facade under an
 * "active.user.*" name and stores its arguments as named properties. It then runs the command
 * through invokeCommand and casts the returned object to the interface's response type. Every
 * operation comes in two forms: one takes an ISCSRequestModifier and stores it under
 * "requestModifier", and the other never sets that property. The underscore-prefixed methods build
 * model objects through an object factory that is looked up lazily, passing each interface's
 * Class, which is cached in a static field on first use.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.api.scs.user.ISCSCredentialValidateResponse;
import com.miredex.cis.client.api.scs.user.ISCSQueryUserAttributesResponse;
import com.miredex.cis.client.api.scs.user.ISCSRoleListResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAPI;
import com.miredex.cis.client.api.scs.user.ISCSUserAccount;
import com.miredex.cis.client.api.scs.user.ISCSUserActionResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAlias;
import com.miredex.cis.client.api.scs.user.ISCSUserAliasActionResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserAliasMapping;
import com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo;
import com.miredex.cis.client.api.scs.user.ISCSUserListAliasesResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserListResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserObject;
import com.miredex.cis.client.api.scs.user.ISCSUserPNEResponse;
import com.miredex.cis.client.api.scs.user.ISCSUserRole;
import com.miredex.cis.client.api.scs.user.ISCSUserRoleActionResponse;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.command.ICommand;
import com.miredex.cis.client.command.impl.BaseCommandAPI;

import java.util.List;

/**
 * The pre-packaged implementation for the CIS User Client API
 * for Subscription and Content Services
 * 
 *  
 */
public class SCSUserAPI extends BaseCommandAPI implements ISCSUserAPI {
    
    /**
     * Set by the first getObjectFactory call and reused afterwards. It is null until then, so code
     * needing the factory must call getObjectFactory instead of reading this field directly.
     */
    private ICISAPIObjectFactory m_objectFactory = null;
    /**
     * Cached Class for ISCSUserObject, filled by _createUser on first use; null means not yet
     * loaded. Like the fields below it, this is static, so one loaded value is shared by every
     * instance of this class.
     */
    static Class class$ISCSUserObject;
    /**
     * Filled by _createUserAttributeInfo the first time it runs. Once set it is never cleared, so
     * later calls skip the Class.forName lookup.
     */
    static Class class$ISCSUserAttributeInfo;
    /**
     * Class used by _createRole, loaded the first time a role object is requested.
     */
    static Class class$ISCSUserRole;
    /**
     * Class used by _createAccount; no API method in this class takes an account, so only that
     * factory method reads it.
     */
    static Class class$ISCSUserAccount;
    /**
     * Class used by _createUserAlias, the type passed to createAlias and editAlias.
     */
    static Class class$ISCSUserAlias;
    /**
     * Class used by _createUserAliasMapping, loaded lazily in the same way as the others.
     */
    static Class class$ISCSUserAliasMapping;

    /**
     * Returns the factory used by the underscore methods, looking it up under the bean name
     * "SCSAPIObjectFactory" in the command application. The cast makes a bean of any other type
     * fail here with ClassCastException.
     */
    public ICISAPIObjectFactory getObjectFactory() {
        // If getBean yields null, the field stays null, the lookup repeats on the next call and
        // null is returned, so the createObject calls below would throw NullPointerException. The
        // check and assignment are not synchronized: two threads on a fresh instance may both do
        // the lookup, and the later assignment is the one kept.
        if (m_objectFactory == null)
            m_objectFactory = (ICISAPIObjectFactory)getCommandApplication()
                .getBean("SCSAPIObjectFactory");
        return m_objectFactory;
    }

        
    /* *******************************
     * API methods
     * ******************************* */
    
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listRoles(com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSRoleListResponse listRoles(ISCSContext SCSContext)
            throws CommandException {
        
        // The facade resolves the command by this string alone, so the name must match the one it
        // knows; the compiler cannot catch a mistyped name.
        ICommand command = getCommandFacade().getCommand("active.user.listRoles");
        // The context is the only input here. This form leaves "requestModifier" unset entirely,
        // rather than setting it to null.
        command.setProperty("SCSContext", SCSContext);

        // invokeCommand returns a general result that is cast to ISCSRoleListResponse. A command
        // answering with another type raises ClassCastException here, while a null result passes
        // through as null.
        return (ISCSRoleListResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listRoles(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSRoleListResponse listRoles(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException {
        
        // Uses the same command name as the one-argument listRoles; the only difference is the
        // extra modifier property set below.
        ICommand command = getCommandFacade().getCommand("active.user.listRoles");
        // The modifier is stored under the literal key "requestModifier", and every modifier
        // overload in this class uses that same key. It is not inspected here, so a null modifier
        // is passed on as a null property value.
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        // Same cast as the context-only form, so both listRoles overloads have the same result and
        // failure behaviour.
        return (ISCSRoleListResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listUsers(com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserListResponse listUsers(ISCSContext SCSContext)
            throws CommandException {
        
        // Lists users by running "active.user.listUsers" with only the context set.
        ICommand command = getCommandFacade().getCommand("active.user.listUsers");
        command.setProperty("SCSContext", SCSContext);

        // The command's result must implement ISCSUserListResponse, or the cast fails with
        // ClassCastException.
        return (ISCSUserListResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listUsers(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserListResponse listUsers(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException {
        
        // The modifier variant of listUsers shares its command with the context-only form above.
        ICommand command = getCommandFacade().getCommand("active.user.listUsers");
        // Property key strings are the only link to what the command reads, so renaming one here
        // silently changes what the command receives.
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        // Returns the same response type as the one-argument listUsers.
        return (ISCSUserListResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#getPNEData(com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserPNEResponse getPNEData(ISCSContext SCSContext)
            throws CommandException {
        
        // Fetches PNE data through "active.user.getPNEData"; the context is the sole property.
        ICommand command = getCommandFacade().getCommand("active.user.getPNEData");
        command.setProperty("SCSContext", SCSContext);

        // A wrong result type surfaces as ClassCastException from this cast, not from the command
        // lookup.
        return (ISCSUserPNEResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#getPNEData(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserPNEResponse getPNEData(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException {
        
        // The modifier form of getPNEData; apart from the modifier property, the command sees the
        // same input as above.
        ICommand command = getCommandFacade().getCommand("active.user.getPNEData");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        // Cast to ISCSUserPNEResponse, as in the overload without a modifier.
        return (ISCSUserPNEResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteSearchQuery(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSServerResponse deleteSearchQuery(ISCSContext SCSContext,
            String queryTitle) throws CommandException {
        
        // A saved query is deleted by its title alone; no query text is sent.
        ICommand command = getCommandFacade().getCommand("active.user.deleteSearchQuery");
        command.setProperty("SCSContext", SCSContext);
        // Uses the same "queryTitle" key as the saveSearchQuery methods below.
        command.setProperty("queryTitle", queryTitle);

        // The search-query operations answer with the generic ISCSServerResponse rather than a
        // specialised response type.
        return (ISCSServerResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteSearchQuery(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSServerResponse deleteSearchQuery(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryTitle) throws CommandException {
        
        // The modifier variant of deleteSearchQuery; its properties are the modifier, context and
        // title.
        ICommand command = getCommandFacade().getCommand("active.user.deleteSearchQuery");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryTitle", queryTitle);

        // The result is cast to ISCSServerResponse, as in the overload without a modifier.
        return (ISCSServerResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#saveSearchQuery(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String)
     */
    public ISCSServerResponse saveSearchQuery(ISCSContext SCSContext,
            String queryTitle, String queryText) throws CommandException {
        
        // Four saveSearchQuery overloads share this command name. They differ only in whether
        // "requestModifier" and "queryDescription" are set, which gives the four combinations.
        ICommand command = getCommandFacade().getCommand("active.user.saveSearchQuery");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryTitle", queryTitle);
        // The query text is stored next to the title; this shortest form carries no description.
        command.setProperty("queryText", queryText);

        // Returns the generic server response, the same type as deleteSearchQuery.
        return (ISCSServerResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#saveSearchQuery(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String)
     */
    public ISCSServerResponse saveSearchQuery(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryTitle, String queryText) throws CommandException {
        
        // Adds only the modifier to the title-and-text form.
        ICommand command = getCommandFacade().getCommand("active.user.saveSearchQuery");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryTitle", queryTitle);
        command.setProperty("queryText", queryText);

        // Cast to ISCSServerResponse, as in every saveSearchQuery overload.
        return (ISCSServerResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#saveSearchQuery(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String,java.lang.String)
     */
    public ISCSServerResponse saveSearchQuery(ISCSContext SCSContext,
            String queryTitle, String queryText, String queryDescription)
            throws CommandException {
        
        // Adds a description to the title and text of the three-argument form.
        ICommand command = getCommandFacade().getCommand("active.user.saveSearchQuery");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryTitle", queryTitle);
        command.setProperty("queryText", queryText);
		// Only the two description overloads set this key; the shorter ones leave it absent, which
		// the command sees differently from a stored null.
		command.setProperty("queryDescription", queryDescription);

        return (ISCSServerResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#saveSearchQuery(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String,java.lang.String)
     */
    public ISCSServerResponse saveSearchQuery(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String queryTitle, String queryText, String queryDescription)
            throws CommandException {
        
        // The fullest saveSearchQuery form sets five properties: modifier, context, title, text
        // and description.
        ICommand command = getCommandFacade().getCommand("active.user.saveSearchQuery");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("queryTitle", queryTitle);
        command.setProperty("queryText", queryText);
		command.setProperty("queryDescription", queryDescription);

        // Returns the same response type as the other three overloads.
        return (ISCSServerResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#queryUserAttributes(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSQueryUserAttributesResponse queryUserAttributes(
            ISCSContext SCSContext, String userName) throws CommandException {
        
        // Looks up the attributes of one user, identified by the "userName" property.
        ICommand command = getCommandFacade().getCommand("active.user.queryUserAttributes");
        command.setProperty("SCSContext", SCSContext);
        // "userName" is the same key used by deleteUser and validateCredentials.
        command.setProperty("userName", userName);

        // The result must implement ISCSQueryUserAttributesResponse, or the cast fails with
        // ClassCastException.
        return (ISCSQueryUserAttributesResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#queryUserAttributes(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSQueryUserAttributesResponse queryUserAttributes(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String userName) throws CommandException {
        
        // The modifier form of queryUserAttributes, with the same command and user name key.
        ICommand command = getCommandFacade().getCommand("active.user.queryUserAttributes");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);

        // Same result type as the overload without a modifier.
        return (ISCSQueryUserAttributesResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createAlias(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias)
     */
    public ISCSUserAliasActionResponse createAlias(ISCSContext SCSContext,
            ISCSUserAlias alias) throws CommandException {
        
        // Creates an alias from the alias object alone; the List overloads below run the same
        // command with a "users" property added.
        ICommand command = getCommandFacade().getCommand("active.user.createAlias");
        command.setProperty("SCSContext", SCSContext);
        // The alias object is usually built with _createUserAlias further down.
        command.setProperty("alias", alias);

        // ISCSUserAliasActionResponse is shared by createAlias, editAlias and deleteAlias.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createAlias(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias)
     */
    public ISCSUserAliasActionResponse createAlias(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserAlias alias) throws CommandException {
        
        // Adds a modifier to the single-alias form of createAlias.
        ICommand command = getCommandFacade().getCommand("active.user.createAlias");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);

        // Cast to ISCSUserAliasActionResponse, as in the overload without a modifier.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createAlias(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias,java.util.List)
     */
    public ISCSUserAliasActionResponse createAlias(ISCSContext SCSContext,
            ISCSUserAlias alias, List users) throws CommandException {
        
        // Overload that also passes a list of users for the new alias.
        ICommand command = getCommandFacade().getCommand("active.user.createAlias");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);
		// The raw List is stored without inspection: neither its element type nor its contents are
		// checked here, so whatever the caller put in it reaches the command.
		command.setProperty("users", users);

        // Same response type as the createAlias forms without a list.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createAlias(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias,java.util.List)
     */
    public ISCSUserAliasActionResponse createAlias(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserAlias alias, List users) throws CommandException {
        
        // The fullest createAlias form, setting the modifier, context, alias and users.
        ICommand command = getCommandFacade().getCommand("active.user.createAlias");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);
		command.setProperty("users", users);

        // The result is cast to ISCSUserAliasActionResponse, like every alias action here.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createRole(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserRole)
     */
    public ISCSUserRoleActionResponse createRole(ISCSContext SCSContext,
            ISCSUserRole userRole) throws CommandException {
        
        // Creates a role from an ISCSUserRole, which _createRole can supply.
        ICommand command = getCommandFacade().getCommand("active.user.createRole");
        command.setProperty("SCSContext", SCSContext);
        // "userRole" is the key also used by editRole, while deleteRole uses "roleName" instead.
        command.setProperty("userRole", userRole);

        // ISCSUserRoleActionResponse is shared by createRole, editRole and deleteRole.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createRole(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserRole)
     */
    public ISCSUserRoleActionResponse createRole(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserRole userRole) throws CommandException {
        
        // The modifier variant of createRole, using the same command name.
        ICommand command = getCommandFacade().getCommand("active.user.createRole");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userRole", userRole);

        // Cast to ISCSUserRoleActionResponse, as in the overload without a modifier.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createUser(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse createUser(ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // Creates a user from a user object alone; two further overloads add an
        // ISCSUserAttributeInfo.
        ICommand command = getCommandFacade().getCommand("active.user.createUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // ISCSUserActionResponse is the result type of createUser, editUser, deleteUser and
        // registerUser.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse createUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // Adds a modifier to the createUser form that takes only a user object.
        ICommand command = getCommandFacade().getCommand("active.user.createUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // Same result type as the other createUser overloads.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createUser(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject,com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo)
     */
    public ISCSUserActionResponse createUser(ISCSContext SCSContext,
            ISCSUserObject userObject, ISCSUserAttributeInfo userAttributeInfo)
            throws CommandException {
        
        // The extended form sends a separate ISCSUserAttributeInfo next to the user object;
        // _createUserAttributeInfo builds such an object.
        ICommand command = getCommandFacade().getCommand("active.user.createUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);
		// Only the attribute-info overloads set this key, so the command must also handle calls
		// where it is absent.
		command.setProperty("userAttributeInfo", userAttributeInfo);

        // Result cast as in the createUser forms without attribute info.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#createUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject,com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo)
     */
    public ISCSUserActionResponse createUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserObject userObject, ISCSUserAttributeInfo userAttributeInfo)
            throws CommandException {
        
        // The fullest createUser form, with modifier, context, user object and attribute info.
        ICommand command = getCommandFacade().getCommand("active.user.createUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);
		command.setProperty("userAttributeInfo", userAttributeInfo);

        // Cast to ISCSUserActionResponse, the same type as the other createUser overloads.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteAlias(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserAliasActionResponse deleteAlias(ISCSContext SCSContext,
            String name) throws CommandException {
        
        // Aliases are deleted by name, a plain String, whereas create and edit take a whole
        // ISCSUserAlias.
        ICommand command = getCommandFacade().getCommand("active.user.deleteAlias");
        command.setProperty("SCSContext", SCSContext);
        // The key here is "name", unlike "roleName" and "userName" in the other delete methods.
        command.setProperty("name", name);

        // Returns the alias action response shared with createAlias and editAlias.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteAlias(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserAliasActionResponse deleteAlias(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String name) throws CommandException {
        
        // The modifier variant of deleteAlias.
        ICommand command = getCommandFacade().getCommand("active.user.deleteAlias");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("name", name);

        // Cast to ISCSUserAliasActionResponse, as in the overload without a modifier.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteRole(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserRoleActionResponse deleteRole(ISCSContext SCSContext,
            String roleName) throws CommandException {
        
        // Deletes a role by its name string rather than by an ISCSUserRole object.
        ICommand command = getCommandFacade().getCommand("active.user.deleteRole");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("roleName", roleName);

        // Same role action response type as createRole and editRole.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteRole(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserRoleActionResponse deleteRole(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String roleName) throws CommandException {
        
        // The modifier form of deleteRole, with the same "roleName" key.
        ICommand command = getCommandFacade().getCommand("active.user.deleteRole");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("roleName", roleName);

        // Result cast as in the overload without a modifier.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteUser(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserActionResponse deleteUser(ISCSContext SCSContext,
            String userName) throws CommandException {
        
        // Deletes a user identified only by name, under the "userName" key.
        ICommand command = getCommandFacade().getCommand("active.user.deleteUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);

        // Same user action response type as createUser.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#deleteUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String)
     */
    public ISCSUserActionResponse deleteUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String userName) throws CommandException {
        
        // The modifier variant of deleteUser.
        ICommand command = getCommandFacade().getCommand("active.user.deleteUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);

        // Cast to ISCSUserActionResponse, as in the overload without a modifier.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editAlias(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias)
     */
    public ISCSUserAliasActionResponse editAlias(ISCSContext SCSContext,
            ISCSUserAlias alias) throws CommandException {
        
        // Edits an alias by sending the whole alias object; the List forms add "users".
        ICommand command = getCommandFacade().getCommand("active.user.editAlias");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);

        // Returns the same alias action response type as createAlias.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editAlias(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias)
     */
    public ISCSUserAliasActionResponse editAlias(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserAlias alias) throws CommandException {
        
        // Adds a modifier to the single-object editAlias.
        ICommand command = getCommandFacade().getCommand("active.user.editAlias");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);

        // Same result type as the other editAlias overloads.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editAlias(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias,java.util.List)
     */
    public ISCSUserAliasActionResponse editAlias(ISCSContext SCSContext,
            ISCSUserAlias alias, List users) throws CommandException {
        
        // Edits an alias together with a user list, with the same properties as the matching
        // createAlias overload.
        ICommand command = getCommandFacade().getCommand("active.user.editAlias");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);
		// As in createAlias, the List is passed along without checks on its elements.
		command.setProperty("users", users);

        // Result cast to the shared alias action response type.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editAlias(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserAlias,java.util.List)
     */
    public ISCSUserAliasActionResponse editAlias(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserAlias alias, List users) throws CommandException {
        
        // The fullest editAlias form, with modifier, context, alias and users.
        ICommand command = getCommandFacade().getCommand("active.user.editAlias");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("alias", alias);
		command.setProperty("users", users);

        // Cast to ISCSUserAliasActionResponse, as in every alias action here.
        return (ISCSUserAliasActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editRole(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserRole)
     */
    public ISCSUserRoleActionResponse editRole(ISCSContext SCSContext,
            ISCSUserRole userRole) throws CommandException {
        
        // Edits a role by sending the full ISCSUserRole, under the same key as createRole.
        ICommand command = getCommandFacade().getCommand("active.user.editRole");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userRole", userRole);

        // Same role action response type as createRole and deleteRole.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editRole(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserRole)
     */
    public ISCSUserRoleActionResponse editRole(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserRole userRole) throws CommandException {
        
        // The modifier variant of editRole.
        ICommand command = getCommandFacade().getCommand("active.user.editRole");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userRole", userRole);

        // Result cast as in the overload without a modifier.
        return (ISCSUserRoleActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editUser(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse editUser(ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // Edits a user from a user object alone; two further overloads add attribute info.
        ICommand command = getCommandFacade().getCommand("active.user.editUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // Returns ISCSUserActionResponse, like the other user actions.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse editUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // Adds a modifier to the editUser form that takes only a user object.
        ICommand command = getCommandFacade().getCommand("active.user.editUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // Same result type as the other editUser overloads.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editUser(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject,com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo)
     */
    public ISCSUserActionResponse editUser(ISCSContext SCSContext,
            ISCSUserObject userObject, ISCSUserAttributeInfo userAttributeInfo)
            throws CommandException {
        
        // Mirrors the createUser overload that takes attribute info, but runs the edit command.
        ICommand command = getCommandFacade().getCommand("active.user.editUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);
		// Set only by the attribute-info overloads of editUser.
		command.setProperty("userAttributeInfo", userAttributeInfo);

        // Cast to the user action response type.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#editUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject,com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo)
     */
    public ISCSUserActionResponse editUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserObject userObject, ISCSUserAttributeInfo userAttributeInfo)
            throws CommandException {
        
        // The fullest editUser form, with modifier, context, user object and attribute info.
        ICommand command = getCommandFacade().getCommand("active.user.editUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);
		command.setProperty("userAttributeInfo", userAttributeInfo);

        // Result cast as in the other editUser overloads.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listAliases(com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserListAliasesResponse listAliases(ISCSContext SCSContext)
            throws CommandException {
        
        // Lists aliases, with the context as the only property.
        ICommand command = getCommandFacade().getCommand("active.user.listAliases");
        command.setProperty("SCSContext", SCSContext);

        // The result must implement ISCSUserListAliasesResponse, or the cast fails with
        // ClassCastException.
        return (ISCSUserListAliasesResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#listAliases(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext)
     */
    public ISCSUserListAliasesResponse listAliases(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext)
            throws CommandException {
        
        // The modifier form of listAliases, sharing its command name.
        ICommand command = getCommandFacade().getCommand("active.user.listAliases");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);

        // Same result type as the overload without a modifier.
        return (ISCSUserListAliasesResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#registerUser(com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse registerUser(ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // Takes the same arguments as createUser but runs a separate command,
        // "active.user.registerUser".
        ICommand command = getCommandFacade().getCommand("active.user.registerUser");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // Returns the same ISCSUserActionResponse type as createUser.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#registerUser(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,com.miredex.cis.client.api.scs.user.ISCSUserObject)
     */
    public ISCSUserActionResponse registerUser(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            ISCSUserObject userObject) throws CommandException {
        
        // The modifier variant of registerUser.
        ICommand command = getCommandFacade().getCommand("active.user.registerUser");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userObject", userObject);

        // Result cast as in the overload without a modifier.
        return (ISCSUserActionResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#validateCredentials(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String)
     */
    public ISCSCredentialValidateResponse validateCredentials(
            ISCSContext SCSContext, String userName, String password)
            throws CommandException {
        
        // Checks a user name and password through "active.user.validateCredentials"; four
        // overloads share this command.
        ICommand command = getCommandFacade().getCommand("active.user.validateCredentials");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);
		// The password is stored as a plain String property next to the user name.
		command.setProperty("password", password);

        // Cast to ISCSCredentialValidateResponse; the two forms without flags never set
        // "retrieveAccounts" or "retrieveExtendedInfo".
        return (ISCSCredentialValidateResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#validateCredentials(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String)
     */
    public ISCSCredentialValidateResponse validateCredentials(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String userName, String password) throws CommandException {
        
        // Adds a modifier to the form of validateCredentials that takes no flags.
        ICommand command = getCommandFacade().getCommand("active.user.validateCredentials");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);
		command.setProperty("password", password);

        // Same result type as the other validateCredentials overloads.
        return (ISCSCredentialValidateResponse)invokeCommand(command); 
    }
	/**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#validateCredentials(com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String,boolean,boolean)
     */
    public ISCSCredentialValidateResponse validateCredentials(
            ISCSContext SCSContext, String userName, String password,
            boolean retrieveAccounts, boolean retrieveExtendedInfo)
            throws CommandException {
        
        // The flag overload sends two booleans that ask for accounts and extended info along with
        // the check.
        ICommand command = getCommandFacade().getCommand("active.user.validateCredentials");
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);
		command.setProperty("password", password);
		// The primitive is wrapped in a Boolean object before being stored, so true becomes
		// Boolean.TRUE's value and false becomes Boolean.FALSE's value.
		command.setProperty("retrieveAccounts", new Boolean(retrieveAccounts));
		command.setProperty("retrieveExtendedInfo", new Boolean(retrieveExtendedInfo));

        // When both flags are false, the command still receives both properties set to false,
        // unlike the two forms without flags where they are absent.
        return (ISCSCredentialValidateResponse)invokeCommand(command); 
    }
    /**
     * @see com.miredex.cis.client.api.scs.user.ISCSUserAPI#validateCredentials(com.miredex.cis.client.api.scs.ISCSRequestModifier, com.miredex.cis.client.api.scs.context.ISCSContext,java.lang.String,java.lang.String,boolean,boolean)
     */
    public ISCSCredentialValidateResponse validateCredentials(
            ISCSRequestModifier requestModifier, ISCSContext SCSContext,
            String userName, String password, boolean retrieveAccounts,
            boolean retrieveExtendedInfo) throws CommandException {
        
        // The fullest validateCredentials form sets six properties, including both wrapped flags.
        ICommand command = getCommandFacade().getCommand("active.user.validateCredentials");
        command.setProperty("requestModifier", requestModifier);
        command.setProperty("SCSContext", SCSContext);
        command.setProperty("userName", userName);
		command.setProperty("password", password);
		// Wrapped the same way as in the overload without a modifier; a new Boolean object is
		// created on every call.
		command.setProperty("retrieveAccounts", new Boolean(retrieveAccounts));
		command.setProperty("retrieveExtendedInfo", new Boolean(retrieveExtendedInfo));

        // Cast to ISCSCredentialValidateResponse, as in every validateCredentials overload.
        return (ISCSCredentialValidateResponse)invokeCommand(command); 
    }


    /* *******************************
     * Object factory methods
     * ******************************* */

    public ISCSUserObject _createUser() {
        // On the first call the cache is null, so loadClass resolves the interface by name and the
        // assignment inside the conditional both stores and supplies it; later calls take the
        // cached branch. Every factory method here passes null and an empty string as the trailing
        // arguments.
        return (ISCSUserObject)getObjectFactory().createObject(class$ISCSUserObject == null
            ? (class$ISCSUserObject = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserObject"))
            : class$ISCSUserObject, null, "");
    }

    /**
     * Builds an ISCSUserAttributeInfo, the optional extra argument of createUser and editUser.
     */
    public ISCSUserAttributeInfo _createUserAttributeInfo() {
        // The class name is a string literal, so moving or renaming the interface without updating
        // it fails only at the first call, with NoClassDefFoundError from loadClass.
        return (ISCSUserAttributeInfo)getObjectFactory().createObject(class$ISCSUserAttributeInfo == null
            ? (class$ISCSUserAttributeInfo = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAttributeInfo"))
            : class$ISCSUserAttributeInfo, null, "");
    }

    /**
     * Builds an ISCSUserRole for createRole or editRole.
     */
    public ISCSUserRole _createRole() {
        // Uses the same lazy caching as _createUser, with class$ISCSUserRole as the cache.
        return (ISCSUserRole)getObjectFactory().createObject(class$ISCSUserRole == null
            ? (class$ISCSUserRole = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserRole"))
            : class$ISCSUserRole, null, "");
    }

    /**
     * Builds an ISCSUserAccount through the shared object factory.
     */
    public ISCSUserAccount _createAccount() {
        // The first call loads the class by name; later calls reuse class$ISCSUserAccount.
        return (ISCSUserAccount)getObjectFactory().createObject(class$ISCSUserAccount == null
            ? (class$ISCSUserAccount = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAccount"))
            : class$ISCSUserAccount, null, "");
    }

    /**
     * Builds an ISCSUserAlias for createAlias and editAlias.
     */
    public ISCSUserAlias _createUserAlias() {
        // Cached in class$ISCSUserAlias after the first load.
        return (ISCSUserAlias)getObjectFactory().createObject(class$ISCSUserAlias == null
            ? (class$ISCSUserAlias = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAlias"))
            : class$ISCSUserAlias, null, "");
    }

    /**
     * Builds an ISCSUserAliasMapping through the same factory.
     */
    public ISCSUserAliasMapping _createUserAliasMapping() {
        // The cached Class is static, so a load done through any instance serves all later calls.
        return (ISCSUserAliasMapping)getObjectFactory().createObject(class$ISCSUserAliasMapping == null
            ? (class$ISCSUserAliasMapping = loadClass("com.miredex.cis.client.api.scs.user.ISCSUserAliasMapping"))
            : class$ISCSUserAliasMapping, null, "");
    }

    /* *******************************
     * Utility methods
     * ******************************* */

    static Class loadClass(String className) {
        // Resolves the name with Class.forName, which also initializes the class if it has not
        // been initialized yet.
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            // Turns the checked ClassNotFoundException into a NoClassDefFoundError that carries
            // only the message; because it is an Error, the factory methods need no throws clause.
            // The original exception is not attached as the cause.
            NoClassDefFoundError error = new NoClassDefFoundError(ex.getMessage());
            throw error;
        }
    }
}
