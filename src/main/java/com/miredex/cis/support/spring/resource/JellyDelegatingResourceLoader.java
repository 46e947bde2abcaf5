package com.miredex.cis.support.spring.resource;

import java.util.HashMap;
import java.util.Map;

import org.springframework.core.io.Resource;
import org.springframework.core.io.ResourceLoader;

/**
 * A ResourceLoader that will delegate to the given ResourceLoader first
 * and then wrap the resource in a JellyResourceDecorator if the resource was a .jxml file.
 *
 */
public class JellyDelegatingResourceLoader implements ResourceLoader
{
	/** The delegate resource loader. */
	protected ResourceLoader m_resourceLoader;
	/** The Jelly context properties. */
	protected Map m_properties;

	{
		m_resourceLoader = null;
		m_properties = null;
	}

	/**
	 * Create a JellyDelegatingResourceLoader with the given ResourceLoader.
	 *
	 * @param	resourceLoader  the delegate resource loader
	 * @param	jellyProperties the Jelly context properties, may be null
	 */
	public JellyDelegatingResourceLoader(ResourceLoader resourceLoader, Map jellyProperties)
	{
		m_resourceLoader = resourceLoader;
		m_properties = jellyProperties;
	}

	/**
	 * Return the resource for the given location, decorated for Jelly if it is a .jxml file.
	 *
	 * @param	location  the resource location
	 *
	 * @return	Resource
	 */
	public Resource getResource(String location)
	{
		Resource resource = m_resourceLoader.getResource(location);

		// Assumes the delegate's resources always have a file name; a null file name would throw
		// here.
		if ((resource != null) && resource.getFilename().endsWith(".jxml"))
		{
			// The created map is kept, so every later .jxml resource shares it, and with it the
			// system properties added by each decorator.
			if (m_properties == null)
			{
				m_properties = new HashMap();
			}

			resource = new JellyResourceDecorator(resource, m_properties);
		}

		return (resource);
	}
}
