package com.miredex.cis.client.api.common.search;

/**
 * Pages through a list of search results.
 */
public interface ICISResultIterator
{
}
