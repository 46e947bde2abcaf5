package com.miredex.cis.client.api.scs;

/**
 * Supplies a server binder used by adapters to add custom items (such as
 * property aliases) to a request, and the response format to use.
 */
public interface ISCSRequestModifier
{
    /**
     * Returns the server binder used to modify requests.
     */
    public ISCSServerBinder getServerBinder();

    /**
     * Returns true if the server binder may be overridden by request
     * modifiers.
     */
    public boolean isAllowOverrides();

    /**
     * Returns the requested format of the server response.
     */
    public int getFormatType();
}
