/*
 * Reads a schema field's definition settings as typed properties, on top of the document meta
 * definition base class. Each getter reads one named property. Boolean flags return false when the
 * property gives nothing, and the last-loaded value returns 0. The class's own resource bundle is
 * placed in front of those gathered by its superclasses.
 */
package com.miredex.cis.client.api.scs.schema.impl;

import com.miredex.cis.client.api.scs.document.information.impl.SCSDocMetaDefinition;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFieldDefinition;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSchemaFieldDefinition
    extends SCSDocMetaDefinition
    implements ISCSSchemaFieldDefinition
{

  public SCSSchemaFieldDefinition ()
    {}


  protected List _getBundleList( List bundleList )
  {
    bundleList = super._getBundleList( bundleList );
    // Index 0 puts this bundle before the ones the superclass chain appended.
    bundleList.add( 0, s_res );
    return bundleList;
  }


  public String getSchemaFieldName()
  {
    return getStringProperty( "schemaFieldName" );
  }
  public String getFieldName()
  {
    return getStringProperty( "fieldName" );
  }

  /**
   * Each is* flag passes false as the default, so an absent property reads as false rather than
   * failing.
   */
  public boolean isUseViewList()
  {
    return getBooleanProperty("useViewList", false );
  }
  public boolean isUseTreeControl()
  {
    return getBooleanProperty("useTreeControl", false );
  }
  public boolean isUseOptionList()
  {
    return getBooleanProperty("useOptionList", false );
  }
  public boolean isDocumentMetaField()
  {
    return getBooleanProperty("documentMetaField", false );
  }
  public boolean isMetaData()
  {
    return getBooleanProperty("metaData", false );
  }
  public boolean isDependentList()
  {
    return getBooleanProperty("dependentList", false );
  }

  /**
   * These string getters pass no default, so callers should expect null when the server omitted
   * the property.
   */
  public String getOptionViewKey()
  {
    return getStringProperty( "optionViewKey" );
  }
  public String getDependentField()
  {
    return getStringProperty( "dependentField" );
  }
  public String getDependentRelationship()
  {
    return getStringProperty( "dependentRelationship" );
  }
  /**
   * Returns 0L when the property is absent, which callers cannot tell apart from a stored zero.
   */
  public long getSchemaLastLoaded()
  {
    return getLongProperty( "schemaLastLoaded",0L );
  }

  public static final ResourceBundle s_res = ResourceBundle.getBundle(
      "com.miredex.cis.client.api.scs.schema.resources.schemafielddefinition" );
}
