/*
 * Drives the user API as sysadmin through create, edit, list and delete cycles for users, roles,
 * aliases and saved searches. It also covers credential checks and the refusal of incomplete users
 * and roles. Every call gets the user API and the sysadmin context afresh through api() and
 * context(). Objects come from the API's own factory methods and carry nanoTime-suffixed names.
 * Small find helpers look them up again by name in lists read from the server and return null when
 * nothing matches, which is how deletions are confirmed.
 */
package com.miredex.cis.client.api.scs.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.common.exception.ParameterValidationException;

/**
 * Users, roles and aliases, credentials, and saved searches, through
 * getActiveAPI().getUserAPI().
 */
public class UserJobsTest {

    @Test
    public void usersCreatedShowInTheListWithTheirValuesAndGoWhenDeleted() throws Exception {
        ISCSUserAPI users = api();
        String name = "user" + System.nanoTime();
        ISCSUserObject user = newUser(name, "secret");
        // The attribute info carries both a role and an account as security objects. Querying
        // later returns them split into separate role and account lists.
        ISCSUserAttributeInfo attributes = users._createUserAttributeInfo();
        ISCSUserRole role = users._createRole();
        role.setName("contributor");
        role.setAccessRights(3);
        attributes.addSecurityObject(role);
        ISCSUserAccount account = users._createAccount();
        account.setName("prj");
        account.setAccessRights(7);
        attributes.addSecurityObject(account);

        assertEquals(name, users.createUser(context(), user, attributes).getUserName());
        // The edit is made on the same local object and sent with editUser. The list is then read
        // back from the server to show the new full name was stored.
        user.setFullName("Ann Other");
        users.editUser(context(), user);
        ISCSUserObject listed = findUser(name);
        assertEquals("Ann Other", listed.getFullName());
        assertEquals(name + "@example.com", listed.getEmail());
        assertEquals("LOCAL", listed.getAuthType());
        ISCSUserAttributeInfo queried = users.queryUserAttributes(context(), name).getUserAttributeInfo();
        assertEquals("contributor", ((ISCSUserRole) queried.getUserRoles().get(0)).getName());
        assertEquals(7, ((ISCSUserAccount) queried.getUserAccounts().get(0)).getAccessRights());

        String registered = name + "r";
        // registerUser is a second creation path and takes no attribute info.
        users.registerUser(context(), newUser(registered, "other"));
        assertEquals(registered, findUser(registered).getUserName());

        // Both users are deleted before either is checked, and findUser reads a fresh list each
        // time.
        users.deleteUser(context(), name);
        users.deleteUser(context(), registered);
        assertNull(findUser(name));
        assertNull(findUser(registered));
    }

    @Test
    public void rolesCreatedAndEditedShowInTheListAndGoWhenDeleted() throws Exception {
        ISCSUserAPI users = api();
        ISCSUserRole role = users._createRole();
        role.setName("role" + System.nanoTime());
        role.setGroupName("Public");
        role.setAccessRights(1);
        users.createRole(context(), role);
        // Access rights move from 1 to 15 after creation, so a listed value of 15 shows editRole
        // took effect.
        role.setAccessRights(15);
        users.editRole(context(), role);

        ISCSUserRole listed = findRole(users.listRoles(context()).getRoles(), role.getName());
        assertEquals("Public", listed.getGroupName());
        assertEquals(15, listed.getAccessRights());

        // deleteRole returns the remaining roles, which must already lack this one. A freshly read
        // list is checked as well.
        assertNull(findRole(users.deleteRole(context(), role.getName()).getRoles(), role.getName()));
        assertNull(findRole(users.listRoles(context()).getRoles(), role.getName()));
    }

    @Test
    public void aliasesCreatedAndEditedShowInTheListAndGoWhenDeleted() throws Exception {
        ISCSUserAPI users = api();
        ISCSUserAlias alias = users._createUserAlias();
        alias.setName("alias" + System.nanoTime());
        alias.setDescription("reviewers");
        // Members are given only at creation. After editAlias sends the new description, the alias
        // map must still map the name to ann and bob.
        users.createAlias(context(), alias, Arrays.asList(new String[] {"ann", "bob"}));
        alias.setDescription("all reviewers");
        users.editAlias(context(), alias);

        ISCSUserListAliasesResponse listed = users.listAliases(context());
        assertEquals("all reviewers", findAlias(listed.getAliases(), alias.getName()).getDescription());
        assertEquals(Arrays.asList(new String[] {"ann", "bob"}), listed.getAliasMap().get(alias.getName()));

        users.deleteAlias(context(), alias.getName());
        assertNull(findAlias(users.listAliases(context()).getAliases(), alias.getName()));
    }

    @Test
    public void credentialsAreCheckedAgainstTheUsersPassword() throws Exception {
        ISCSUserAPI users = api();
        String name = "cred" + System.nanoTime();
        // The prj account is what full validation later reports back in its account list.
        ISCSUserAttributeInfo attributes = users._createUserAttributeInfo();
        ISCSUserAccount account = users._createAccount();
        account.setName("prj");
        account.setAccessRights(1);
        attributes.addSecurityObject(account);
        users.createUser(context(), newUser(name, "secret"), attributes);

        assertTrue(users.validateCredentials(context(), name, "secret").isAuthenticated());
        // With both extra flags set, the response also carries the account list and the user
        // object, which the assertions below read.
        ISCSCredentialValidateResponse full = users.validateCredentials(context(), name, "secret", true, true);
        assertTrue(full.isAuthenticated());
        assertEquals(Arrays.asList(new String[] {"prj"}), full.getAccounts());
        assertEquals(name + "@example.com", full.getUserObject().getEmail());
        // A wrong password yields an unauthenticated response rather than an exception.
        assertFalse(users.validateCredentials(context(), name, "wrong").isAuthenticated());
    }

    @Test
    public void aSavedSearchIsListedAndRemoved() throws Exception {
        ISCSUserAPI users = api();
        String title = "search" + System.nanoTime();
        // The saved search is read back through getPNEData and matched by name, which holds the
        // title given here.
        users.saveSearchQuery(context(), title, "dDocType <matches> `Report`", "reports");

        ISCSSavedSearch saved = findSearch(users.getPNEData(context()).getSavedSearches(), title);
        assertEquals("dDocType <matches> `Report`", saved.getQuery());
        assertEquals("reports", saved.getDescription());

        users.deleteSearchQuery(context(), title);
        assertNull(findSearch(users.getPNEData(context()).getSavedSearches(), title));
    }

    @Test
    public void usersWithoutNameOrAuthTypeAndRolesWithoutNameAreRefused() throws Exception {
        ISCSUserAPI users = api();
        // A missing name and a missing auth type are refused separately, each through
        // assertRefused.
        ISCSUserObject noName = newUser(null, "secret");
        assertRefused(noName, "userName");
        ISCSUserObject noAuthType = newUser("refused" + System.nanoTime(), "secret");
        noAuthType.setAuthType(null);
        assertRefused(noAuthType, "authType");
        try {
            // A role taken straight from the factory has no name, so it must be refused.
            users.createRole(context(), users._createRole());
            fail("a role without a name was created");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
        }
        // Confirms that the user refused for lacking an auth type was not created, even though it
        // had a name.
        assertNull(findUser(noAuthType.getUserName()));
    }

    /**
     * Creates the user without attribute info and expects a validation failure whose message names
     * userObject. The property argument only feeds the failure text.
     */
    private static void assertRefused(ISCSUserObject user, String property) throws Exception {
        try {
            api().createUser(context(), user);
            fail("a user without " + property + " was created");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf("userObject") >= 0);
        }
    }

    private static ISCSUserObject newUser(String name, String password) throws Exception {
        ISCSUserObject user = api()._createUser();
        user.setUserName(name);
        user.setPassword(password);
        user.setAuthType("LOCAL");
        // The email is built from the name, and the listing and credential tests compare against
        // it.
        user.setEmail(name + "@example.com");
        return user;
    }

    private static ISCSUserObject findUser(String name) throws Exception {
        // Reads a fresh user list on every call, so the result reflects the server after the
        // latest change. name must not be null, or the equals call throws.
        for (Iterator it = api().listUsers(context()).getUsers().iterator(); it.hasNext();) {
            ISCSUserObject user = (ISCSUserObject) it.next();
            if (name.equals(user.getUserName())) {
                return user;
            }
        }
        return null;
    }

    private static ISCSUserRole findRole(List roles, String name) {
        for (Iterator it = roles.iterator(); it.hasNext();) {
            ISCSUserRole role = (ISCSUserRole) it.next();
            if (name.equals(role.getName())) {
                return role;
            }
        }
        return null;
    }

    private static ISCSUserAlias findAlias(List aliases, String name) {
        for (Iterator it = aliases.iterator(); it.hasNext();) {
            ISCSUserAlias alias = (ISCSUserAlias) it.next();
            if (name.equals(alias.getName())) {
                return alias;
            }
        }
        return null;
    }

    private static ISCSSavedSearch findSearch(List searches, String title) {
        for (Iterator it = searches.iterator(); it.hasNext();) {
            ISCSSavedSearch search = (ISCSSavedSearch) it.next();
            // Saved searches are matched on getName, which holds the title passed to
            // saveSearchQuery.
            if (title.equals(search.getName())) {
                return search;
            }
        }
        return null;
    }

    private static ISCSUserAPI api() throws Exception {
        return TestApplication.api().getActiveAPI().getUserAPI();
    }

    private static ISCSContext context() throws Exception {
        return TestApplication.context("sysadmin");
    }
}
