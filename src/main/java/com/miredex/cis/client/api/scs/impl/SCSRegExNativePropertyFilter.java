package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.CreateAPIObjectException;
import com.miredex.cis.client.api.common.ICISAPIObjectFactory;
import com.miredex.cis.client.api.common.ICISObjectInitializable;
import com.miredex.cis.client.api.scs.ISCSObject;
import com.miredex.cis.client.api.scs.ISCSRegExNativePropertyFilter;

import java.util.Collections;
import java.util.List;

/**
 * A name passes when it matches at least one include pattern and no exclude pattern. With no
 * includes, every name passes unless it is excluded. With neither list, every name passes. A null
 * list and an empty list are treated the same.
 */
public class SCSRegExNativePropertyFilter implements ISCSRegExNativePropertyFilter,
		ICISObjectInitializable
{

	/**
	 * 
	 * The list strings that are considered to be regular expressions indicating
	 * native properties.
	 */
	protected List m_includeExpressions = null;

	/**
	 * 
	 * The list of expresssions to exclude after processing the include
	 * expressions.
	 */
	protected List m_excludeExpressions = null;

	/**
	 * The constructor.
	 */
	public SCSRegExNativePropertyFilter()
	{
	}



	/**
	 * ICISObjectInitializable interface method. This filter needs no configuration, so
	 * this method does nothing.
	 * 
	 * @param factory
	 * @param adapterConfig
	 * @param adapterName
	 * @throws CreateAPIObjectException
	 */
	public void intialize(ICISAPIObjectFactory factory, Object adapterConfig, String adapterName) throws CreateAPIObjectException
	{
	}

	
	/**
	 * getIncludeFilters
	 * 
	 * Accessor for the list of regular expressions to include.
	 * 
	 * @return List
	 */
	public List getIncludeFilters()
	{
		// The view blocks changes through this getter. The setter keeps the caller's list without
		// copying it, so the caller's later changes still show up here.
		return m_includeExpressions != null ? Collections
				.unmodifiableList(m_includeExpressions) : null;
	}

	/**
	 * getExcludeFilters
	 * 
	 * Accessor for the list of regular expressions to exclude.
	 * 
	 * @return List
	 */
	public List getExcludeFilters()
	{
		return m_excludeExpressions != null ? Collections
				.unmodifiableList(m_excludeExpressions) : null;
	}

	/**
	 * setIncludeFilters
	 * 
	 * Mutator to set the include expressions for this property filter.
	 * 
	 * @param filterCollection
	 * @return void
	 */
	public void setIncludeFilters(List filterCollection)
	{
		// Kept by reference. Every element must be a String regular expression, or the check
		// methods throw ClassCastException.
		this.m_includeExpressions = filterCollection;
	}

	/**
	 * setExcludeFilters
	 * 
	 * Mutator to set the exclude expressions for this property filter.
	 * 
	 * @param excludeFilters
	 * @return void
	 */
	public void setExcludeFilters(List excludeFilters)
	{
		this.m_excludeExpressions = excludeFilters;
	}

	/**
	 * isValidGetProperty
	 * 
	 * Returns TRUE if the property with the specified name is a valid property
	 * filter for getting properties from the object (specified).  Note, the ISCSObject is passed in here
	 * in order to match the signature of the ISCSNativePropertyFilter interface.  This filter ignores this.
	 * 
	 * @param object
	 *            ISCSObject
	 * @param name
	 */
	public boolean isValidGetProperty(ISCSObject object,
			String name)
	{
		// The object argument is ignored, so the same name always gives the same answer.
		return isValidProperty(name);
	}

	/**
	 * isValidSetProperty
	 * 
	 * Returns TRUE if the property with the specified name is a valid property
	 * filter for setting properties on the specified object. Note, the ISCSObject is passed in here
	 * in order to match the signature of the ISCSNativePropertyFilter interface.  This filter ignores this.
	 * 
	 * @param object
	 * @param name
	 * @param value
	 */
	public boolean isValidSetProperty(ISCSObject object, String name,
			Object value)
	{

		return this.isValidProperty(name);
	}

	/**
	 * isValidProperty
	 * 
	 * Protected helper method that returns TRUE if the specified property is a
	 * valid property based on the supplied include/exclude rules.
	 * 
	 * @return boolean
	 * @param name
	 *            String
	 */
	protected boolean isValidProperty(String name)
	{

		boolean returnValue = true;

		// When both lists are present, the result is always include && !exclude. Both branches
		// below compute that.
		if (hasIncludeFilters() && hasExcludeFilters())
		{

			boolean include = this.checkIncludeFilters(name);
			boolean exclude = this.checkExcludeFilters(name);

			/**
			 * CASES:
			 * 
			 * 1. if in results of include and NOT ALSO IN EXCLUDE then YES
			 * 2. if in results of include AND IS ALSO IN EXCLUDE, then NO
			 * 3. if not in results of include then NO (exclude doesn't matter here)
			 */

			// take care of case 1 first
			if (include && !exclude)
			{
				returnValue = true;
			}
			else
			{
				// This branch only runs when case 1 fails, so it always yields false.
				returnValue = include && !exclude;
			}

		}
		else if (hasIncludeFilters())
		{
			returnValue = this.checkIncludeFilters(name);

		}
		else if (hasExcludeFilters())
		{
			// With only exclude patterns, a name passes unless some pattern matches it.
			returnValue = !this.checkExcludeFilters(name);

		}

		return returnValue;
	}

	/**
	 * hasIncludeFilters
	 * 
	 * Protected helper method that returns TRUE if this filter has any include
	 * filters.
	 * 
	 * @return boolean
	 */
	protected boolean hasIncludeFilters()
	{
		return this.m_includeExpressions != null
				&& !this.m_includeExpressions.isEmpty();
	}

	/**
	 * hasExcludeFilters
	 * 
	 * Protected helper method that returns TRUE if this filter has any exclude
	 * filters.
	 * 
	 * @return boolean
	 */
	protected boolean hasExcludeFilters()
	{
		return this.m_excludeExpressions != null
				&& !this.m_excludeExpressions.isEmpty();
	}

	/**
	 * checkIncludeFilters
	 * 
	 * Protected method that returns true if one of the include filters matches
	 * the supplied name.
	 * 
	 * @param propName
	 *            String
	 * @return boolean
	 */
	protected boolean checkIncludeFilters(String propName)
	{

		boolean returnValue = false;

		if (m_includeExpressions != null)
		{
			// Stops at the first matching pattern.
			for (int i = 0; i < m_includeExpressions.size() && !returnValue; i++)
			{
				String filter = (String) m_includeExpressions.get(i);

				// String.matches must match the whole name, not part of it. For example, "x.*"
				// matches "xName", but "Name" does not match "xName". A malformed pattern throws
				// PatternSyntaxException on every call, and a null name throws
				// NullPointerException.
				if (propName.matches(filter))
				{
					returnValue = true;
				}
			}
		}

		return returnValue;
	}

	/**
	 * checkExcludeFilters
	 * 
	 * Protected method that returns true if one of the exclude filters matches
	 * the supplied name.
	 * 
	 * @param propName
	 *            String
	 * @return boolean
	 */
	protected boolean checkExcludeFilters(String propName)
	{
		boolean returnValue = false;

		if (m_excludeExpressions != null)
		{
			// Stops at the first matching pattern. Matching is on the whole name, as with the
			// include patterns.
			for (int i = 0; i < m_excludeExpressions.size() && !returnValue; i++)
			{
				String filter = (String) m_excludeExpressions.get(i);

				if (propName.matches(filter))
				{
					returnValue = true;
				}
			}
		}

		return returnValue;
	}
}
