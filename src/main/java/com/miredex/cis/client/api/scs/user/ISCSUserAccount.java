package com.miredex.cis.client.api.scs.user;

/**
 * An account of a user.
 */
public interface ISCSUserAccount extends ISCSUserSecurityObject
{
}
