/*
 * Applies a user date format to every result set in a data binder, and loads time zones from
 * binder tables into LocaleResources. localizeBinder skips one named service, reads the format
 * from the binder's local values and pushes one parsed IdcDateFormat into each result set.
 * loadLocaleConfig requires the SystemTimeZones and LocaleConfig tables, initialises
 * LocaleResources, then registers each time zone row and each mapped Java alias.
 */
package cyvanor.data;

import zendatra.common.IdcDateFormat;
import zendatra.common.IdcTimeZone;
import zendatra.common.LocaleResources;
import zendatra.common.LocaleUtils;
import zendatra.common.ServiceException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Enumeration;
import java.util.Properties;

/**
 * This class contains the locale initialization methods.
 */
public class LWLocaleUtils
{
    /**
     * Extracts the returned ResultSet from the DataBinder.
     */
    public static LWResultSet getResultSet(LWDataBinder binder, String name)
		throws Exception
    {
        LWResultSet drset = binder.getResultSet(name);
        // Throws a plain Exception naming the table, so callers need not check for null.
        if (drset == null)
            throw new Exception("Table '" + name + "' is missing from the result.");
		
        return drset;
    }

    /**
	* Localizes (sets the date format) and returns the used date format.
     */
	public static String localizeBinder(LWDataBinder binder)
		throws IOException
    {
		return LWLocaleUtils.localizeBinder(binder, "LOAD_USER_LOCALIZATION");
	}

    /**
	* Localizes (sets the date format) and returns the used date format.
     */
	public static String localizeBinder(LWDataBinder binder, String ignoreService)
		throws IOException
    {
		String service = binder.getLocal("IdcService");
		// When the request's IdcService matches ignoreService, nothing is localized and null is
		// returned.
		if( service != null && service.equals(ignoreService) )
			return null;

        IdcDateFormat fmt = null;
        String tmp = binder.getLocal("blDateFormat");
        // blDateFormat wins over UserDateFormat; an empty value leaves the result sets untouched
        // and is returned as is.
        if (tmp == null)
            tmp = binder.getLocal("UserDateFormat");

        if (tmp != null && tmp.length() > 0)
        {
            tmp = LocaleUtils.addOptionalElements(tmp);
            fmt = new IdcDateFormat();
            try
            {
                fmt.init(tmp);
            }
            catch (ParseException e)
            {
                throw new IOException("Unable to create the Date Format '" + tmp + "'. " + e.getMessage());
            }

            // update date formats
            Enumeration e = binder.getResultSetList();
            while (e.hasMoreElements())
            {
                String name = (String)e.nextElement();
                LWResultSet rset = binder.getResultSet(name);
                // resetLocale creates the one-element format array that setDateFormat writes into;
                // the same fmt instance is shared by all result sets.
                rset.resetLocale();
                rset.setDateFormat(fmt);
            }
        }

        return tmp;
    }


	/**
	 * Runs the same loading steps as LocaleLoader.loadLocaleConfig, but does not set the flag read
	 * by LocaleLoader.isLoaded.
	 */
	public static void loadLocaleConfig(LWDataBinder binder)
		throws Exception
	{
		// SystemTimeZones
		LWResultSet timezones = LocaleLoader.getResultSet(binder, "SystemTimeZones");

		// SystemTimeZone
		binder.get("SystemTimeZone");

		// LocaleConfig
		LocaleLoader.getResultSet(binder, "LocaleConfig");
		
		// SystemLocales
		binder.get("SystemLocale");

		// LanguageLocaleMap
		binder.getResultSet("LanguageLocaleMap");

		// LocaleTimeZones
		binder.getResultSet("LocaleTimeZones");


		// Time zones are registered only after this initialisation.
		LocaleResources.init();

		// add time zones
		timezones.first();
		while( timezones.isRowPresent() )
		{
			Properties props = timezones.getCurrentRowProps();

			try
			{
				LocaleResources.addTimeZone(props);
			}
			catch(ServiceException e)
			{
				// A ServiceException skips only that row; other exceptions propagate.
				System.out.println("Error loading timezone '"+props.getProperty("lcTimeZone")+"'.");
			}

			timezones.next();
		}

		LWResultSet tzMap = binder.getResultSet("LocaleTimeZoneMap");
		tzMap.first();
		while( tzMap.isRowPresent() )
		{
			Properties props = tzMap.getCurrentRowProps();
			String systemTz = props.getProperty("lcSystemTimeZone");
			
			IdcTimeZone tz = LocaleResources.getTimeZone(systemTz);
			// Rows whose system time zone is not registered are skipped.
			if( tz != null )
			{
				// register the known time zone under its Java alias
				String alias = props.getProperty("lcJavaTimeZone");
				LocaleResources.addTimeZone(alias, tz);
			}

			tzMap.next();
		}
	}
}
