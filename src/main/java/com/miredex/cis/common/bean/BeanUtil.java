package com.miredex.cis.common.bean;

/**
 * Static helpers for bean classes.
 */
public class BeanUtil
{
    /**
     * Loads and initializes a class by name. The thread context class loader is tried first, so
     * classes of the calling application are found; then the loader of this class.
     *
     * @param className the fully qualified class name
     * @return the class
     * @throws ClassNotFoundException if neither loader finds the class
     */
    public static Class loadClass(String className) throws ClassNotFoundException
    {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader != null)
        {
            try
            {
                return Class.forName(className, true, loader);
            }
            catch (ClassNotFoundException exp)
            {
                // not visible to the context loader: try our own loader below
            }
        }
        // This uses the loader of BeanUtil. It is reached both when the thread has no context
        // loader and when the context loader did not find the class.
        return Class.forName(className);
    }
}
