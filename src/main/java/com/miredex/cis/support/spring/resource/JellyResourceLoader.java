package com.miredex.cis.support.spring.resource;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.core.io.Resource;

/**
 * A JellyResourceLoader will process all loaded Jelly .jxml files.
 *
 */
public class JellyResourceLoader extends DefaultResourceLoader
{
	/** The Jelly context properties. */
	protected Map m_properties;

	{
		m_properties = null;
	}

	/**
	 * Create the JellyResourceLoader without a properties map.
	 */
	public JellyResourceLoader()
	{
		super();
	}

	/**
	 * Create the JellyResourceLoader with a properties map.  If
	 * there is no properties map then it will be created.
	 *
	 * @param	properties  the Jelly context properties
	 */
	public JellyResourceLoader(Map properties)
	{
		super();
		m_properties = properties;
	}

	/**
	 * Create the JellyResourceLoader with a class loader and a properties map.
	 *
	 * @param	classLoader  the class loader to load resources with
	 * @param	properties   the Jelly context properties
	 */
	public JellyResourceLoader(ClassLoader classLoader, Map properties)
	{
		super(classLoader);
		m_properties = properties;
	}

	/**
	 * Return the resource for the given location, decorated for Jelly if it is a .jxml file.
	 *
	 * @param	location    The resource location.
	 *
	 * @return	Resource
	 */
	public Resource getResource(String location)
	{
		Resource resource = null;

		// The classoverride: prefix is handled here before the default loader, which would not
		// recognise it.
		if (location.startsWith(ClassPathOverrideResource.PREFIX))
		{
			resource =
				new ClassPathOverrideResource(
					location.substring(ClassPathOverrideResource.PREFIX.length()),
					getClassLoader());
		}
		else
		{
			resource = super.getResource(location);
		}

		if ((resource != null) && resource.getFilename().endsWith(".jxml"))
		{
			// The created map is kept, so every later .jxml resource from this loader shares one
			// map of variables.
			if (m_properties == null)
			{
				m_properties = new HashMap();
			}

			resource = new JellyResourceDecorator(resource, m_properties);
		}

		return resource;
	}
}
