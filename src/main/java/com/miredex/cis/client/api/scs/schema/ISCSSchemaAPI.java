package com.miredex.cis.client.api.scs.schema;

/**
 * Client API for the schema commands of Subscription and Content Services:
 * field definitions, view fragments and the base schema javascript.
 */
public interface ISCSSchemaAPI
{
}
