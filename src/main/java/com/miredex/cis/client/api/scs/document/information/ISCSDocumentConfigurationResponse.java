package com.miredex.cis.client.api.scs.document.information;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * The configuration of the content server repository: document types,
 * formats, metadata definitions, security options and settings.
 */
public interface ISCSDocumentConfigurationResponse extends ISCSServerResponse
{
    /**
     * Gets the document types.
     *
     * @return A list of ISCSDocType objects.
     */
    public List getDocTypes();

    /**
     * Gets the document metadata definitions.
     *
     * @return A list of ISCSDocMetaDefinition objects.
     */
    public List getDocMetaDefinitions();

    /**
     * Gets the document formats.
     *
     * @return A list of ISCSDocFormat objects.
     */
    public List getDocFormats();

    /**
     * Gets the security groups.
     *
     * @return The security groups, never null.
     */
    public List getSecurityGroups();

    /**
     * Gets the security accounts.
     *
     * @return The security accounts, never null.
     */
    public List getSecurityAccounts();

    /**
     * Gets the absolute HTTP base root of the server.
     *
     * @return The HTTP base absolute root.
     */
    public String getHttpBaseAbsoluteRoot();

    /**
     * Gets the relative HTTP web root of the server.
     *
     * @return The HTTP relative web root.
     */
    public String getHttpRelativeWebRoot();

    /**
     * Gets the HTTP CGI path of the server.
     *
     * @return The HTTP CGI path.
     */
    public String getHttpCGIPath();

    /**
     * Gets the name of the content server instance.
     *
     * @return The IDC name.
     */
    public String getIDCName();

    /**
     * Tells whether security accounts are used.
     *
     * @return True if accounts are used.
     */
    public boolean isUseAccounts();

    /**
     * Tells whether content IDs are numbered automatically.
     *
     * @return True if auto numbering is on.
     */
    public boolean isAutoNumber();

    /**
     * Gets the date format pattern of the locale.
     *
     * @return The date format pattern.
     */
    public String getLocaleDateFormatPattern();

    /**
     * Gets the time zone definition of the locale.
     *
     * @return The time zone definition.
     */
    public String getLocaleTimeZoneDefinition();

    /**
     * Gets the time zone ID.
     *
     * @return The time zone ID.
     */
    public String getTimeZoneID();

    /**
     * Gets the time zone offset.
     *
     * @return The offset, 0 when not set.
     */
    public long getTimeZoneOffset();

    /**
     * Gets the size of memo fields.
     *
     * @return The memo field size, 0 when not set.
     */
    public int getMemoFieldSize();

    /**
     * Gets the maximum number of results.
     *
     * @return The maximum results, 0 when not set.
     */
    public int getMaxResults();

    /**
     * Gets the product version of the server.
     *
     * @return The product version.
     */
    public String getProductVersion();
}
