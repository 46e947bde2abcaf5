package com.miredex.cis.client.api.scs.administrative;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response holding the components installed on the server.
 */
public interface ISCSServerComponentsResponse extends ISCSServerResponse
{
    /**
     * Returns the list of ISCSServerComponent objects.
     */
    public List getComponents();

    /**
     * Returns whether the named component is installed on the server.
     */
    public boolean isComponentInstalled(String userExitComponent);
}
