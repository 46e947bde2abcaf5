package com.miredex.cis.support.profile;

/**
 * An interface for profiling.
 *
 */
public interface IProfiler {
    
    /**
     * Mode values taken by setMode: BYSTACK builds a nested report, BYMESSAGE logs one line per
     * event.
     */
    public static final int BYSTACK      = 0;
    public static final int BYMESSAGE    = 1;
    
    /**
     * Set the one and only mode 
     * allowable BYSTACK and BYMESSAGE
     * @param newMode
     */
    void setMode(int newMode);
    
    /**
     * Tells the profiler to start profiling.
     */
    void beginProfiling();
    
    /**
     * Tells the profiler to stop profiling.
     */
    void endProfiling();
    
    /**
     * If you dont want to profile but wanna keep the code
     * there for debug purposes, just tell it not to profile.
     * @param shouldProfile
     */
    void shouldProfile(boolean shouldProfile);
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     * @param desc              Section description
     */
    void beginTimer(String sectionName, String desc);
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     * @param desc              Section description
     * @param isChild           Is this a child section
     */
    void beginTimer(String sectionName, String desc, boolean isChild);
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     */
    void beginTimer(String sectionName); 
    
    /**
     * Ends timing a section in the code.
     * @param sectionName       Section name 
     */
    void endTimer(String sectionName);
}
