package com.miredex.cis.client.api.scs.search;

import com.miredex.cis.client.api.scs.ISCSContent;

/**
 * One hit in a search result set: content plus score, summary and file sizes.
 */
public interface ISCSSearchResult extends ISCSContent
{
    /**
     * Returns the summary.
     */
    public String getSummary();

    /**
     * Returns the verity key.
     */
    public String getVerityKey();

    /**
     * Returns the URL.
     */
    public String getURL();

    /**
     * Returns the gif.
     */
    public String getGif();

    /**
     * Returns the score; 0.0 when absent.
     */
    public float getScore();

    /**
     * Returns the alternate file size; 0 when absent.
     */
    public long getAlternateFileSize();

    /**
     * Returns the web CGI root.
     */
    public String getWebCGIRoot();

    /**
     * Returns the web file size; 0 when absent.
     */
    public long getWebFileSize();

    /**
     * Returns the vault file size; 0 when absent.
     */
    public long getVaultFileSize();
}
