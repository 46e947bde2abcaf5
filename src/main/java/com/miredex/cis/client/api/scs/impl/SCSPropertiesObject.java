package com.miredex.cis.client.api.scs.impl;

/**
 * Base class for active objects that can contain properties.
 */
public class SCSPropertiesObject extends SCSObject 
{

	
}
