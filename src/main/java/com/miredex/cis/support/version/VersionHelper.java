package com.miredex.cis.support.version;

import com.miredex.cis.common.util.StreamUtil;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Reports the build number, label and banner of a product. The values for a
 * key are read once from the resource <code>&lt;key&gt;-version.properties</code>
 * in this package (properties <code>build.number</code>, <code>build.label</code>
 * and <code>build.banner</code>). None of the methods returns null or throws.
 */
public class VersionHelper
{
    /**
     * Build number reported when none is known
     */
    public static final String UNKNOWN_BUILD_NUMBER = "unknown";

    /**
     * Loaded version properties, by key
     */
    protected static Map s_versions = new HashMap();

    /**
     * Returns the build number of a product, e.g. "1.0.0".
     *
     * @param key The product key, e.g. "cis"
     * @return Never null; "unknown" if no build number is available
     */
    public static String getBuildNumber(String key)
    {
        String number = getVersionProperties(key).getProperty("build.number");
        // A blank value counts as missing, so a value of only spaces gives "unknown".
        if (number == null || number.trim().length() == 0)
        {
            return UNKNOWN_BUILD_NUMBER;
        }
        return number.trim();
    }

    /**
     * Returns the build label of a product.
     *
     * @param key The product key, e.g. "cis"
     * @return Never null; empty if there is no label
     */
    public static String getBuildLabel(String key)
    {
        // The "" default keeps trim() from being called on null.
        return getVersionProperties(key).getProperty("build.label", "").trim();
    }

    /**
     * Returns the banner text of a product.
     *
     * @param key The product key, e.g. "cis"
     * @return Never null; the key and build number if there is no banner
     */
    public static String getBuildBanner(String key)
    {
        String banner = getVersionProperties(key).getProperty("build.banner");
        if (banner == null || banner.trim().length() == 0)
        {
            // Example: key "cis" with no banner and build number "1.0.0" gives "cis 1.0.0"; with
            // no properties at all, "cis unknown".
            return key + " " + getBuildNumber(key);
        }
        return banner.trim();
    }

    /**
     * Returns the version properties for a key, loading them on first use. An
     * absent or unreadable resource gives empty properties.
     */
    protected static synchronized Properties getVersionProperties(String key)
    {
        // Synchronized because the cache is a plain HashMap shared by all callers; each key is
        // loaded at most once.
        Properties properties = (Properties) s_versions.get(key);
        if (properties == null)
        {
            properties = new Properties();
            InputStream in = null;
            try
            {
                in = VersionHelper.class.getResourceAsStream(key + "-version.properties");
                if (in != null)
                {
                    properties.load(in);
                }
            }
            catch (Exception exp)
            {
                // no version information: the callers fall back to defaults
            }
            finally
            {
                StreamUtil.closeStream(in);
            }
            // Empty properties are cached too, so a missing or unreadable resource is not retried
            // while the class stays loaded.
            s_versions.put(key, properties);
        }
        return properties;
    }
}
