package com.miredex.cis.client.command;

/**
 * Marker for the command API beans of a category, as returned by
 * {@link ICommandFacade#getCommandAPI(String)}.
 */
public interface ICommandAPI
{
}
