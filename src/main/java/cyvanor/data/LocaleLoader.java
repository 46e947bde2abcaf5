/*
 * Loads locale time zones from a data binder into LocaleResources and tracks whether locale data
 * is present. loadLocaleConfig requires the SystemTimeZones and LocaleConfig tables, initialises
 * LocaleResources and adds each time zone row. It then registers Java aliases for known system
 * zones before setting the loaded flag.
 */
package cyvanor.data;

import zendatra.common.IdcTimeZone;
import zendatra.common.LocaleResources;
import zendatra.common.ServiceException;

import java.util.Properties;

public class LocaleLoader
{
	/**
	 * Set only after loadLocaleConfig finishes both loops; an exception leaves it false.
	 */
	private static boolean m_isLoaded = false;

	public static boolean isLoaded()
	{
		// Reports loaded when LocaleResources already holds locales, even if loadLocaleConfig
		// never ran.
		if( (LocaleResources.m_locales == null || LocaleResources.m_locales.isEmpty()) &&
			m_isLoaded == false )
		{
			return false;
		}

		return true;
	}

	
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


		LocaleResources.init();

		// add time zones
		timezones.first();
		while( timezones.isRowPresent() )
		{
			Properties props = timezones.getCurrentRowProps();

			try
			{
				// A ServiceException for one row is logged and skipped, so a bad zone does not
				// stop the rest.
				LocaleResources.addTimeZone(props);
			}
			catch(ServiceException e)
			{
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
			
			// Aliases are added only for system zones that LocaleResources already knows, such as
			// those registered by the previous loop.
			IdcTimeZone tz = LocaleResources.getTimeZone(systemTz);
			if( tz != null )
			{
				// register the known time zone under its Java alias
				String alias = props.getProperty("lcJavaTimeZone");
				LocaleResources.addTimeZone(alias, tz);
			}

			tzMap.next();
		}

		m_isLoaded = true;
	}

	/**
	 * Extracts the returned ResultSet from the DataBinder.
	 */
	public static LWResultSet getResultSet(LWDataBinder binder, String name)
		throws Exception
	{
		LWResultSet drset = binder.getResultSet(name);
		if( drset == null )
			throw new Exception("Table '"+name+"' is missing from the result.");
		
		return drset;
	}
}
