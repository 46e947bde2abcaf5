package com.miredex.cis.client.api.scs.schema;

import com.miredex.cis.client.api.scs.ISCSServerResponse;

import java.util.List;

/**
 * Response to a get fields call.
 */
public interface ISCSSchemaFieldsResponse extends ISCSServerResponse
{
    /**
     * Returns the fields (and their definitions) returned from a server call to get a schema.
     *
     * @return a list of ISCSSchemaField objects
     */
    public List getSchemaFields();
}
