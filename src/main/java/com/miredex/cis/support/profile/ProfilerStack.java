package com.miredex.cis.support.profile;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A stack based profiler implementation
 */
public class ProfilerStack implements IProfiler, Serializable {
    
    private Hashtable m_results = null;
    /**
     * Logs under the Profiler class name rather than this class name.
     */
    protected Log m_log = LogFactory.getLog("com.miredex.cis.support.profile.Profiler");
    
    /**
     * Creates the table of per-thread call stacks.
     */
    public ProfilerStack() {
        m_results = new Hashtable();
    }
    
    /**
     * Set mode on ProfilerStack nothing happens here.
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
        m_log.debug("<Profile>\r\n");
    }
    /**
     * Tells the profiler to stop profiling.
     */
    public void endProfiling(){
        m_log.debug("</Profile>\r\n");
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
        // Ensure that the call stack is created and ready for operations.
        CallStack currentStack;
        // Stacks are keyed by thread name, so two threads with the same name share one stack.
        if(m_results.containsKey(Thread.currentThread().getName())){
            currentStack = (CallStack)m_results.get(Thread.currentThread().getName());
        }
        else {
            currentStack = new CallStack();
            m_results.put(Thread.currentThread().getName(), currentStack);
        }
        
        // Push the timer onto the stack
        Timer newTimer = new Timer(sectionName, desc, isChild);
        // Each thread pushes only to its own stack, so no lock is needed for the stack; the
        // Hashtable handles concurrent puts.
        currentStack.push(newTimer);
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
        CallStack currentStack;
        
        if(m_results.containsKey(Thread.currentThread().getName())){
            currentStack = (CallStack)m_results.get(Thread.currentThread().getName());
        }
        else {
            // If this thread never began a timer, the new stack is empty and pop throws
            // EmptyStackException.
            currentStack = new CallStack();
        }
        
        // End the current timer and write it out.
        // popping an object off the stack must always be handled this way.
        Timer tmpTimer = (Timer)currentStack.pop(); // cast for asserture
        tmpTimer.endTimer();
        
        // An empty stack means the outermost section has ended, so the whole tree is written out
        // and replaced with a fresh stack.
        if(currentStack.isEmpty()) {
            publishStack(currentStack);
            // The fresh stack also clears the history, so each outermost section is reported once.
            m_results.put(Thread.currentThread().getName(), new CallStack());
        }
    }
    
    /*
     * Publishes the timers of a finished call stack.
     */
    private void publishStack(CallStack stack) {
        StringBuffer buf = new StringBuffer();
        ArrayList history = stack.getHistory();
        
        // Open entries by iterating from the end to the begining.
        for(int iter = history.size()-1; iter >= 0;iter--) {
            Timer tmpTimer = (Timer)history.get(iter);
            buf.append("<"+tmpTimer.toString()+">").append("\r\n");
            if(tmpTimer.isChild()){
                buf.append("</"+tmpTimer.getSectionName()+">").append("\r\n");
            }
        }
        
        // Close the rest from first entry to last.
        for(int iter=0; iter<history.size();iter++) {
            Timer tmpTimer = (Timer)history.get(iter);
            if(!tmpTimer.isChild()){
                buf.append("</"+tmpTimer.getSectionName()+">").append("\r\n");
            }
        }
        
        // Log it
        m_log.debug(buf.toString());
    }
    
    /*
     * returns the hashtable contianing profiling results.
     */
    public Hashtable getResults()
    {
        // The live table is returned, not a copy.
        return m_results;
    }  
}
