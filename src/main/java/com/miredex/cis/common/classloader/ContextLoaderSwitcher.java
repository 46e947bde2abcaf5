package com.miredex.cis.common.classloader;

/**
 * Switches the context class loader of the current thread to a given loader and back, so that
 * classes resolved by name (bean lookup, deserialization) come from that loader. Each
 * setCustomLoader is followed by restoreContextLoader, usually in a finally block. One switcher
 * may be shared by several threads; each thread restores its own previous loader.
 */
public class ContextLoaderSwitcher
{
    /** The loader set by setCustomLoader. */
    protected ClassLoader m_customLoader = null;

    /** Per thread: a one-element array with the loader that setCustomLoader replaced. */
    protected ThreadLocal m_previousLoader = new ThreadLocal();

    /**
     * Creates a switcher for a loader.
     *
     * @param customLoader the loader to make the context loader
     */
    public ContextLoaderSwitcher(ClassLoader customLoader)
    {
        m_customLoader = customLoader;
    }

    /**
     * Makes the custom loader the context class loader of the current thread and remembers the
     * one it replaces.
     */
    public void setCustomLoader()
    {
        Thread thread = Thread.currentThread();
        // The loader is wrapped in a one-element array so that a null previous loader can be told
        // apart from "this thread has not switched". A second call before restoring overwrites the
        // saved loader, so calls must not be nested on one thread.
        m_previousLoader.set(new ClassLoader[] { thread.getContextClassLoader() });
        thread.setContextClassLoader(m_customLoader);
    }

    /**
     * Puts back the context class loader that the last setCustomLoader of this thread replaced.
     * Does nothing if this thread has not switched.
     */
    public void restoreContextLoader()
    {
        ClassLoader[] previous = (ClassLoader[]) m_previousLoader.get();
        if (previous != null)
        {
            Thread.currentThread().setContextClassLoader(previous[0]);
            // The saved loader is cleared, so a second restore does nothing.
            m_previousLoader.set(null);
        }
    }
}
