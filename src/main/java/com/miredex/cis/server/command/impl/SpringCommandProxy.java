package com.miredex.cis.server.command.impl;

/**
 * Command proxy that reads command information from Spring.
 * @see CommandProxy
 */
public class SpringCommandProxy extends CommandProxy {

    /** the category for an commands */
    protected String m_category = null;
    
    /**
     * Return the name of the API category for the command proxy. This value
     * has been set via Spring using setCategory(String category).
     */
    public String getCategory() {
        return m_category;
    }
    
    /**
     * Set the category for the API for this command proxy.
     * @param category a String containing a valid category for the API.
     */
    public void setCategory(String category) {
        m_category = category;
    }
    
    /**
     * Return a composite API name for the command proxy
     * @return a String containing the combined API name
     */ 
    public String getCommandName() {
        // The key is api.category.method. For example, api "content", category "search" and method
        // "find" give "content.search.find". A null part appears as "null", and the same key
        // repeats if two proxies share all three parts.
        return new StringBuffer().append(
            getApi()
        ).append(".").append(
            getCategory()
        ).append(".").append(
            getMethod()
        ).toString();
    }
}
