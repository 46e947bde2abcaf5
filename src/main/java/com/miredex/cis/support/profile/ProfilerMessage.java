package com.miredex.cis.support.profile;

import java.io.Serializable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A profiler implementation that logs a message for each timer event.
 */
public class ProfilerMessage implements IProfiler, Serializable {
    
    protected Log m_log = LogFactory.getLog("cis.profiler");

    public ProfilerMessage()
    {
       super();
    }    
    /**
     * Set mode on ProfilerMessage does nothing.
     * @param newMode The new mode
     */
    public void setMode(int newMode)
    {
        // Nothing
    }
    /**
     * Tells the profiler to start profiling.
     */
    public void beginProfiling(){
        // Nothing
    }
    /**
     * Tells the profiler to stop profiling.
     */
    public void endProfiling(){
        // Nothing
    }
    /**
     * If you dont want to profile but wanna keep the code
     * there for debug purposes, just tell it not to profile.
     * @param shouldProfile
     */
    public void shouldProfile(boolean shouldProfile){
        // Nothing
    }
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     * @param desc              Section description
     * @param isChild           Is this a child section
     */    
    public void beginTimer(String sectionName, String desc, boolean isChild) {       
        if ( m_log.isDebugEnabled() ) {
            // Nothing is built unless debug logging is on, so disabled profiling costs only this
            // check.
            m_log.debug("<Timer SectionName=\"" + sectionName + 
                        "\" ThreadName=\"" + Thread.currentThread().getName()+ "\"" +
                        " Begin=\"" + System.currentTimeMillis() + "\"" +
                        " Desc=\"" + (desc == null ? "\" />" : desc + "\" />" )); 
        }
            
    }
    
    /**
     * @see com.miredex.cis.support.profile.IProfiler#beginTimer(java.lang.String, java.lang.String)
     */
    public void beginTimer(String sectionName, String desc){
        beginTimer(sectionName, desc, false);
    }
    
    /**
     * Begins timing a section in the code.
     * @param sectionName       Section name
     */
    public void beginTimer(String sectionName) {
        beginTimer(sectionName, null);
    }
    
    /**
     * Ends timing a section in the code.
     * @param sectionName       Section name 
     */
    public void endTimer(String sectionName){
        if ( m_log.isDebugEnabled() ) {
            m_log.debug("<Timer SectionName=\"" + sectionName + "\""  +
                        " ThreadName=\"" + Thread.currentThread().getName()+ "\"" +
                        " End=\"" + System.currentTimeMillis() + "\" />"); 
        } 
    }
}
