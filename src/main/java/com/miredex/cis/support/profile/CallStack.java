package com.miredex.cis.support.profile;

import java.util.ArrayList;
import java.util.Stack;

/**
 * A stack that remembers every popped entry.
 */
public class CallStack extends Stack {
    
    private ArrayList m_history = new ArrayList();

    public CallStack() {
        super();
    }
    
    /**
     * Pops the top entry and adds it to the history.
     */
    public Object pop() {
        // Pop on an empty stack throws EmptyStackException before anything is recorded.
        Object o = super.pop();
        // The history keeps growing and is never trimmed.
        m_history.add(o);
        return o;
    }
    
    /**
     * Gets the history
     * @return the popped entries in pop order
     */
    public ArrayList getHistory()
    {
        return m_history;
    }
}
