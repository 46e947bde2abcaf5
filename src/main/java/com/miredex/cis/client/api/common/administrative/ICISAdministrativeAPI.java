package com.miredex.cis.client.api.common.administrative;

import com.miredex.cis.client.command.CommandException;
import com.miredex.cis.client.io.ICISTransferStream;

import java.net.URL;

/**
 * The ICISAdministrativeAPI interface defines the common administrative commands, such as
 * loading and persisting metadata maps.
 */
public interface ICISAdministrativeAPI
{
    /**
     * Returns the configuration file of the given type as a stream.
     */
    public ICISTransferStream getConfigurationFile(int configType) throws CommandException;

    /**
     * Loads a common metadata map from the XML at a URL.
     */
    public ICISCommonMetadataMap loadMetadataMap(URL url) throws CommandException;

    /**
     * Loads a common metadata map from an XML string.
     */
    public ICISCommonMetadataMap loadMetadataMap(String xml) throws CommandException;

    /**
     * Converts a common metadata map to its XML string form.
     */
    public String persistMetadataMap(ICISCommonMetadataMap metadataMap) throws CommandException;

    /**
     * Builds an empty common metadata map locally, without running a command.
     */
    public ICISCommonMetadataMap _createMetadataMap();
}
