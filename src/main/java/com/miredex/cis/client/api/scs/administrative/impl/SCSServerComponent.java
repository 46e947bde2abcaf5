package com.miredex.cis.client.api.scs.administrative.impl;

import com.miredex.cis.client.api.scs.administrative.ISCSServerComponent;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;

import java.util.List;
import java.util.ResourceBundle;

/**
 * The SCSServerComponent class implements the ISCSServerComponent interface
 *
 */
public class SCSServerComponent extends SCSPropertiesObject implements ISCSServerComponent
{
    /** resource bundle name space */
    public static final ResourceBundle s_res = ResourceBundle.getBundle( "com.miredex.cis.client.api.scs.administrative.resources.component" );

    /**
     * Override of _getBundleList
     * 
     * @param list   the list of resource bundles
     * @return List    the modified list of resource bundles
     */
    protected List _getBundleList( List list )
    {
        list = super._getBundleList( list );
        // Index 0 gives this bundle priority over those added by the superclass.
        list.add( 0, s_res );
        return list;
    }

	/**
	 * This method returns the component name
	 * 
	 * @return String    the component name
	 */
    public String getName()
    {
        // Matched exactly against names in isComponentInstalled.
        return getStringProperty( "name" );
    }

	/**
	 * This method returns the component location
	 * 
	 * @return String    the component location
	 */
    public String getLocation()
    {
        return getStringProperty( "location" );
    }
}
