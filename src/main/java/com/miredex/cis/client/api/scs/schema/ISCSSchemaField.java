package com.miredex.cis.client.api.scs.schema;

import com.miredex.cis.client.api.scs.ISCSObject;

/**
 * A schema field; its definition is kept as a serialized string property
 * and rebuilt on demand.
 */
public interface ISCSSchemaField extends ISCSObject
{
    /**
     * Returns the name of the schema object this field belongs to.
     */
    public String getSchemaObjectName();

    /**
     * Returns the field definition parsed from the stored definition string,
     * or null when the field has no stored definition.
     */
    public ISCSSchemaFieldDefinition getSchemaFieldDefinition();

    /**
     * Returns the schema data class of this field.
     */
    public String getSchemaDataClass();
}
