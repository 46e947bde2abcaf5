package com.miredex.cis.client.api.scs.administrative.impl;

import com.miredex.cis.client.api.scs.administrative.ISCSServerComponent;
import com.miredex.cis.client.api.scs.administrative.ISCSServerComponentsResponse;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.common.util.StringTools;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * The SCSServerComponentsResponse class implements the ISCSServerComponentsResponse interface to provide
 * access to server component-specific response data
 */
public class SCSServerComponentsResponse extends SCSServerResponse implements ISCSServerComponentsResponse
{
    /** The base resource bundle */
    public static final String RESOURCE_BUNDLE_NAME = "com.miredex.cis.client.api.scs.administrative.resources.servercomponentsresponse";

    /** resource bundle */
    public static final ResourceBundle s_res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME );
    
    // cached ISCSServerComponent class
    static Class iscsServerComponentClass;
    
	/**
	 * Override of _getBundleList
	 * 
	 * @param list   the list of resource bundles
	 * @return List    the modified list of resource bundles
	 */
    protected List _getBundleList( List list )
    {
        list = super._getBundleList( list );
        list.add( 0, s_res );
        
		// put the adapter version specific bundle ahead of the base bundle
		String adapterVersion = getAdapterVersion();
		// With no adapter version only the base bundle is used.
		if ( !StringTools.isEmpty( adapterVersion ) )
		{
			try
			{
				// insert best matched bundle if found
				ResourceBundle res = ResourceBundle.getBundle( RESOURCE_BUNDLE_NAME + "_" + adapterVersion );
                list.add( 0, res );
			}
			catch ( MissingResourceException exp )
			{
				// ignore 
			}
		}
        return list;
    }
    
    /**
     * This method returns the list of ISCSServerComponent objects
     *
     * @return List   the list of ISCSServerComponent objects
     */
    public List getComponents()
    {
        // Loaded lazily and cached in a static field shared by all instances.
        return getResultSet( "components", iscsServerComponentClass == null ? ( iscsServerComponentClass = loadClass( "com.miredex.cis.client.api.scs.administrative.ISCSServerComponent" ) ) : iscsServerComponentClass );
    }

    /**
     * This method queries the response to determine if a component is installed
     * 
     * @param userExitComponent    the name of the component
     * @return boolean    true if the component is installed; false if not
     */
	public boolean isComponentInstalled( String userExitComponent )
	{
	    boolean ret = false;
	    
		Collection components = getComponents();
		// A null result set is treated as no components installed.
		if ( components != null )
		{
			Iterator it = components.iterator();
			// Stops at the first match; ret stays true once set.
			while ( it.hasNext() && ( ret == false ) )
			{
			    ISCSServerComponent component = (ISCSServerComponent) it.next();
			    // Comparison is case-sensitive and needs a non-null argument, because a null name
			    // throws NullPointerException when the list is non-empty.
			    ret = userExitComponent.equals( component.getName() );
			}
		}
		
		return ret;
	}

	/**
     * This method loads a class given its class name
     * 
     * @param className    the class name
     * @return Class    the Class object
     */
    static Class loadClass( String className )
    {
        try
        {
            return Class.forName(className);
        } 
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
