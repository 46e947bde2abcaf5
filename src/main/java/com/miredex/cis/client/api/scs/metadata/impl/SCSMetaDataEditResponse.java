/*
 * Carries the reply to a metadata edit. It exposes two server result sets as typed lists, one of
 * document meta definitions and one of user meta definitions. The class's own resource bundle goes
 * first in the inherited bundle list.
 */
package com.miredex.cis.client.api.scs.metadata.impl;

import com.miredex.cis.client.api.scs.document.information.ISCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.metadata.ISCSMetaDataEditResponse;
import com.miredex.cis.client.api.scs.metadata.ISCSUserMetaDefinition;

import java.util.List;
import java.util.ResourceBundle;

public class SCSMetaDataEditResponse
		extends SCSServerResponse
		implements ISCSMetaDataEditResponse
{
	/**
	 * Loaded once when the class is initialised; a missing bundle fails class loading.
	 */
	protected static final ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.metadata.resources.metadataeditresponse");

	/**
	 * Inserts this class's bundle at index 0, ahead of the superclass bundles.
	 */
	protected List	_getBundleList(List bundleList)
	{
		bundleList	= super._getBundleList(bundleList);
		bundleList.add(0, s_res);
		
		return bundleList;
	}

	public SCSMetaDataEditResponse()
	{
		super();
	}

	public List getDocMetaDefintions()
	{
		return getResultSet("docMetaDefinitions", ISCSDocMetaDefinition.class);
	}
	
	public List getUserMetaDefinitions()
	{
		// Result sets are found by exact name, so this key must match the response's set name
		// character for character.
		return getResultSet("userMetaDefintions", ISCSUserMetaDefinition.class);
	}

}
