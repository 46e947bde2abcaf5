/*
 * Registers the "import" tag, mapped to URLResolverImportTag, which is loaded by name and cached
 * in a static field on first construction; a missing class raises NoClassDefFoundError.
 */
package com.miredex.cis.support.jelly.taglib;

import org.apache.commons.jelly.TagLibrary;

public class CISTagLibrary extends TagLibrary {
	/**
	 * Define our custom Jelly tags here.
	 */
	static Class importTagClass;

	public CISTagLibrary() {
		registerTag( "import",
			     (importTagClass == null)
			     ? importTagClass = classForName( "com.miredex.cis.support.jelly.taglib.URLResolverImportTag" )
			     : importTagClass );
	}

	static Class classForName( String name ) 
	{
		try 
		{
			return Class.forName( name );
		}
		catch (ClassNotFoundException e) 
		{
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}
}
