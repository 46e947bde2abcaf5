package com.miredex.cis.server.api.scs.interaction;

import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.common.exception.SCSException;
import com.miredex.cis.server.adapter.AdapterException;
import com.miredex.cis.server.api.scs.protocol.IConnectionDriver;

import cyvanor.data.LWDataBinder;

/**
 * Interface for classes which interface with {@link com.miredex.cis.server.api.scs.protocol.IConnectionDriver}
 * and provide the ability to change the way that data is transferred. In
 * particular this interface gives a more fine grained control over the
 * interaction than the sole use of a {@link com.miredex.cis.server.api.scs.protocol.IConnectionDriverFactory}
 */
public interface ISCSAdapterInteractionHandler
{

    /**
     * Perform the interaction on the connection instance
     * 
     * @throws SCSException
     * @throws AdapterException
     */
    public Object handleInteraction(ISCSContext context, String service, LWDataBinder serviceData, IConnectionDriver conn,
            int socketTimeout) throws SCSException, AdapterException;

}
