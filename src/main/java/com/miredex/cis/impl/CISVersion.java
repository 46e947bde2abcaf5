package com.miredex.cis.impl;

import com.miredex.cis.ICISVersion;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.version.VersionHelper;

/**
 * Represents the version of a component
 *
 */
public class CISVersion implements ICISVersion
{
	/**
	 * Version information
	 */
	protected String m_version = "";
	
	/**
	 * Version label
	 */
	protected String m_label = "";
	
	/**
	 * Default constructor
	 */
	CISVersion()
	{
		// Read once when the object is built. The package-private constructor limits creation to
		// this package.
		m_version = VersionHelper.getBuildNumber( "cis" );
		m_label = VersionHelper.getBuildLabel( "cis" );
	}
	
	/**
	 * Returns version of this component
	 * @return version
	 */
	public String getVersion()
	{
		return m_version;
	}
	
	/**
	 * Returns label of this component
	 * @return label
	 */
	public String getLabel()
	{
		return m_label;
	}
	
	/**
	 * Convenience method
	 * @return "version (label)"
	 */
	public String toString()
	{
		// The label part is left out when empty. For example, version "123" with label "GA" gives
		// "123 (GA)", and with no label just "123".
		String label = ( !StringTools.isEmpty( this.getLabel() ) ? " (" + this.getLabel() + ")" : "" );
		return this.getVersion() + label;
	}
}
