package com.miredex.cis.client.api.common.search;

/**
 * The ICISSearchAPI interface defines the common search commands, which search several
 * adapters with one query.
 */
public interface ICISSearchAPI
{
}
