package com.miredex.cis.server.command;

import com.miredex.cis.client.command.event.ICommandApplicationEvent;

/**
 * Marker interface to denote Events that are related exclusively to the server.
 */
public interface ICommandServerEvent extends ICommandApplicationEvent {
}
