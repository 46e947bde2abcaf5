package com.miredex.cis.client.api.scs.user;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.ISCSServerResponse;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

import java.util.List;

/**
 * Client API for the user commands of Subscription and Content Services:
 * users, roles, aliases, saved searches and credential checks.
 */
public interface ISCSUserAPI
{
    /**
     * Lists the roles defined on the server.
     *
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSRoleListResponse listRoles(ISCSContext SCSContext) throws CommandException;

    /**
     * Lists the roles defined on the server.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSRoleListResponse listRoles(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Lists the users known to the server.
     *
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserListResponse listUsers(ISCSContext SCSContext) throws CommandException;

    /**
     * Lists the users known to the server.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserListResponse listUsers(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Returns the PNE data (saved searches and saved links) of the current user.
     *
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserPNEResponse getPNEData(ISCSContext SCSContext) throws CommandException;

    /**
     * Returns the PNE data (saved searches and saved links) of the current user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserPNEResponse getPNEData(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Deletes the saved search query with the given title.
     *
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse deleteSearchQuery(ISCSContext SCSContext, String queryTitle)
        throws CommandException;

    /**
     * Deletes the saved search query with the given title.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse deleteSearchQuery(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryTitle) throws CommandException;

    /**
     * Saves a search query under the given title.
     *
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @param queryText the query text
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse saveSearchQuery(ISCSContext SCSContext, String queryTitle,
            String queryText) throws CommandException;

    /**
     * Saves a search query under the given title.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @param queryText the query text
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse saveSearchQuery(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryTitle, String queryText) throws CommandException;

    /**
     * Saves a search query under the given title.
     *
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @param queryText the query text
     * @param queryDescription the description of the saved query
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse saveSearchQuery(ISCSContext SCSContext, String queryTitle,
            String queryText, String queryDescription) throws CommandException;

    /**
     * Saves a search query under the given title.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param queryTitle the title of the saved query
     * @param queryText the query text
     * @param queryDescription the description of the saved query
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSServerResponse saveSearchQuery(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String queryTitle, String queryText, String queryDescription)
        throws CommandException;

    /**
     * Returns the attributes (roles and accounts) of a user.
     *
     * @param SCSContext the current request context
     * @param userName the user name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSQueryUserAttributesResponse queryUserAttributes(ISCSContext SCSContext,
            String userName) throws CommandException;

    /**
     * Returns the attributes (roles and accounts) of a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userName the user name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSQueryUserAttributesResponse queryUserAttributes(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String userName) throws CommandException;

    /**
     * Creates an alias.
     *
     * @param SCSContext the current request context
     * @param alias the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse createAlias(ISCSContext SCSContext, ISCSUserAlias alias)
        throws CommandException;

    /**
     * Creates an alias.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param alias the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse createAlias(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserAlias alias) throws CommandException;

    /**
     * Creates an alias.
     *
     * @param SCSContext the current request context
     * @param alias the alias
     * @param users the user names of the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse createAlias(ISCSContext SCSContext, ISCSUserAlias alias,
            List users) throws CommandException;

    /**
     * Creates an alias.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param alias the alias
     * @param users the user names of the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse createAlias(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserAlias alias, List users) throws CommandException;

    /**
     * Creates a role.
     *
     * @param SCSContext the current request context
     * @param userRole the role
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse createRole(ISCSContext SCSContext, ISCSUserRole userRole)
        throws CommandException;

    /**
     * Creates a role.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userRole the role
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse createRole(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserRole userRole) throws CommandException;

    /**
     * Creates a user.
     *
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse createUser(ISCSContext SCSContext, ISCSUserObject userObject)
        throws CommandException;

    /**
     * Creates a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse createUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserObject userObject) throws CommandException;

    /**
     * Creates a user.
     *
     * @param SCSContext the current request context
     * @param userObject the user
     * @param userAttributeInfo the roles and accounts of the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse createUser(ISCSContext SCSContext, ISCSUserObject userObject,
            ISCSUserAttributeInfo userAttributeInfo) throws CommandException;

    /**
     * Creates a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userObject the user
     * @param userAttributeInfo the roles and accounts of the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse createUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserObject userObject,
            ISCSUserAttributeInfo userAttributeInfo) throws CommandException;

    /**
     * Deletes the alias with the given name.
     *
     * @param SCSContext the current request context
     * @param name the alias name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse deleteAlias(ISCSContext SCSContext, String name)
        throws CommandException;

    /**
     * Deletes the alias with the given name.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param name the alias name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse deleteAlias(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String name) throws CommandException;

    /**
     * Deletes the role with the given name.
     *
     * @param SCSContext the current request context
     * @param roleName the role name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse deleteRole(ISCSContext SCSContext, String roleName)
        throws CommandException;

    /**
     * Deletes the role with the given name.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param roleName the role name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse deleteRole(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String roleName) throws CommandException;

    /**
     * Deletes the user with the given name.
     *
     * @param SCSContext the current request context
     * @param userName the user name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse deleteUser(ISCSContext SCSContext, String userName)
        throws CommandException;

    /**
     * Deletes the user with the given name.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userName the user name
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse deleteUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String userName) throws CommandException;

    /**
     * Changes an alias.
     *
     * @param SCSContext the current request context
     * @param alias the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse editAlias(ISCSContext SCSContext, ISCSUserAlias alias)
        throws CommandException;

    /**
     * Changes an alias.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param alias the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse editAlias(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserAlias alias) throws CommandException;

    /**
     * Changes an alias.
     *
     * @param SCSContext the current request context
     * @param alias the alias
     * @param users the user names of the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse editAlias(ISCSContext SCSContext, ISCSUserAlias alias,
            List users) throws CommandException;

    /**
     * Changes an alias.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param alias the alias
     * @param users the user names of the alias
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserAliasActionResponse editAlias(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserAlias alias, List users) throws CommandException;

    /**
     * Changes a role.
     *
     * @param SCSContext the current request context
     * @param userRole the role
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse editRole(ISCSContext SCSContext, ISCSUserRole userRole)
        throws CommandException;

    /**
     * Changes a role.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userRole the role
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserRoleActionResponse editRole(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserRole userRole) throws CommandException;

    /**
     * Changes a user.
     *
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse editUser(ISCSContext SCSContext, ISCSUserObject userObject)
        throws CommandException;

    /**
     * Changes a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse editUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserObject userObject) throws CommandException;

    /**
     * Changes a user.
     *
     * @param SCSContext the current request context
     * @param userObject the user
     * @param userAttributeInfo the roles and accounts of the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse editUser(ISCSContext SCSContext, ISCSUserObject userObject,
            ISCSUserAttributeInfo userAttributeInfo) throws CommandException;

    /**
     * Changes a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userObject the user
     * @param userAttributeInfo the roles and accounts of the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse editUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserObject userObject,
            ISCSUserAttributeInfo userAttributeInfo) throws CommandException;

    /**
     * Lists the aliases and the users of each alias.
     *
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserListAliasesResponse listAliases(ISCSContext SCSContext) throws CommandException;

    /**
     * Lists the aliases and the users of each alias.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserListAliasesResponse listAliases(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;

    /**
     * Registers a user.
     *
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse registerUser(ISCSContext SCSContext, ISCSUserObject userObject)
        throws CommandException;

    /**
     * Registers a user.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userObject the user
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSUserActionResponse registerUser(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, ISCSUserObject userObject) throws CommandException;

    /**
     * Checks a user name and password against the server.
     *
     * @param SCSContext the current request context
     * @param userName the user name
     * @param password the password
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSCredentialValidateResponse validateCredentials(ISCSContext SCSContext,
            String userName, String password) throws CommandException;

    /**
     * Checks a user name and password against the server.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userName the user name
     * @param password the password
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSCredentialValidateResponse validateCredentials(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String userName, String password) throws CommandException;

    /**
     * Checks a user name and password against the server.
     *
     * @param SCSContext the current request context
     * @param userName the user name
     * @param password the password
     * @param retrieveAccounts true to also retrieve the accounts of the user
     * @param retrieveExtendedInfo true to also retrieve the extended user information
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSCredentialValidateResponse validateCredentials(ISCSContext SCSContext,
            String userName, String password, boolean retrieveAccounts,
            boolean retrieveExtendedInfo) throws CommandException;

    /**
     * Checks a user name and password against the server.
     *
     * @param requestModifier caller supplied properties to add or change in the server request
     * @param SCSContext the current request context
     * @param userName the user name
     * @param password the password
     * @param retrieveAccounts true to also retrieve the accounts of the user
     * @param retrieveExtendedInfo true to also retrieve the extended user information
     * @return the server response
     * @throws CommandException any error or unhandled exception
     */
    public ISCSCredentialValidateResponse validateCredentials(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext, String userName, String password, boolean retrieveAccounts,
            boolean retrieveExtendedInfo) throws CommandException;

    /**
     * Creates a new user object.
     */
    public ISCSUserObject _createUser();

    /**
     * Creates a new user attribute info object.
     */
    public ISCSUserAttributeInfo _createUserAttributeInfo();

    /**
     * Creates a new user role object.
     */
    public ISCSUserRole _createRole();

    /**
     * Creates a new user account object.
     */
    public ISCSUserAccount _createAccount();

    /**
     * Creates a new user alias object.
     */
    public ISCSUserAlias _createUserAlias();

    /**
     * Creates a new user alias mapping object.
     */
    public ISCSUserAliasMapping _createUserAliasMapping();
}
