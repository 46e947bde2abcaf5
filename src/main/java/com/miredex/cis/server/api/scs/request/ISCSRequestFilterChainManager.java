package com.miredex.cis.server.api.scs.request;

/**
 * Request filter registrar.
 */
public interface ISCSRequestFilterChainManager
{
    // Public Methods ********************************************************

    /**
     * Returns the filter chain associated with the given request.
     *
     * @param scsRequest The SCS request that is to be handled by the filter chain.
     * @return The filter chain that handles the given request.
     */
    public ISCSRequestFilterChain getFilterChain(ISCSRequest scsRequest);

    /**
     * Holder of filter information.
     */
    public interface IFilterRegistration
    {
        /**
         * Returns the pattern that matches the requests that are included
         * to be handled by this filter.
         *
         * @return The pattern that matches the request included in this filter.
         */
        public String getIncludesPattern();

        /**
         * Returns the pattern in which requests should be excluded from this filter.
         *
         * @return The pattern that matches the requests that should be excluded for this filter.
         */
        public String getExcludesPattern();

        /**
         * Return the filter that handles the matched requests.
         *
         * @return The filter for the registration.
         */
        public ISCSRequestFilter getFilter();
    }
}
