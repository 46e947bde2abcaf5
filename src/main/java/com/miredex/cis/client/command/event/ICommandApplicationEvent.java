package com.miredex.cis.client.command.event;

/**
 * Marker for events published through a command bean context; listeners select them by type.
 */
public interface ICommandApplicationEvent
{
}
