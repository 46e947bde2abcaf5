package com.miredex.cis.client.command.impl;

import com.miredex.cis.client.command.ICommandClientHandshake;
import com.miredex.cis.client.command.ICommandClientHandshakeAware;

import java.util.Iterator;
import java.util.Map;

/**
 * Extends the default command facade for use with the client.  This facade is initialized with only the commands retrieved during
 * the handshake process <p>
 */
public class CommandClientFacade extends CommandFacade implements ICommandClientHandshakeAware {

    /**
     * Replaces any proxies already in the map rather than merging with them.
     */
    public void setClientHandshake(ICommandClientHandshake clientHandshake) {
        // Load the commands from the handshake
        m_commandProxyMap = clientHandshake.getCommandProxies();
        // Report each loaded remote proxy
        for (Iterator i = m_commandProxyMap.entrySet().iterator(); i.hasNext();) {
            Map.Entry entry = (Map.Entry) i.next();
            String commandName = (String) entry.getKey();
            // Checked first to avoid building the message per entry when debug is off.
            if (m_log.isDebugEnabled()) {
                m_log.debug("Loaded remote proxy for command: " + commandName);
            }
        }
        // Report
        if (m_log.isInfoEnabled()) {
            // A null map from the handshake would fail earlier, at the iterator call.
            m_log.info("Registered " + m_commandProxyMap.size() + " server commands into the client");
        }
    }
}
