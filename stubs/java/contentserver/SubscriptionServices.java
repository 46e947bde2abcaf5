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
 * The subscription services of the stand-in. A subscription is a row of the fields
 * dSubscriptionAlias (the subscriber), dSubscriptionAliasType ("user"), dSubscriptionType,
 * dSubscriptionID and dSubscriptionEmail, with its create, notify and used dates. A subscription
 * of type Basic names one document: its dSubscriptionID is the dDocName. Other types are kept
 * and listed like Basic ones but match no document here, as the stand-in knows no criteria
 * fields. Names and IDs are compared without regard to case. Replies that the request asks for
 * with resultName=USER_LIST carry the subscriber's subscriptions after the change in USER_LIST.
 */
public class SubscriptionServices
{
    /** The fields of a subscription, in the order they are listed. */
    protected static final String[] s_fields = {"dSubscriptionAlias", "dSubscriptionAliasType",
        "dSubscriptionType", "dSubscriptionID", "dSubscriptionEmail", "dSubscriptionCreateDate",
        "dSubscriptionNotifyDate", "dSubscriptionUsedDate"};

    /** The type of a subscription to one document. */
    public static final String BASIC = "Basic";

    /** The services, for the document store and the dates. */
    protected Services m_services;

    /** The subscriptions (Map of field to value), oldest first. */
    protected List m_subscriptions = new ArrayList();

    /**
     * Creates the subscription services and registers them.
     */
    public SubscriptionServices(Services services)
    {
        m_services = services;
        services.register("SUBSCRIBE", this, "subscribe");
        services.register("UNSUBSCRIBE", this, "unsubscribe");
        services.register("UNSUBSCRIBE_ALL", this, "unsubscribeAll");
        services.register("SUBSCRIPTION_LIST", this, "subscriptionList");
        services.register("GET_DOC_SUBSCRIBERS", this, "getDocSubscribers");
        services.register("GET_SUBSCRIPTION_ITEMS", this, "getSubscriptionItems");
        services.register("UPDATE_SUBSCRIPTION_NOTIFY", this, "updateSubscriptionNotify");
    }

    /**
     * SUBSCRIBE: subscribes dSubscriptionAlias (the user when none is sent) to dSubscriptionID of
     * dSubscriptionType (Basic when none is sent). Subscribing again keeps the subscription and
     * takes the new e-mail address. The reply's LocalData holds the subscription.
     */
    public synchronized void subscribe(Request request, Reply reply) throws ServiceException
    {
        String id = requireID(request);
        String alias = alias(request);
        String aliasType = request.getData().get("dSubscriptionAliasType", "user");
        String type = request.getData().get("dSubscriptionType", BASIC);
        Map subscription = find(alias, aliasType, type, id);
        if (subscription == null)
        {
            subscription = new LinkedHashMap();
            subscription.put("dSubscriptionAlias", alias);
            subscription.put("dSubscriptionAliasType", aliasType);
            subscription.put("dSubscriptionType", type);
            subscription.put("dSubscriptionID", id);
            subscription.put("dSubscriptionCreateDate", Services.formatDate(new Date()));
            subscription.put("dSubscriptionNotifyDate", "");
            subscription.put("dSubscriptionUsedDate", "");
            m_subscriptions.add(subscription);
        }
        subscription.put("dSubscriptionEmail", request.getData().get("dSubscriptionEmail", ""));
        reply.getData().getLocalData().putAll(subscription);
        putUserList(request, reply, alias);
    }

    /**
     * UNSUBSCRIBE: removes the subscriptions of dSubscriptionAlias (the user when none is sent)
     * to dSubscriptionID (of dSubscriptionType, when sent); fails when there is none.
     */
    public synchronized void unsubscribe(Request request, Reply reply) throws ServiceException
    {
        String id = requireID(request);
        String alias = alias(request);
        if (remove(alias, id, request.get("dSubscriptionType")) == 0)
        {
            throw new ServiceException("'" + alias + "' has no subscription to '" + id + "'.");
        }
        putUserList(request, reply, alias);
    }

    /**
     * UNSUBSCRIBE_ALL: removes every subscriber's subscriptions to dSubscriptionID (of
     * dSubscriptionType, when sent).
     */
    public synchronized void unsubscribeAll(Request request, Reply reply) throws ServiceException
    {
        String id = requireID(request);
        remove(null, id, request.get("dSubscriptionType"));
        putUserList(request, reply, request.getUser());
    }

    /**
     * SUBSCRIPTION_LIST: the user's subscriptions in USER_LIST.
     */
    public synchronized void subscriptionList(Request request, Reply reply)
    {
        reply.getData().putResultSet("USER_LIST", userList(request.getUser()));
    }

    /**
     * GET_DOC_SUBSCRIBERS: every subscription to the document dDocName in Subscriptions, and the
     * types among them in SubscriptionTypes (comma-separated; here only Basic names a document).
     */
    public synchronized void getDocSubscribers(Request request, Reply reply) throws ServiceException
    {
        String name = request.get("dDocName");
        if (Services.isEmpty(name))
        {
            throw new ServiceException("GET_DOC_SUBSCRIBERS needs a dDocName.");
        }
        List rows = new ArrayList();
        for (Iterator it = m_subscriptions.iterator(); it.hasNext();)
        {
            Map subscription = (Map)it.next();
            if (matches(subscription, null, BASIC, name))
            {
                rows.add(subscription);
            }
        }
        reply.getData().putResultSet("Subscriptions", resultSet(s_fields, rows));
        reply.getData().put("SubscriptionTypes", rows.isEmpty() ? "" : BASIC);
    }

    /**
     * GET_SUBSCRIPTION_ITEMS: the latest revision of the documents that the subscription
     * dSubscriptionID (of dSubscriptionType, when sent) matches, in ContentItems.
     */
    public synchronized void getSubscriptionItems(Request request, Reply reply) throws ServiceException
    {
        String id = requireID(request);
        String type = request.getData().get("dSubscriptionType", BASIC);
        List rows = new ArrayList();
        if (BASIC.equalsIgnoreCase(type))
        {
            List revisions = m_services.getStore().getRevisions(id);
            if (!revisions.isEmpty())
            {
                rows.add(((Revision)revisions.get(revisions.size() - 1)).getFields());
            }
        }
        reply.getData().putResultSet("ContentItems", resultSet(new String[0], rows));
    }

    /**
     * UPDATE_SUBSCRIPTION_NOTIFY: marks the subscription of dSubscriptionAlias (the user when
     * none is sent) to dSubscriptionID as used and notified now. The reply's LocalData holds the
     * subscription.
     */
    public synchronized void updateSubscriptionNotify(Request request, Reply reply) throws ServiceException
    {
        String id = requireID(request);
        String alias = alias(request);
        Map subscription = find(alias, null, request.get("dSubscriptionType"), id);
        if (subscription == null)
        {
            throw new ServiceException("'" + alias + "' has no subscription to '" + id + "'.");
        }
        String now = Services.formatDate(new Date());
        subscription.put("dSubscriptionNotifyDate", now);
        subscription.put("dSubscriptionUsedDate", now);
        reply.getData().getLocalData().putAll(subscription);
    }

    /**
     * Returns dSubscriptionID, failing when it is empty.
     */
    protected String requireID(Request request) throws ServiceException
    {
        String id = request.get("dSubscriptionID");
        if (Services.isEmpty(id))
        {
            throw new ServiceException(request.getService() + " needs a dSubscriptionID.");
        }
        return id;
    }

    /**
     * Returns dSubscriptionAlias, or the user when none is sent.
     */
    protected String alias(Request request)
    {
        return request.getData().get("dSubscriptionAlias", request.getUser());
    }

    /**
     * Returns the subscription of the alias to the ID, or null; a null alias type or type
     * matches any.
     */
    protected Map find(String alias, String aliasType, String type, String id)
    {
        for (Iterator it = m_subscriptions.iterator(); it.hasNext();)
        {
            Map subscription = (Map)it.next();
            if (matches(subscription, alias, type, id) && (aliasType == null
                || aliasType.equalsIgnoreCase((String)subscription.get("dSubscriptionAliasType"))))
            {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Removes the subscriptions of the alias (of anyone when null) to the ID, of the type when
     * one is given, and returns how many were removed.
     */
    protected int remove(String alias, String id, String type)
    {
        int count = 0;
        for (Iterator it = m_subscriptions.iterator(); it.hasNext();)
        {
            if (matches((Map)it.next(), alias, Services.isEmpty(type) ? null : type, id))
            {
                it.remove();
                count++;
            }
        }
        return count;
    }

    /**
     * Tells whether a subscription is the alias's (anyone's when null) to the ID, of the type
     * (any when null).
     */
    protected static boolean matches(Map subscription, String alias, String type, String id)
    {
        return id.equalsIgnoreCase((String)subscription.get("dSubscriptionID"))
            && (alias == null || alias.equalsIgnoreCase((String)subscription.get("dSubscriptionAlias")))
            && (type == null || type.equalsIgnoreCase((String)subscription.get("dSubscriptionType")));
    }

    /**
     * Puts the alias's subscriptions into USER_LIST when the request names that result.
     */
    protected void putUserList(Request request, Reply reply, String alias)
    {
        if ("USER_LIST".equals(request.get("resultName")))
        {
            reply.getData().putResultSet("USER_LIST", userList(alias));
        }
    }

    /**
     * Returns the alias's subscriptions; a Basic one also carries the fields of the latest
     * revision of its document, when there is one.
     */
    protected HdaResultSet userList(String alias)
    {
        List rows = new ArrayList();
        for (Iterator it = m_subscriptions.iterator(); it.hasNext();)
        {
            Map subscription = (Map)it.next();
            if (!alias.equalsIgnoreCase((String)subscription.get("dSubscriptionAlias")))
            {
                continue;
            }
            Map row = new LinkedHashMap();
            if (BASIC.equalsIgnoreCase((String)subscription.get("dSubscriptionType")))
            {
                List revisions = m_services.getStore().getRevisions((String)subscription.get("dSubscriptionID"));
                if (!revisions.isEmpty())
                {
                    row.putAll(((Revision)revisions.get(revisions.size() - 1)).getFields());
                }
            }
            row.putAll(subscription);
            rows.add(row);
        }
        return resultSet(s_fields, rows);
    }

    /**
     * Returns a result set of the rows (maps), with the given fields first and then every other
     * field a row has.
     */
    protected static HdaResultSet resultSet(String[] first, List rows)
    {
        List fields = new ArrayList();
        for (int i = 0; i < first.length; i++)
        {
            fields.add(first[i]);
        }
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            HdaResultSet.addFieldNames(fields, (Map)it.next());
        }
        HdaResultSet resultSet = new HdaResultSet(fields);
        for (Iterator it = rows.iterator(); it.hasNext();)
        {
            resultSet.addRow((Map)it.next());
        }
        return resultSet;
    }
}
