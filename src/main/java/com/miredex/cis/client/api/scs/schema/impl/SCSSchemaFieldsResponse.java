package com.miredex.cis.client.api.scs.schema.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldsResponse;

import java.util.List;
import java.util.ResourceBundle;

/**
 * Response to a getFields call; the field list is built from the "schemaFields" result set.
 */
public class SCSSchemaFieldsResponse
    extends SCSServerResponse
    implements ISCSSchemaFieldsResponse
{
  /**
   * Own bundle first so its entries take precedence over the generic server response ones.
   */
  protected List _getBundleList( List bundleList )
  {
    bundleList = super._getBundleList( bundleList );
    bundleList.add( 0, s_res );
    return bundleList;
  }


  static Class schemaFieldClass;

  /**
   * getSchemaFields
   * the fields (and their definitions) returned from a server call to get a schema
   * @return a list of ISCSSchemaField objects representing schema fields and their definitions
   */

  public List getSchemaFields()
  {
    // The class reference is cached lazily; each call builds the list from the result set again.
    return getResultSet( "schemaFields",schemaFieldClass == null ? schemaFieldClass = loadClass("com.miredex.cis.client.api.scs.schema.ISCSSchemaField"): schemaFieldClass );
  }

  public static final ResourceBundle s_res = ResourceBundle.getBundle(
      "com.miredex.cis.client.api.scs.schema.resources.schemafieldsresponse" );

  /**
   * Converts a missing class into NoClassDefFoundError, an unchecked Error.
   */
  static Class loadClass( String className )
  {
    try
      { return Class.forName( className ); }
    catch( ClassNotFoundException e )
      { throw new NoClassDefFoundError( e.getMessage() ); }
  }
}
