package com.miredex.cis.client.api.scs.file.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.impl.CISObject;
import com.miredex.cis.client.api.scs.file.ISCSContentPage;
import com.miredex.cis.client.api.scs.file.ISCSConvertedFileInfo;
import com.miredex.cis.client.api.scs.file.ISCSFileInfo;

/**
 * Converted Content Page (implementation).
 */
public class SCSContentPage extends CISObject
	implements ISCSContentPage, ICISObjectInitializable
{
	/**
	 * Initializes a new instance of {@link SCSContentPage}.
	 *
	 * @param factory The object factory associated with this initializable.
	 * @param initObj An {@link Object} with field(s) passed in for initialization.
	 * @param adapterName The name of the adapter associated with this request.
	 *
	 * @exception CreateAPIObjectException Thrown when an error occurrs trying
	 * to initialize this object.
	 */
	public void intialize(ICISAPIObjectFactory factory, Object initObj,
		String adapterName)
		throws CreateAPIObjectException
	{
		// get the array of fields to initialize
		Object[] fields = (Object[]) initObj;

		// get the individual fields
		String name = (String) fields[1];
		// The array order is fixed: 0 is the file info, 1 the name, 2 the description and 3 the
		// parent ID. A shorter array or a wrong element type fails here with a runtime exception.
		String description = (String) fields[2];
		ISCSFileInfo fileInfo = (ISCSFileInfo) fields[0];
		ICISID parentID = (ICISID) fields[3];

		// set the values
		setProperty("fileInfo", _createProperty("fileInfo", fileInfo).getValue());
		// Each value is wrapped in a property and unwrapped again before it is stored.
		setProperty("name", _createProperty("name", name).getValue());
		setProperty("description", _createProperty("description", description).getValue());
		setProperty("parentID", _createProperty("parentID", parentID).getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public String getSourceAdapter()
	{
		// The page comes from the adapter of the item it belongs to.
		return (getParentID().getAdapterName());
	}

	/**
	 * {@inheritDoc}
	 */
	public ISCSFileInfo getFileInfo()
	{
		// Assumes intialize has already stored "fileInfo"; if the property was never set, the
		// lookup returns null and this line throws.
		ICISProperty property = (ICISProperty) _getPropertyMap().get("fileInfo");

		return ((ISCSFileInfo) property.getValue().getValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isDynamicConvertedPage()
	{
		// A page is dynamically converted only when its file info is converted file info; a null
		// file info gives false.
		return (getFileInfo() instanceof ISCSConvertedFileInfo);
	}

	/**
	 * {@inheritDoc}
	 */
	public String getName()
	{
		ICISProperty property = (ICISProperty) _getPropertyMap().get("name");

		// Like the other getters, this depends on intialize having run first.
		return (property.getValue().getStringValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public String getDescription()
	{
		ICISProperty property = (ICISProperty) _getPropertyMap().get("description");

		return (property.getValue().getStringValue());
	}

	/**
	 * {@inheritDoc}
	 */
	public ICISID getParentID()
	{
		ICISProperty property = (ICISProperty) _getPropertyMap().get("parentID");

		return ((ICISID) property.getValue().getValue());
	}
}
