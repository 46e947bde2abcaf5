package com.miredex.cis.support.spring.resource;

import com.miredex.cis.support.spring.ResourceHelper;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import org.springframework.core.io.AbstractResource;
import org.springframework.core.io.Resource;
import org.springframework.util.Assert;
import org.springframework.util.ObjectUtils;
import org.springframework.util.ResourceUtils;
import org.springframework.util.StringUtils;

/**
 * A simple ClassPathOverrideResource implementation.
 * <p/>
 * A classpath based resource whose path may contain a "{...}" section. The resource is first
 * looked up with the "{...}" section removed (the override path), and then with only the braces
 * removed (the original path). For example:
 * <p/>
 * <p/>META-INF/spring/filename{.override}.properties<p/>
 * <p/>
 * The above resource is first looked up as "META-INF/spring/filename.properties" and then as
 * "META-INF/spring/filename.override.properties".
 *
 */
public class ClassPathOverrideResource extends AbstractResource
{
	/** The override protocol prefix. */
	public static final String PREFIX = "classoverride:";
	
	/** The file path to the resource. */
	protected final String path;
	/** The class path location. */
	protected ClassLoader classLoader;
	/** The Class for this resource. */
	protected Class clazz;

	/**
	 * Create a ClassPathOverrideResource from a given path.
	 * <p/>
	 * Note: A leading slash is auto-removed.
	 *
	 * @param path  the path
	 */
	public ClassPathOverrideResource(String path)
	{
		this(path, (ClassLoader)null);
	}

	/**
	 * Create a ClassPathOverrideResource from a given path and classLoader.
	 * <p/>
	 * <p>The given class loader will be used for loading the resource.
	 * <p/>
	 * <p>Note: A leading slash is auto-removed.
	 *
	 * @param path         The base path
	 * @param classLoader  Can be null to use the thread context ClassLoader.
	 */
	public ClassPathOverrideResource(String path, ClassLoader classLoader)
	{
		// A leading slash is stripped only here; the Class constructor keeps it, because
		// Class.getResource treats "/x" as absolute and "x" as relative to the class's package.
		Assert.notNull(path, "path is required");
		
		// auto-remove leading forward slash
		if (path.startsWith("/"))
		{
			path = path.substring(1);
		}
		
		this.path = path;
		this.classLoader = classLoader;
	}

	/**
	 * Create a ClassPathOverrideResource from a given path and Class (which will be used
	 * to load the resource).
	 * <p/>
	 * <p>Note: A leading slash is NOT auto-removed.
	 *
	 * @param path   The base path.
	 * @param clazz  Can be null to use the thread context ClassLoader.
	 */
	public ClassPathOverrideResource(String path, Class clazz)
	{
		Assert.notNull(path, "path is required");
		this.path = path;
		this.clazz = clazz;
	}

	/**
	 * Create a ClassPathOverrideResource from a given path and classLoader/class pair.
	 *
	 * @param path         The base path.
	 * @param classLoader  Can be null to use the thread context ClassLoader.
	 * @param clazz        Can be null to use the class loader instead.
	 */
	protected ClassPathOverrideResource(String path, ClassLoader classLoader, Class clazz)
	{
		Assert.notNull(path, "path is required");
		this.path = path;
		this.classLoader = classLoader;
		this.clazz = clazz;
	}

	/**
	 * Return the path.
	 *
	 * @return  String
	 */
	protected String getPath()
	{
		return path;
	}

	/**
	 * This implementation returns a scoped InputStream.
	 *
	 * @return  InputStream
	 *
	 * @throws  IOException  if the resource does not exist
	 */
	public InputStream getInputStream()
		throws IOException
	{
		InputStream is = null;

		// A set Class takes precedence over any class loader.
		if (clazz != null)
		{
			is = clazz.getResourceAsStream(getOverridePath());
			// The override path (brace section removed) is tried first, then the original path
			// (braces removed, content kept).
			if (is == null)
			{
				is = clazz.getResourceAsStream(getOriginalPath());
			}
		}
		else
		{
			ClassLoader cl = classLoader;

			if (cl == null)
			{
				// A null loader falls back to the thread context loader when the stream is opened,
				// not at construction.
				cl = Thread.currentThread().getContextClassLoader();
			}
			is = cl.getResourceAsStream(getOverridePath());
			if (is == null)
			{
				is = cl.getResourceAsStream(getOriginalPath());
			}
		}
		if (is == null)
		{
			throw new FileNotFoundException(
				ResourceHelper.getMessageSource().getMessage(
					"error.support.file.cannot-be-opened-does-not-exist",
					new Object[] { getDescription() },
					null));
		}
		return is;
	}

	/**
	 * This implementation returns a scoped URL.
	 *
	 * @return  URL for the scoped resource
	 *
	 * @throws  IOException  if the resource cannot be found.
	 */
	public URL getURL()
		throws IOException
	{
		URL url = null;

		if (clazz != null)
		{
			url = clazz.getResource(getOverridePath());
			if (url == null)
			{
				url = clazz.getResource(getOriginalPath());
			}
		}
		else
		{
			ClassLoader cl = classLoader;

			if (cl == null)
			{
				cl = Thread.currentThread().getContextClassLoader();
			}
			url = cl.getResource(getOverridePath());
			if (url == null)
			{
				url = cl.getResource(getOriginalPath());
			}
		}

		// As a last resort, this class's own loader is searched too; getInputStream has no such
		// step, so getURL can succeed where getInputStream fails.
		if (url == null)
		{
			url = this.getClass().getResource(getOverridePath());
			if (url == null)
			{
				url = this.getClass().getResource(getOriginalPath());
			}
		}

		if (url == null)
		{
			throw new FileNotFoundException(
				ResourceHelper.getMessageSource().getMessage(
					"error.support.file.cannot-be-resolved-tourl-does-not-exist",
					new Object[] { getDescription() },
					null));
		}

		return url;
	}

	/**
	 * This implementation returns a scoped File.
	 *
	 * @return  File for the scoped resource
	 *
	 * @throws  IOException  if the resource cannot be resolved as absolute file path, i.e. if the
	 *                       resource is not available in a file system.
	 */
	public File getFile()
		throws IOException
	{
		return ResourceUtils.getFile(getURL(), getDescription());
	}

	/**
	 * This implementation creates a ClassPathOverrideResource, applying the given path relative
	 * to the path of the underlying resource of this descriptor.
	 *
	 * @see  org.springframework.util.StringUtils#applyRelativePath(String, String)
	 */
	public Resource createRelative(String relativePath)
	{
		String pathToUse = StringUtils.applyRelativePath(getPath(), relativePath);

		// Keeps both the loader and the class, so the relative resource resolves the same way as
		// this one.
		return new ClassPathOverrideResource(pathToUse, classLoader, clazz);
	}

	/**
	 * This implementation returns the substring of the path after the final slash.
	 *
	 * @see  org.springframework.util.StringUtils#getFilename(String)
	 */
	public String getFilename()
	{
		return StringUtils.getFilename(getPath());
	}

	/**
	 * This implementation returns a description that includes the path.
	 */
	public String getDescription()
	{
		return "class path override resource; path [" + getPath() + "];" +
			" override [" + getOverridePath() + "];" +
			" original [" + getOriginalPath() + "]";
	}

	/**
	 * This implementation compares the underlying path and class.
	 *
	 * @see  String#equals(Object)
	 */
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		if (obj instanceof ClassPathOverrideResource)
		{
			ClassPathOverrideResource otherRes = (ClassPathOverrideResource)obj;

			// The class loader is not compared, so two resources with equal path and class are
			// equal even with different loaders; the hash uses the path alone, which stays
			// consistent.
			return (path.equals(otherRes.path) && ObjectUtils.nullSafeEquals(clazz, otherRes.clazz));
		}
		return false;
	}

	/**
	 * This implementation returns the hash code of the underlying path.
	 *
	 * @see  String#hashCode()
	 */
	public int hashCode()
	{
		return path.hashCode();
	}

	/**
	 * Return the override path for the full class path.
	 * <p/>
	 * The algorithm follows:
	 * <br>
	 * 1. find '{' (start)
	 * 2. search after start for '}' (end)
	 * 3. str1:  path.subString(0, start)
	 * 4. str2:  path.substring(end + 1)
	 * 5. override = str1 + str2
	 *
	 * @return  String
	 */
	protected String getOverridePath()
	{
		String overridePath = getPath();
		// Only the first "{" and the first "}" after it count; a path with no matching pair is
		// returned unchanged. Example: "a{.b}.c" gives "a.c".
		int start = getPath().indexOf('{');

		if (start != -1)
		{
			int end = getPath().indexOf('}', start);

			if (end != -1)
			{
				overridePath = getPath().substring(0, start);
				overridePath += getPath().substring(end + 1); // + 1 to ignore end brace
			}
		}

		return overridePath;
	}

	/**
	 * Return the original path for the full class path.
	 * <p/>
	 * The algorithm follows:
	 * <br>
	 * 1. find '{' (start)
	 * 2. search after start for '}' (end)
	 * 3. str1:  path.subString(0, start)
	 * 4. str2a:  path.substring(start + 1, end) // AND
	 * 4. str2b:  path.substring(end + 1)
	 * 5. original = str1 + str2a + str2b (without brackets)
	 *
	 * @return  String
	 */
	protected String getOriginalPath()
	{
		String originalPath = getPath();
		// Example: "a{.b}.c" gives "a.b.c"; without a matching pair the path is returned
		// unchanged.
		int start = getPath().indexOf('{');

		if (start != -1)
		{
			int end = getPath().indexOf('}', start);

			if (end != -1)
			{
				originalPath = getPath().substring(0, start);
				originalPath += getPath().substring(start + 1, end); // + 1 to ignore start brace
				originalPath += getPath().substring(end + 1); // + 1 to ignore end brace
			}
		}

		return originalPath;
	}
}
