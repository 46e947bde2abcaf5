package com.miredex.cis.client.api.common.search;

import java.util.List;

/**
 * A list of search results, aggregated over adapters.
 */
public interface ICISResultList extends List
{
}
