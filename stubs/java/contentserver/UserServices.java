/*
 * Stand-in for the content server, written from what this API sends and reads; not the real server.
 */
package contentserver;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user services of the stand-in: users (their d/x fields, password, auth type and the
 * AttributeInfo list of roles and accounts), roles (rights per security group), aliases (a
 * description and a list of users) and the per-user PNE topics that hold the saved searches.
 * Everything is kept in memory for the life of the stand-in.
 */
public class UserServices
{
    /** The fields of each user (Map of d/x name to value) by dName, in the order created. */
    protected Map m_users = new LinkedHashMap();

    /** The AttributeInfo CSV (type,name,rights triples) of each user by dName. */
    protected Map m_attributes = new LinkedHashMap();

    /** The rights of each role: by dRoleName, a Map of dGroupName to dPrivilege. */
    protected Map m_roles = new LinkedHashMap();

    /** The description of each alias by dAlias. */
    protected Map m_aliases = new LinkedHashMap();

    /** The users (List of String) of each alias by dAlias. */
    protected Map m_aliasUsers = new LinkedHashMap();

    /** The topics of each user: by user, a Map of topic name to (Map of result-set name to HdaResultSet). */
    protected Map m_topics = new LinkedHashMap();

    /**
     * Creates the user services and registers them with the stand-in.
     */
    public UserServices(Services services)
    {
        services.register("GET_USERS", this, "getUsers");
        services.register("ADD_USER", this, "addUser");
        services.register("EDIT_USER", this, "editUser");
        services.register("REGISTER_USER", this, "registerUser");
        services.register("DELETE_USER", this, "deleteUser");
        services.register("QUERY_USER_ATTRIBUTES", this, "queryUserAttributes");
        services.register("VALIDATE_CREDENTIALS", this, "validateCredentials");
        services.register("GET_ROLES", this, "getRoles");
        services.register("ADD_ROLE", this, "addRole");
        services.register("EDIT_ROLE", this, "editRole");
        services.register("DELETE_ROLE", this, "deleteRole");
        services.register("GET_ALIASES", this, "getAliases");
        services.register("ADD_ALIAS", this, "addAlias");
        services.register("EDIT_ALIAS", this, "editAlias");
        services.register("DELETE_ALIAS", this, "deleteAlias");
        services.register("GET_PNE_DATA", this, "topics");
        services.register("SAVE_SEARCH_QUERY", this, "topics");
        services.register("DELETE_SEARCH_QUERY", this, "topics");
    }

    /**
     * GET_USERS: every user in Users (without dPassword) and each user's UserAttribInfo row.
     */
    public synchronized void getUsers(Request request, Reply reply)
    {
        List fields = new ArrayList();
        for (Iterator it = m_users.values().iterator(); it.hasNext();)
        {
            HdaResultSet.addFieldNames(fields, (Map)it.next());
        }
        fields.remove("dPassword");
        HdaResultSet users = new HdaResultSet(fields);
        HdaResultSet attributes = attributeInfo();
        for (Iterator it = m_users.keySet().iterator(); it.hasNext();)
        {
            String name = (String)it.next();
            users.addRow((Map)m_users.get(name));
            addAttributeRow(attributes, name);
        }
        reply.getData().putResultSet("Users", users);
        reply.getData().putResultSet("UserAttribInfo", attributes);
    }

    /**
     * ADD_USER: a new user with the d/x fields sent (dName required) and the AttributeInfo of the
     * UserAttribInfo row, if sent; the reply's LocalData holds the user's fields.
     */
    public synchronized void addUser(Request request, Reply reply) throws ServiceException
    {
        String name = userName(request);
        if (m_users.containsKey(name))
        {
            throw new ServiceException("The user '" + name + "' already exists.");
        }
        saveUser(request, reply, name);
    }

    /**
     * EDIT_USER: sets the d/x fields sent (and the AttributeInfo, if sent) on a known user.
     */
    public synchronized void editUser(Request request, Reply reply) throws ServiceException
    {
        String name = userName(request);
        knownUser(name);
        saveUser(request, reply, name);
    }

    /**
     * REGISTER_USER: makes the user known, creating it or setting the fields sent on it.
     */
    public synchronized void registerUser(Request request, Reply reply) throws ServiceException
    {
        saveUser(request, reply, userName(request));
    }

    /**
     * DELETE_USER: removes the user named by dName, its attributes and its topics.
     */
    public synchronized void deleteUser(Request request, Reply reply) throws ServiceException
    {
        String name = userName(request);
        knownUser(name);
        m_users.remove(name);
        m_attributes.remove(name);
        m_topics.remove(name);
    }

    /**
     * QUERY_USER_ATTRIBUTES: the UserAttribInfo row of the user named by userName.
     */
    public synchronized void queryUserAttributes(Request request, Reply reply) throws ServiceException
    {
        String name = request.get("userName");
        knownUser(name);
        HdaResultSet attributes = attributeInfo();
        addAttributeRow(attributes, name);
        reply.getData().putResultSet("UserAttribInfo", attributes);
    }

    /**
     * VALIDATE_CREDENTIALS: isAuthenticated is 1 when authenticateUser=1 and userPassword is the
     * password of the user named by userName, else 0. For an authenticated user the reply also
     * holds dName and the CSV of role names in roles; with hasSecurityInfo=0 (the caller has none
     * yet) the CSV of account names in accounts and the UserAttribInfo row; with getUserInfo=1
     * the user's fields (without dPassword) as HDA text in extendedInfo.
     */
    public synchronized void validateCredentials(Request request, Reply reply)
    {
        HdaData out = reply.getData();
        String name = request.get("userName");
        Map user = name == null ? null : (Map)m_users.get(name);
        boolean authenticated = user != null && "1".equals(request.get("authenticateUser"))
            && request.getData().get("userPassword", "").equals(user.get("dPassword") == null ? ""
                : user.get("dPassword"));
        out.put("userPassword", null);
        out.put("isAuthenticated", authenticated ? "1" : "0");
        if (!authenticated)
        {
            return;
        }
        out.put("dName", name);
        out.put("roles", securityObjectNames(name, "role"));
        if ("0".equals(request.get("hasSecurityInfo")))
        {
            out.put("accounts", securityObjectNames(name, "account"));
            HdaResultSet attributes = attributeInfo();
            addAttributeRow(attributes, name);
            out.putResultSet("UserAttribInfo", attributes);
        }
        if ("1".equals(request.get("getUserInfo")))
        {
            HdaData info = new HdaData();
            info.getLocalData().putAll(user);
            info.put("dPassword", null);
            out.put("extendedInfo", info.toHda(request.getEncoding()));
        }
    }

    /**
     * GET_ROLES: every role in Roles, one row per security group.
     */
    public synchronized void getRoles(Request request, Reply reply)
    {
        reply.getData().putResultSet("Roles", roles());
    }

    /**
     * ADD_ROLE: a new role named dRoleName, with dPrivilege (default 0) on dGroupName if sent;
     * the reply holds Roles and SecurityGroups.
     */
    public synchronized void addRole(Request request, Reply reply) throws ServiceException
    {
        String name = roleName(request);
        if (m_roles.containsKey(name))
        {
            throw new ServiceException("The role '" + name + "' already exists.");
        }
        Map rights = new LinkedHashMap();
        if (!Services.isEmpty(request.get("dGroupName")))
        {
            rights.put(request.get("dGroupName"), request.getData().get("dPrivilege", "0"));
        }
        m_roles.put(name, rights);
        putRoles(reply);
    }

    /**
     * EDIT_ROLE: sets the rights dPrivilege (default: unchanged, or 0 for a new group) of a known
     * role on dGroupName; the reply holds Roles and SecurityGroups.
     */
    public synchronized void editRole(Request request, Reply reply) throws ServiceException
    {
        String name = roleName(request);
        Map rights = (Map)m_roles.get(name);
        if (rights == null)
        {
            throw new ServiceException("The role '" + name + "' does not exist.");
        }
        String group = request.get("dGroupName");
        if (Services.isEmpty(group))
        {
            throw new ServiceException("EDIT_ROLE needs a dGroupName.");
        }
        String old = (String)rights.get(group);
        rights.put(group, request.getData().get("dPrivilege", old == null ? "0" : old));
        putRoles(reply);
    }

    /**
     * DELETE_ROLE: removes the role named by dRoleName; the reply holds Roles and SecurityGroups.
     */
    public synchronized void deleteRole(Request request, Reply reply) throws ServiceException
    {
        String name = roleName(request);
        if (m_roles.remove(name) == null)
        {
            throw new ServiceException("The role '" + name + "' does not exist.");
        }
        putRoles(reply);
    }

    /**
     * GET_ALIASES: every alias in Aliases, and in AliasMap each alias with its users as one
     * line-feed separated dUserName.
     */
    public synchronized void getAliases(Request request, Reply reply)
    {
        List fields = new ArrayList();
        fields.add("dAlias");
        fields.add("dUserName");
        HdaResultSet map = new HdaResultSet(fields);
        for (Iterator it = m_aliasUsers.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            StringBuffer users = new StringBuffer();
            for (Iterator names = ((List)entry.getValue()).iterator(); names.hasNext();)
            {
                users.append(names.next()).append(names.hasNext() ? "\n" : "");
            }
            map.addRow(new String[] {(String)entry.getKey(), users.toString()});
        }
        reply.getData().putResultSet("Aliases", aliases());
        reply.getData().putResultSet("AliasMap", map);
    }

    /**
     * ADD_ALIAS: a new alias dAlias with dAliasDescription and the users of AliasUsersString
     * (one per line); the reply holds Aliases and AliasMappings.
     */
    public synchronized void addAlias(Request request, Reply reply) throws ServiceException
    {
        String name = aliasName(request);
        if (m_aliases.containsKey(name))
        {
            throw new ServiceException("The alias '" + name + "' already exists.");
        }
        m_aliasUsers.put(name, new ArrayList());
        saveAlias(request, reply, name);
    }

    /**
     * EDIT_ALIAS: sets the description and, if AliasUsersString is sent, the users of a known
     * alias; the reply holds Aliases and AliasMappings.
     */
    public synchronized void editAlias(Request request, Reply reply) throws ServiceException
    {
        String name = aliasName(request);
        knownAlias(name);
        saveAlias(request, reply, name);
    }

    /**
     * DELETE_ALIAS: removes the alias named by dAlias; the reply holds Aliases and AliasMappings.
     */
    public synchronized void deleteAlias(Request request, Reply reply) throws ServiceException
    {
        String name = aliasName(request);
        knownAlias(name);
        m_aliases.remove(name);
        m_aliasUsers.remove(name);
        putAliases(reply);
    }

    /**
     * GET_PNE_DATA, SAVE_SEARCH_QUERY and DELETE_SEARCH_QUERY: apply the numTopics edits
     * topicString1.. to the topics of the user, then answer each topic named in monitoredTopics
     * (pairs of name and time; every named topic is sent) as a row of UpdatedUserTopics whose
     * topicValue is the topic's result sets as HDA text. An edit is "addMruRow:topic:set:columns",
     * which puts a row of the LocalData values of the columns at the top of the set, replacing a
     * row with the same first value, or "deleteRows:topic:set:key", which removes the row whose
     * first value is the key.
     */
    public synchronized void topics(Request request, Reply reply) throws ServiceException
    {
        Map topics = (Map)m_topics.get(request.getUser());
        if (topics == null)
        {
            topics = new LinkedHashMap();
            m_topics.put(request.getUser(), topics);
        }
        int count = Services.parsePositive(request.get("numTopics"), 0);
        for (int i = 1; i <= count; i++)
        {
            String edit = request.getData().get("topicString" + i, "");
            String[] parts = edit.split(":", 4);
            if (parts.length < 4)
            {
                throw new ServiceException("The topic edit '" + edit + "' is not op:topic:set:values.");
            }
            Map sets = (Map)topics.get(parts[1]);
            if (sets == null)
            {
                sets = new LinkedHashMap();
                topics.put(parts[1], sets);
            }
            if (parts[0].equals("addMruRow"))
            {
                List columns = new ArrayList();
                String[] names = parts[3].split(",");
                Map row = new LinkedHashMap();
                for (int c = 0; c < names.length; c++)
                {
                    columns.add(names[c]);
                    row.put(names[c], request.get(names[c]));
                }
                HdaResultSet set = (HdaResultSet)sets.get(parts[2]);
                HdaResultSet updated = new HdaResultSet(columns);
                updated.addRow(row);
                String key = (String)row.get(names[0]);
                if (set != null)
                {
                    for (Iterator it = set.getRows().iterator(); it.hasNext();)
                    {
                        Map old = toMap(set, (String[])it.next());
                        if (!String.valueOf(key).equals(old.get(names[0])))
                        {
                            updated.addRow(old);
                        }
                    }
                }
                sets.put(parts[2], updated);
            }
            else if (parts[0].equals("deleteRows"))
            {
                HdaResultSet set = (HdaResultSet)sets.get(parts[2]);
                boolean removed = false;
                for (Iterator it = set == null ? new ArrayList().iterator() : set.getRows().iterator(); it.hasNext();)
                {
                    if (((String[])it.next())[0].equals(parts[3]))
                    {
                        it.remove();
                        removed = true;
                    }
                }
                if (!removed)
                {
                    throw new ServiceException("No row '" + parts[3] + "' in " + parts[2] + " of " + parts[1] + ".");
                }
            }
            else
            {
                throw new ServiceException("Unknown topic edit '" + parts[0] + "'.");
            }
        }

        List fields = new ArrayList();
        fields.add("topicName");
        fields.add("topicValue");
        HdaResultSet updated = new HdaResultSet(fields);
        String[] monitored = request.getData().get("monitoredTopics", "").split(",");
        for (int i = 0; i + 1 < monitored.length; i += 2)
        {
            HdaData value = new HdaData();
            Map sets = (Map)topics.get(monitored[i]);
            if (sets != null)
            {
                for (Iterator it = sets.entrySet().iterator(); it.hasNext();)
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    value.putResultSet((String)entry.getKey(), (HdaResultSet)entry.getValue());
                }
            }
            updated.addRow(new String[] {monitored[i], value.toHda(request.getEncoding())});
        }
        reply.getData().putResultSet("UpdatedUserTopics", updated);
    }

    /**
     * Sets the d/x fields of the request (all but dUser) and, if sent, the AttributeInfo of the
     * UserAttribInfo row on the user, creating it, stamps dUserChangedDate (and dUserArriveDate
     * for a new user), and puts the user's fields into the reply.
     */
    protected void saveUser(Request request, Reply reply, String name)
    {
        String now = Services.formatDate(new Date());
        Map user = (Map)m_users.get(name);
        if (user == null)
        {
            user = new LinkedHashMap();
            user.put("dUserArriveDate", now);
            m_users.put(name, user);
        }
        for (Iterator it = request.getData().getLocalData().entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            String field = (String)entry.getKey();
            if (Services.isMetadataName(field) && !field.equals("dUser"))
            {
                user.put(field, entry.getValue());
            }
        }
        user.put("dUserChangedDate", now);
        HdaResultSet info = request.getData().getResultSet("UserAttribInfo");
        if (info != null && !info.getRows().isEmpty())
        {
            Object value = toMap(info, (String[])info.getRows().get(0)).get("AttributeInfo");
            m_attributes.put(name, value == null ? "" : value);
        }
        reply.getData().getLocalData().putAll(user);
        reply.getData().put("dPassword", null);
    }

    /**
     * Sets the description (if sent) and the users (if sent) of an alias and puts the aliases
     * into the reply.
     */
    protected void saveAlias(Request request, Reply reply, String name)
    {
        String description = request.get("dAliasDescription");
        if (description != null || !m_aliases.containsKey(name))
        {
            m_aliases.put(name, description == null ? "" : description);
        }
        String users = request.get("AliasUsersString");
        if (users != null)
        {
            List list = new ArrayList();
            String[] names = users.split("\n");
            for (int i = 0; i < names.length; i++)
            {
                if (names[i].trim().length() > 0)
                {
                    list.add(names[i].trim());
                }
            }
            m_aliasUsers.put(name, list);
        }
        putAliases(reply);
    }

    /**
     * Puts Aliases and AliasMappings (one row per alias and user) into the reply.
     */
    protected void putAliases(Reply reply)
    {
        List fields = new ArrayList();
        fields.add("dAlias");
        fields.add("dUserName");
        HdaResultSet mappings = new HdaResultSet(fields);
        for (Iterator it = m_aliasUsers.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            for (Iterator names = ((List)entry.getValue()).iterator(); names.hasNext();)
            {
                mappings.addRow(new String[] {(String)entry.getKey(), (String)names.next()});
            }
        }
        reply.getData().putResultSet("Aliases", aliases());
        reply.getData().putResultSet("AliasMappings", mappings);
    }

    /**
     * Returns the Aliases result set.
     */
    protected HdaResultSet aliases()
    {
        List fields = new ArrayList();
        fields.add("dAlias");
        fields.add("dAliasDescription");
        HdaResultSet aliases = new HdaResultSet(fields);
        for (Iterator it = m_aliases.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            aliases.addRow(new String[] {(String)entry.getKey(), (String)entry.getValue()});
        }
        return aliases;
    }

    /**
     * Puts Roles and SecurityGroups (the groups the roles name) into the reply.
     */
    protected void putRoles(Reply reply)
    {
        List fields = new ArrayList();
        fields.add("dGroupName");
        fields.add("dDescription");
        HdaResultSet groups = new HdaResultSet(fields);
        List names = new ArrayList();
        for (Iterator it = m_roles.values().iterator(); it.hasNext();)
        {
            for (Iterator group = ((Map)it.next()).keySet().iterator(); group.hasNext();)
            {
                Object name = group.next();
                if (!names.contains(name))
                {
                    names.add(name);
                    groups.addRow(new String[] {(String)name, ""});
                }
            }
        }
        reply.getData().putResultSet("Roles", roles());
        reply.getData().putResultSet("SecurityGroups", groups);
    }

    /**
     * Returns the Roles result set: a row per role and group, or one with an empty group and
     * rights 0 for a role without groups.
     */
    protected HdaResultSet roles()
    {
        List fields = new ArrayList();
        fields.add("dRoleName");
        fields.add("dGroupName");
        fields.add("dPrivilege");
        HdaResultSet roles = new HdaResultSet(fields);
        for (Iterator it = m_roles.entrySet().iterator(); it.hasNext();)
        {
            Map.Entry entry = (Map.Entry)it.next();
            Map rights = (Map)entry.getValue();
            if (rights.isEmpty())
            {
                roles.addRow(new String[] {(String)entry.getKey(), "", "0"});
            }
            for (Iterator group = rights.entrySet().iterator(); group.hasNext();)
            {
                Map.Entry right = (Map.Entry)group.next();
                roles.addRow(new String[] {(String)entry.getKey(), (String)right.getKey(),
                    (String)right.getValue()});
            }
        }
        return roles;
    }

    /**
     * Returns an empty UserAttribInfo result set.
     */
    protected static HdaResultSet attributeInfo()
    {
        List fields = new ArrayList();
        fields.add("dUserName");
        fields.add("AttributeInfo");
        return new HdaResultSet(fields);
    }

    /**
     * Adds the user's UserAttribInfo row.
     */
    protected void addAttributeRow(HdaResultSet attributes, String name)
    {
        String info = (String)m_attributes.get(name);
        attributes.addRow(new String[] {name, info == null ? "" : info});
    }

    /**
     * Returns the CSV of the names of the user's roles or accounts (type "role" or "account").
     */
    protected String securityObjectNames(String user, String type)
    {
        String info = (String)m_attributes.get(user);
        String[] values = info == null || info.length() == 0 ? new String[0] : info.split(",");
        StringBuffer names = new StringBuffer();
        for (int i = 0; i + 2 < values.length; i += 3)
        {
            if (values[i].trim().equals(type))
            {
                names.append(names.length() > 0 ? "," : "").append(values[i + 1].trim());
            }
        }
        return names.toString();
    }

    /**
     * Returns a row of a result set as a map of field name to value.
     */
    protected static Map toMap(HdaResultSet set, String[] row)
    {
        Map map = new LinkedHashMap();
        for (int i = 0; i < row.length; i++)
        {
            map.put(set.getFields().get(i), row[i]);
        }
        return map;
    }

    /**
     * Returns dName, failing when it is missing.
     */
    protected static String userName(Request request) throws ServiceException
    {
        String name = request.get("dName");
        if (Services.isEmpty(name))
        {
            throw new ServiceException(request.getService() + " needs a dName.");
        }
        return name;
    }

    /**
     * Returns dRoleName, failing when it is missing.
     */
    protected static String roleName(Request request) throws ServiceException
    {
        String name = request.get("dRoleName");
        if (Services.isEmpty(name))
        {
            throw new ServiceException(request.getService() + " needs a dRoleName.");
        }
        return name;
    }

    /**
     * Returns dAlias, failing when it is missing.
     */
    protected static String aliasName(Request request) throws ServiceException
    {
        String name = request.get("dAlias");
        if (Services.isEmpty(name))
        {
            throw new ServiceException(request.getService() + " needs a dAlias.");
        }
        return name;
    }

    /**
     * Fails unless the user is known.
     */
    protected void knownUser(String name) throws ServiceException
    {
        if (name == null || !m_users.containsKey(name))
        {
            throw new ServiceException("The user '" + name + "' does not exist.");
        }
    }

    /**
     * Fails unless the alias is known.
     */
    protected void knownAlias(String name) throws ServiceException
    {
        if (!m_aliases.containsKey(name))
        {
            throw new ServiceException("The alias '" + name + "' does not exist.");
        }
    }
}
