package com.miredex.cis.client.command.impl;

import com.miredex.cis.common.util.StringTools;

import java.util.Enumeration;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * A command descriptor that loads its field resource names from resource
 * bundles: a common field names bundle, overlaid by the bundle found for the
 * command's package and category.
 */
public abstract class CommandResourceBundleDescriptor extends
        CommandDescriptor {

    /**
     * The common bundle is loaded for every instance. If it is absent, getBundle throws
     * MissingResourceException and construction fails.
     */
    private ResourceBundle m_res = ResourceBundle
            .getBundle("com.miredex.cis.server.api.scs.resources.scsfieldnames");

    protected abstract String getCategoryName();

    protected Properties loadResourceNames() {

        // Common names go in first, so category-specific entries override any key they share.
        Properties resourcesNames = createPropertiesFromBundle(m_res);
        // Passing null makes loadBundle start from this class's own package.
        Properties bundleProps = loadBundle(null, getCategoryName());
        if (bundleProps != null) {
            resourcesNames.putAll(bundleProps);
        }

        return resourcesNames;
    }

    /**
     * Loads a resource bundle based on the specified package name and category.
     * This method allows to load resource bundles localized to the indivual
     * commands instead only to the packages.
     *
     * @param packageName The package name to use for load. Can be null and in
     *        this case the package name of the current class is used instead.
     * @param category The category of the command
     *
     * @return The properties of the localized resource bundle or null if no
     *         such bundle was found.
     */
    protected Properties loadBundle(String packageName, String category) {

        // Ends the recursion once the category has been cut down to nothing.
        if (StringTools.isEmpty(category)) {
            return null;
        }

        if (packageName == null) {
            try {
                // getPackage can return null under some class loaders. The package is then taken
                // from the class name.
                if (getClass().getPackage() != null) {
                    packageName = getClass().getPackage().getName();
                }
            } catch (Throwable error) {
            }

            if (packageName == null) {
                String tmp = getClass().getName();
                int pkgIndex = tmp.lastIndexOf('.');

                if (pkgIndex > 0) {
                    packageName = tmp.substring(0, pkgIndex);
                }

            }
        }

        // The category is not part of the bundle name; it only bounds the retries. For package
        // "a.b.c", this tries "a.b.c.resources.fieldnames" and, on a miss, retries with the last
        // segment cut from both package and category.
        try {
            String name = packageName + ".resources.fieldnames";
            return createPropertiesFromBundle(ResourceBundle.getBundle(name));
        } catch (MissingResourceException exp) {
            // not found => we may need to truncate the last segment in case of command names
            // which leaves us with the need to truncate Strings
            String newPackageName = StringTools.stripLastSegment(packageName, ".");

            if (newPackageName.equals(packageName)) {
                // nothing more to cut
                newPackageName = null;
            }

            String newCategory = StringTools.stripLastSegment(category, ".");

            if (newCategory.equals(category)) {
                // nothing more to cut
                newCategory = null;
            }

            return loadBundle(newPackageName, newCategory);
        }

    }

    /**
     * getKeys also lists keys inherited from parent bundles, and getString returns the most
     * specific value, so the result is one flat table.
     */
    protected Properties createPropertiesFromBundle(ResourceBundle bundle) {
        Properties bundleMap = new Properties();

        Enumeration anEnum = bundle.getKeys();
        String key;
        while (anEnum.hasMoreElements()) {
            key = (String) anEnum.nextElement();
            bundleMap.setProperty(key, bundle.getString(key));
        }

        return bundleMap;

    }

}
