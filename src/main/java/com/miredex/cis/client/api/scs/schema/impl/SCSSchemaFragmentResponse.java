/*
 * Wraps the server's reply to a view fragment request and exposes each setting as a typed getter
 * over the inherited response properties. The settings cover view identity, the table behind the
 * view, sorting, label and internal columns, and two criteria fields. Boolean getters return false
 * and the version returns 0 when the property is missing. String getters pass no default. The
 * class's resource bundle is placed ahead of the bundles from the response base class.
 */
package com.miredex.cis.client.api.scs.schema.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerResponse;
import com.miredex.cis.client.api.scs.schema.ISCSSchemaFragmentResponse;

import java.util.List;
import java.util.ResourceBundle;

public class SCSSchemaFragmentResponse
    extends SCSServerResponse
    implements ISCSSchemaFragmentResponse
{
  protected List _getBundleList( List bundleList )
  {
    bundleList = super._getBundleList( bundleList );
    // Index 0 places this bundle before those added by SCSServerResponse and its ancestors.
    bundleList.add( 0, s_res );
    return bundleList;
  }

  public boolean isForceLogin()
  {
    return getBooleanProperty( "forceLogin",false );
  }
  public String getViewType()
  {
    return getStringProperty( "viewType" );
  }
  public String getClientSortOrder()
  {
    return getStringProperty( "clientSortOrder" );
  }
  /**
   * Defaults to 0, so a response without a version reads as version 0.
   */
  public int getVersion()
  {
    return getIntProperty( "version",0 );
  }
  public String getPublishedTableName()
  {
    return getStringProperty( "publishedTableName" );
  }
  public String getSortOrder()
  {
    return getStringProperty( "sortOrder" );
  }
  /**
   * Timestamps are returned as the raw stored strings and are not parsed here.
   */
  public String getTableRowModifyTimestamp()
  {
    return getStringProperty( "tableRowModifyTimestamp" );
  }
  /**
   * clientSorted, databaseSorted and serverSorted are read independently, and nothing here stops
   * more than one from being true.
   */
  public boolean isClientSorted()
  {
    return getBooleanProperty( "clientSorted",false );
  }
  public String getTableRowCreateTimestamp()
  {
    return getStringProperty( "tableRowCreateTimestamp" );
  }
  public String getLabelColumn()
  {
    return getStringProperty( "labelColumn" );
  }
  public boolean isTableView()
  {
    return getBooleanProperty( "tableView",false );
  }
  public String getInternalColumn()
  {
    return getStringProperty( "internalColumn" );
  }
  public String getViewName()
  {
    return getStringProperty( "viewName" );
  }
  public boolean isDatabaseSorted()
  {
    return getBooleanProperty( "databaseSorted",false );
  }
  /**
   * Exactly two criteria slots are exposed, each read from its own numbered key.
   */
  public String getCriteriaField0()
  {
    return getStringProperty( "criteriaField0" );
  }
  public String getCriteriaField1()
  {
    return getStringProperty( "criteriaField1" );
  }
  public String getTableName()
  {
    return getStringProperty( "tableName" );
  }
  public String getClientSortField()
  {
    return getStringProperty( "clientSortField" );
  }
  public boolean isServerSorted()
  {
    return getBooleanProperty( "serverSorted",false );
  }
  public String getViewColumns()
  {
    return getStringProperty( "viewColumns" );
  }
  /**
   * The key starts with an uppercase letter, unlike the other keys, so the stored property must
   * use that exact spelling.
   */
  public boolean isPublishViewData()
  {
    return getBooleanProperty( "PublishViewData",false );
  }
  public String getSortField()
  {
    return getStringProperty( "sortField" );
  }



  public static final ResourceBundle s_res = ResourceBundle.getBundle(
      "com.miredex.cis.client.api.scs.schema.resources.schemafragmentsresponse" );
}
