/*
 * Exercises the document subscription API from start to finish. A helper checks in a fresh
 * document, and two generated users subscribe to it. One of them also subscribes by a criteria
 * list. The main test then reads the subscriptions from the user side, the document side and the
 * subscription side, and removes them one step at a time. Every call looks the active API up again
 * through TestApplication, and names carry a System.nanoTime() suffix so each call gets a distinct
 * document and user. A second test checks that a null subscription ID fails as a parameter
 * validation error wrapped in a CommandException.
 */
package com.miredex.cis.client.api.scs.document.subscription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

import com.miredex.cis.TestApplication;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.SCSActiveAPI;
import com.miredex.cis.client.api.scs.document.information.ISCSInfoContent;
import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;
import com.miredex.cis.common.exception.ParameterValidationException;

/**
 * Subscribing to documents and by criteria, listing and removing subscriptions through
 * getUCPMAPI().getActiveAPI() against the content-server stand-in.
 */
public class SubscriptionJobsTest {

    private static SCSActiveAPI active() throws Exception {
        return TestApplication.api().getActiveAPI();
    }

    private static ISCSDocumentSubscriptionAPI subscriptions() throws Exception {
        return active().getDocumentSubscriptionAPI();
    }

    /**
     * Checks a new Public document in as sysadmin and returns its content ID. The nanoTime suffix
     * keeps each call's document distinct, and the subscriber counts below rely on that.
     */
    private static String checkinDocument() throws Exception {
        String name = "SUB" + System.nanoTime();
        ISCSContent content = active().getDocumentCheckinAPI()._createContent(name);
        content.setTitle("Watched");
        content.setSecurityGroup("Public");
        content.setType("Document");
        ICISTransferStream upload = TestApplication.upload("watched.txt", "watched");
        active().getDocumentCheckinAPI().checkinFileStream(TestApplication.context("sysadmin"), content, upload);
        return name;
    }

    /** Returns the subscription of the list with that subscription ID, or null. */
    private static ISCSSubscription find(List subscriptions, String id) {
        for (Iterator it = subscriptions.iterator(); it.hasNext();) {
            Object row = it.next();
            // Rows from getSubscriptionsForUser wrap the subscription together with its content,
            // while other lists hold plain subscriptions. Unwrapping first lets one loop serve
            // both kinds of list, and any other row type fails the cast.
            ISCSSubscription subscription = row instanceof ISCSContentSubscription
                ? ((ISCSContentSubscription) row).getSubscription() : (ISCSSubscription) row;
            // Matching is on the inner ID string, so a criteria subscription is found by its
            // joined criteria text, for example "Public,Document".
            if (id.equals(subscription.getSubscriptionID().getSubscriptionID())) {
                return subscription;
            }
        }
        return null;
    }

    @Test
    public void subscriptionsShowForTheUserAndTheDocumentUntilRemoved() throws Exception {
        String name = checkinDocument();
        String alice = "alice" + System.nanoTime();
        String bob = "bob" + System.nanoTime();
        ISCSDocumentSubscriptionAPI api = subscriptions();
        // The basic ID names the document itself. It is reused below to fetch content, to notify,
        // to unsubscribe one user and to unsubscribe everyone.
        ISCSSubscriptionBasicID basicID = api._createBasicSubscriptionID(name);

        ISCSSubscribeResponse subscribed = api.subscribe(TestApplication.context(alice), api._createSubscription(),
            active()._createActiveContentID(name));
        api.subscribe(TestApplication.context(bob), api._createSubscription(), active()._createActiveContentID(name));
        // Subscribes by security group and type. Alice then holds two subscriptions of different
        // kinds, while the document has two subscribers, alice and bob.
        api.subscribe(TestApplication.context(alice), api._createSubscription(), Arrays.asList(new String[] {"Public", "Document"}));

        assertEquals(alice, subscribed.getSubscription().getAlias());
        assertTrue(subscribed.getSubscription().isBasicSubscription());
        assertNotNull(subscribed.getSubscription().getCreateDate());
        List mine = api.getSubscriptionsForUser(TestApplication.context(alice)).getSubscriptions();
        assertEquals(2, mine.size());
        // The test expects the document subscription first in alice's list and depends on that
        // order.
        ISCSContentSubscription toDocument = (ISCSContentSubscription) mine.get(0);
        assertEquals(name, toDocument.getContent().getContentID().getContentID());
        assertNotNull(find(mine, "Public,Document"));
        ISCSSubscriptionContentListResponse subscribers = api.getContentSubscribers(TestApplication.context(alice),
            active()._createActiveContentID(name));
        assertEquals(2, subscribers.getSubscriptions().size());
        // Both subscribers hold basic subscriptions, so the type list has the single entry
        // "Basic".
        assertEquals(Arrays.asList(new String[] {"Basic"}), subscribers.getSubscriptionTypes());
        List items = api.getContentForSubscription(TestApplication.context(alice), basicID).getContentItems();
        assertEquals(name, ((ISCSInfoContent) items.get(0)).getContentID().getContentID());
        assertNotNull(api.updateAndNotifySubscription(TestApplication.context(alice), basicID)
            .getSubscription().getNotifyDate());

        // Removes only alice's basic subscription. The returned list must no longer hold a row
        // whose ID is the document's name.
        ISCSUnsubscribeResponse removed = api.unsubscribe(TestApplication.context(alice), basicID, alice);
        assertNull(find(removed.getSubscriptions(), name));
        // The criteria subscription is removed by passing the object found in the earlier list
        // rather than an ID.
        api.unsubscribe(TestApplication.context(alice), find(mine, "Public,Document"));
        assertEquals(0, api.getSubscriptionsForUser(TestApplication.context(alice)).getSubscriptions().size());
        // Bob's subscription is untouched by alice's removals, which leaves exactly one
        // subscriber.
        assertEquals(1, api.getContentSubscribers(TestApplication.context(bob), active()._createActiveContentID(name))
            .getSubscriptions().size());
        // unsubscribeAll clears every user's subscription to the document. Afterwards both the
        // document's subscriber list and bob's own list are empty.
        api.unsubscribeAll(TestApplication.context("sysadmin"), basicID);
        assertEquals(0, api.getContentSubscribers(TestApplication.context(bob), active()._createActiveContentID(name))
            .getSubscriptions().size());
        assertEquals(0, api.getSubscriptionsForUser(TestApplication.context(bob)).getSubscriptions().size());
    }

    @Test
    public void contentForSubscriptionWithoutASubscriptionIDIsRefusedBeforeSending() throws Exception {
        try {
            // The null ID must be caught before any request goes out, and the validation message
            // must name the subscriptionID parameter.
            subscriptions().getContentForSubscription(TestApplication.context("sysadmin"), null);
            fail("a request without a subscription ID was sent");
        } catch (CommandException e) {
            assertTrue(e.getRootCause() instanceof ParameterValidationException);
            assertTrue(e.getRootCause().getMessage(), e.getRootCause().getMessage().indexOf("subscriptionID") >= 0);
        }
    }
}
