package com.miredex.cis.support.scsutil;

/**
 * Maps a caller's user name to the name used on the content server.
 */
public interface IUserTranslator {
    /**
     * Translate a given user name into a content server user name.
     * @param user the user name to be translated
     * @return the translated user name
     */
    String getUserTranslation(String user);
}
