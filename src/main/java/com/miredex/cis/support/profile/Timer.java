package com.miredex.cis.support.profile;

import java.io.Serializable;

/**
 * Times one profiled section.
 */
public class Timer implements Serializable {
    
    private String      m_sectionName;
    private long        m_beginTime;
    private long        m_endTime;
    private Object      m_additionalInfo;
    private boolean     m_isChild;
    
    
    
    
    /**
     * 
     * @param sectionName
     * @param additionalInfo
     * @param isChild
     */
    public Timer(String sectionName, Object additionalInfo, boolean isChild) {
        m_sectionName    = sectionName;
        m_additionalInfo = additionalInfo;
        m_isChild = isChild;
        m_beginTime = System.currentTimeMillis();
        // -1 marks a timer that has not ended.
        m_endTime = -1;
    }
    
   /**
   * isChild?
   */
    public boolean isChild() {
        return m_isChild;
    }
    
    /**
     * Gets the name of this section.
     * @return The name of the section in which profiling occured.
     */
    public String getSectionName() {
        return m_sectionName;
    }
    
    /**
    * Gets the additional information associated with this Timer Section
    * @return The additional Information associated with this Timer Section.
    */
    public Object getAdditionalInfo() {
        return m_additionalInfo;
    }
    
    
    /**
     * @return The difference in milliseconds between when the timer was
     * created (begin timer) and when endTimer() was called.
     */
    public long getElapsedTime() {
        if(m_endTime == -1)
        {
            // Callers must check for -1 before using the value as a duration.
            return -1; // Not valid yet.  Call End Timer
        }
        
        return m_endTime - m_beginTime;
    }
    
    /**
    * Tells the timer that this section should end.
    */
    public void endTimer() {
        m_endTime = System.currentTimeMillis();
    }
    
    /**
     * Gets the Timer data as an xml string.
     * @return The Timer formated as an Xml string. 
     */
    public String toString() {
        // The thread name comes from the thread calling toString, not the one that ran the timer.
        return "" + m_sectionName + " TimeElapsed=\"" + getElapsedTime() + 
                                    "\" ThreadName=\"" + Thread.currentThread().getName()+ 
                                    (m_additionalInfo == null?"\"":"\" Description=\"" + m_additionalInfo + "\""); 
    }    
}
