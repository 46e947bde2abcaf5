/*
 * Account kind of user security object, adding nothing to its superclass.
 */
package com.miredex.cis.client.api.scs.user.impl;

import com.miredex.cis.client.api.scs.user.ISCSUserAccount;

public class SCSUserAccount extends SCSUserSecurityObject implements
        ISCSUserAccount
{
}
