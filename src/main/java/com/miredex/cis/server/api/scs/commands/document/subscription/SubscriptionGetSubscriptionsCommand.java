package com.miredex.cis.server.api.scs.commands.document.subscription;

import com.miredex.cis.server.api.scs.impl.SCSCommand;

/**
 * Grab a list of all content IDs which are in the current user's subscription list
 */
public class SubscriptionGetSubscriptionsCommand extends SCSCommand {
}
