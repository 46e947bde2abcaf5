package com.miredex.cis.support.profile;

import java.io.Serializable;

/**
 * A single point of access for 
 * profiling in the cis environment.
 */
public class Profiler implements IProfiler, Serializable {
    
    /** Singleton instace hook */
    private static Profiler 	ourInstance;
    
    /** Our profiler implementation */
    private static IProfiler 	m_profiler;
    
    /** Mode of profiling.
     * BYSTACK 			= 0;
     * BYMESSAGE 			= 1; */
    private static int 		 	m_mode			= 1;
    
    /** Should we profile or ignore all calls?  Another 
     * method by which profiling can be turned on and off. */
    private static boolean 	 	m_shouldProfile = true;
    
    /** Returns the shared instance, creating it on first use */
    public static synchronized Profiler getInstance() {
        // Synchronized so two threads calling this first cannot create two instances.
        if (ourInstance == null) {
            ourInstance = new Profiler();
        }
        return ourInstance;
    }
    
    /** Should use the get instance method */
    private Profiler() {
        // The mode is read here and again by setMode, which rebuilds the shared profiler.
        if(m_mode == IProfiler.BYSTACK) {
            m_profiler = new ProfilerStack();
        } else if(m_mode == IProfiler.BYMESSAGE) {
            m_profiler = new ProfilerMessage();
        } else {
            // Any mode that is not recognized falls back to per-message logging.
            m_profiler = new ProfilerMessage();
        }
    }
    /* (non-Javadoc)
     * @see com.miredex.cis.support.profile.IProfiler#setMode(int)
     */
    public void setMode(int newMode) {
        // Stores the value and rebuilds the implementation when the mode changes.
        if(newMode == m_mode) return;
        m_mode = newMode;
        if(m_mode == IProfiler.BYSTACK) {
            m_profiler = new ProfilerStack();
        } else {
            m_profiler = new ProfilerMessage();
        }
    }
    
    /**
     * Tells the profiler to start profiling.
     */
    public void beginProfiling() {
        // The switch is static, so turning profiling off affects every caller.
        if(!m_shouldProfile) return;
        m_profiler.beginProfiling();
    }
    /**
     * Tells the profiler to stop profiling.
     */
    public void endProfiling() {
        if(!m_shouldProfile) return;
        m_profiler.endProfiling();
    }
    
    /**
     * If you dont want to profile but wanna keep the code
     * there for debug purposes, just tell it not to profile.
     * @param shouldProfile
     */
    public void shouldProfile(boolean shouldProfile) {
        m_shouldProfile = shouldProfile;
    }
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     * @param desc              Section description
     */
    public void beginTimer(String sectionName, String desc) {
        beginTimer(sectionName,desc,false);
    }
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     * @param desc              Section description
     * @param isChild           Is this a child section
     */
    public void beginTimer(String sectionName, String desc, boolean isChild)
    {
        if(!m_shouldProfile) return;
        m_profiler.beginTimer(sectionName, desc, isChild);
    }
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     */
    public void beginTimer(String sectionName) {
        // A null description leaves the Desc attribute empty.
        beginTimer(sectionName, null);
    }
    
    /**
     * Ends timing a section in the code.
     * @param sectionName       Section name 
     */
    public void endTimer(String sectionName) {
        if(!m_shouldProfile) return;
        m_profiler.endTimer(sectionName);
    }
}
