package com.miredex.cis.common.util;

import java.io.File;

/**
 * Static helpers for URL and file paths: leading and trailing slashes, the last segment of a
 * path and platform separators. A null path gives null.
 */
public class PathHelper
{
    /**
     * Returns the path with a leading "/", e.g. "commands" gives "/commands".
     */
    public static String ensureStartingSlash(String path)
    {
        if (path == null || path.startsWith("/"))
        {
            return path;
        }
        // An empty path gives "/".
        return "/" + path;
    }

    /**
     * Returns the path with a trailing "/", e.g. "/cs" gives "/cs/".
     */
    public static String ensureTrailingSlash(String path)
    {
        if (path == null || path.endsWith("/"))
        {
            return path;
        }
        return path + "/";
    }

    /**
     * Returns the path without its trailing "/", e.g. "rmi://host/" gives "rmi://host".
     */
    public static String removeTrailingSlash(String path)
    {
        if (path == null || !path.endsWith("/"))
        {
            return path;
        }
        // Only one slash is removed, so "a//" gives "a/".
        return path.substring(0, path.length() - 1);
    }

    /**
     * Returns the text after the last "/" or "\", e.g. "png" for "image/png". A path without a
     * separator is returned whole.
     */
    public static String getLastPathSegment(String path)
    {
        if (path == null)
        {
            return null;
        }

        // Taking the larger index handles mixed separators, e.g. "a\\b/c" gives "c". With no
        // separator the index is -1 and +1 gives the whole path. A trailing separator gives "".
        int index = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(index + 1);
    }

    /**
     * Returns the path with every "/" and "\" replaced by the platform separator
     * (File.separatorChar).
     */
    public static String normalizePath(String path)
    {
        if (path == null)
        {
            return null;
        }
        // After both passes every separator is the platform's, whichever separator the path used.
        return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
    }
}
