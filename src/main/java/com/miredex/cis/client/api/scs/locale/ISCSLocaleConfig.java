package com.miredex.cis.client.api.scs.locale;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * The configuration of one locale of the content server.
 */
public interface ISCSLocaleConfig extends ISCSObject
{
    /**
     * Gets the display date format.
     *
     * @return The display date format.
     */
    public String getDisplayDateFormat();

    /**
     * Gets the locale ID.
     *
     * @return The locale ID.
     */
    public String getLocaleID();

    /**
     * Gets the date and time format.
     *
     * @return The date and time format.
     */
    public String getDateTimeFormat();

    /**
     * Gets the currency format.
     *
     * @return The currency format.
     */
    public String getCurrencyFormat();

    /**
     * Gets the ISO encoding.
     *
     * @return The ISO encoding.
     */
    public String getIsoEncoding();

    /**
     * Gets the alternate date and time format.
     *
     * @return The alternate date and time format.
     */
    public String getAlternateDateTimeFormat();

    /**
     * Gets the number format.
     *
     * @return The number format.
     */
    public String getNumberFormat();

    /**
     * Tells whether the locale is enabled.
     *
     * @return True if enabled, false otherwise (also when not set).
     */
    public boolean isEnabled();

    /**
     * Gets the language ID.
     *
     * @return The language ID.
     */
    public String getLanguageID();

    /**
     * Gets the time zone.
     *
     * @return The time zone.
     */
    public String getTimeZone();
}
