package com.miredex.cis.client.api.common;

/**
 * A page (file) of a content item of any adapter.
 */
public interface ICISContentPage
{
    /**
     * Returns the name of the page.
     *
     * @return String    the page name
     */
    public String getName();

    /**
     * Returns the identifier of the content item the page belongs to.
     *
     * @return ICISID    the parent identifier
     */
    public ICISID getParentID();

    /**
     * Returns the name of the adapter the page comes from.
     *
     * @return String    the adapter name
     */
    public String getSourceAdapter();
}
