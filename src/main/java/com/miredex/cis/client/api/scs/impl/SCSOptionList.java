/*
 * A named option list kept as two string properties: "name", and "options", which holds the list
 * as a CSV string written by StringTools.toCsv and read back by getListFromCsv.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.scs.ISCSOptionList;
import com.miredex.cis.common.util.StringTools;

import java.util.Collections;
import java.util.List;

public class SCSOptionList extends SCSObject implements ISCSOptionList
{

	public SCSOptionList()
	{
		super();
	}

	public String getName()
	{
		return getStringProperty("name");
	}

	public void setName(String name)
	{
		setStringProperty("name", name);
	}

	public List getOptions()
	{
		List theList = StringTools.getListFromCsv(getStringProperty("options"));
		// A null parse result becomes the shared immutable empty list, so callers never receive
		// null.
		return theList != null ? theList : Collections.EMPTY_LIST;
	}

	public void setOptions(List vals)
	{
		setStringProperty("options", StringTools.toCsv(vals));
	}

}
