package com.miredex.cis.client.api.scs.locale;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;
import java.util.Map;

/**
 * The localization data of the content server and the user.
 */
public interface ISCSLocaleGetDataResponse extends ISCSServerResponse
{
    /**
     * Gets the system time zone.
     *
     * @return The system time zone.
     */
    public String getSystemTimeZone();

    /**
     * Gets the system locale.
     *
     * @return The system locale.
     */
    public String getSystemLocale();

    /**
     * Gets the system date format.
     *
     * @return The system date format.
     */
    public String getSystemDateFormat();

    /**
     * Gets the date format of the user.
     *
     * @return The user date format.
     */
    public String getUserDateFormat();

    /**
     * Gets the time zone of the user.
     *
     * @return The user time zone.
     */
    public String getUserTimeZone();

    /**
     * Gets the locale of the user.
     *
     * @return The user locale.
     */
    public String getUserLocale();

    /**
     * Gets the time zones.
     *
     * @return A list of ISCSLocaleTimeZone objects.
     */
    public List getTimeZones();

    /**
     * Gets the time zone map.
     *
     * @return A map built from the first two columns of the time zone map result set.
     */
    public Map getTimeZoneMap();

    /**
     * Gets the locale strings.
     *
     * @return A map built from the first two columns of the locale strings result set.
     */
    public Map getLocaleStrings();

    /**
     * Gets the locale configurations.
     *
     * @return A list of ISCSLocaleConfig objects.
     */
    public List getLocaleConfigs();

    /**
     * Gets the ISO mappings.
     *
     * @return A list of ISCSLocaleISOMapping objects.
     */
    public List getISOMappings();
}
