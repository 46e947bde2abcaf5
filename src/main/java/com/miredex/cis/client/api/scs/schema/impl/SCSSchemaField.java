/*
 * Exposes a schema field's properties from the inherited property store, and turns its definition,
 * which is stored as a string property, into a definition object. getSchemaFieldDefinition creates
 * a data binder through the object factory and loads the string into it. It then asks the factory
 * to build the definition from that binder and this object's source adapter. Class objects for
 * both types are looked up by name on first use and kept in static fields.
 */
package com.miredex.cis.client.api.scs.schema.impl;

import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.scs.impl.SCSPropertiesObject;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaField;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldDefinition;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSchemaField
    extends SCSPropertiesObject
    implements ISCSSchemaField
{
  protected List _getBundleList( List bundleList )
  {
    bundleList = super._getBundleList( bundleList );
    // Index 0 places this class's bundle ahead of every bundle the superclass chain already added.
    bundleList.add( 0, s_res );
    return bundleList;
  }


  public String getSchemaObjectName()
  {
    return getStringProperty( "schemaObjectName" );
  }

  /**
   * Both fields start null, are filled by the conditional assignments in getSchemaFieldDefinition
   * on first use, and are reused after that.
   */
  static Class dataBinderClass;
  static Class schemaFieldDefinitionClass;
  public ISCSSchemaFieldDefinition getSchemaFieldDefinition()
  {
    String value = getStringProperty( "schemaFieldDefinition" );
    // With no stored definition string, null is returned and no binder is created.
    if( value == null )
      return null;

    IDataBinder binder = null;
    try
    {
      // If creating the binder or receiving the string fails, the error is rethrown as
      // PropertyRetrievalException with a localized message and the original cause.
      binder = (IDataBinder)getObjectFactory().createDataObject( dataBinderClass == null ? dataBinderClass = loadClass( "com.miredex.cis.server.api.scs.data.IDataBinder" ) : dataBinderClass );
      binder.receive( value );
    }
    catch( Exception exp )
    {
      throw new PropertyRetrievalException( ResourceHelper.getMessageSource().getMessage( "error.api.scs.schema.error-retrieving-schema-definition",null,null),exp);
    }

    Object result = getObjectFactory().createObject( schemaFieldDefinitionClass == null ? schemaFieldDefinitionClass = loadClass( "com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldDefinition" ) : schemaFieldDefinitionClass,binder,getSourceAdapter() );

    return (ISCSSchemaFieldDefinition)result;

  }


  public String getSchemaDataClass()
  {
    return getStringProperty( "schemaDataClass" );
  }


  public static final ResourceBundle s_res = ResourceBundle.getBundle(
      "com.miredex.cis.client.api.scs.schema.resources.schemafield" );

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the lazy
   * lookups can run inside expressions.
   */
  static Class loadClass( String className )
  {
    try
      { return Class.forName( className ); }
    catch( ClassNotFoundException e )
      { throw new NoClassDefFoundError( e.getMessage() ); }
  }
}
