package com.miredex.cis.support.xml.qdxml;

/**
 * Thrown by {@link QDParser} on malformed XML, and by {@link DocHandler}
 * implementations to stop a parse.
 */
public class QDParserException extends Exception
{
    /**
     * @param message Description of the problem
     */
    public QDParserException(String message)
    {
        super(message);
    }
}
