package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.io.ICISTransferStream;

import java.io.IOException;
import java.util.Collection;
import java.util.List;

/**
 * The server-side data binder: the properties, result sets and streams of
 * a content server request or response.
 */
public interface ISCSServerBinder extends ISCSObject
{
    /**
     * Returns the name of the service.
     */
    public String getService();

    /**
     * Sets the name of the service.
     */
    public void setService(String val);

    /**
     * Returns the field types as a list of ISCSFieldType objects.
     */
    public List getFieldTypes();

    /**
     * Returns the names of the result sets in the binder.
     */
    public Collection getResultSetNames();

    /**
     * Returns the first row of a result set as an object of the given type,
     * or null if the result set was not found or is empty.
     */
    public ISCSObject getResultSetSingleRow(String name, Class type);

    /**
     * Adds a result set built from a list of ISCSObjects.
     */
    public void addResultSet(String rsName, List dataObjects);

    /**
     * Adds a named stream to the binder.
     */
    public void addStream(String name, ICISTransferStream ts) throws IOException;

    /**
     * Removes all the streams.
     */
    public void clearStreams();

    /**
     * Returns the names of the streams, or null if there are none.
     */
    public List getStreamNames();

    /**
     * Returns the stream of the given name, or null.
     */
    public ICISTransferStream getStream(String name);

    /**
     * Sets the query subjects (ISCSChangedMonitor objects).
     */
    public void setQuerySubjects(List list);

    /**
     * Returns the query subjects (ISCSChangedMonitor objects).
     */
    public List getQuerySubjects();

    /**
     * Returns the date format of the binder.
     */
    public String getDateFormat();

    /**
     * Returns the time zone of the date format, or null.
     */
    public String getTimeZoneFromDateFormat();
}
