package com.miredex.cis.client.api.scs.locale;

import com.miredex.cis.client.api.scs.ISCSRequestModifier;
import com.miredex.cis.client.api.scs.context.ISCSContext;
import com.miredex.cis.client.command.CommandException;

/**
 * Methods to read the localization data of the content server.
 */
public interface ISCSLocaleAPI
{
    /**
     * Gets the localization data of the server and the user.
     *
     * @param SCSContext The SCS context.
     * @return The localization data.
     * @throws CommandException If the command fails.
     */
    public ISCSLocaleGetDataResponse getLocalizationData(ISCSContext SCSContext)
        throws CommandException;

    /**
     * Gets the localization data of the server and the user, using a request modifier.
     */
    public ISCSLocaleGetDataResponse getLocalizationData(ISCSRequestModifier requestModifier,
            ISCSContext SCSContext) throws CommandException;
}
