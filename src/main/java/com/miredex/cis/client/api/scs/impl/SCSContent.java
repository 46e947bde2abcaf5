/*
 * Exposes a content item's metadata as typed properties over the inherited SCSItem property store.
 * Strings, dates and longs go through the matching inherited accessors. Booleans are written as
 * "true" or "false" strings and read back with false as the default. Folder IDs are stored as bare
 * strings and turned into ISCSFolderID objects through the object factory, tagged with this item's
 * source adapter. Neutral property names are resolved to native names through an
 * ICISCommonMetadataMap before the plain property calls run.
 */
package com.miredex.cis.client.api.scs.impl;

import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.PropertyRetrievalException;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;
import com.miredex.cis.client.api.scs.ISCSContent;
import com.miredex.cis.client.api.scs.ISCSFolderID;
import com.miredex.cis.client.api.scs.ISCSInternalID;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.support.spring.ResourceHelper;

import java.util.Date;
import java.util.List;
import java.util.ResourceBundle;

/**
 * Base object for retrieving and manipulating all document (content-associated) data.
 */
public class SCSContent extends SCSItem
  implements ISCSContent
{
  public static ResourceBundle s_res = ResourceBundle.getBundle("com.miredex.cis.client.api.scs.resources.activedocnode");

  protected List _getBundleList(List bundleList)
  {
    bundleList = super._getBundleList(bundleList);
    // This class's bundle goes ahead of the bundles the superclass chain supplied.
    bundleList.add(0, s_res);
    return bundleList;
  }
  
  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.ISCSContent#getProperty(java.lang.String, com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap)
   */
  public ICISProperty getProperty(String neutralName, ICISCommonMetadataMap metadataMap)
  {
    // Resolution depends on getSourceAdapter(), so the same neutral name can map to different
    // native names for different adapters.
    String nativeName = metadataMap.getNativeName(neutralName, getSourceAdapter());
    // The check applies to the resolved nativeName, so an unmapped name raises the not-found
    // error instead of passing through to getProperty.
    if (StringTools.isEmpty(nativeName))
    {
      throw new PropertyRetrievalException(
          ResourceHelper.getMessageSource().getMessage(
              "error.api.scs.native-name-not-found-in-map", new Object[] { neutralName, getSourceAdapter()}, null));
    }

    // For example, if the map turns "author" into "xAuthor" for this adapter, this line calls
    // getProperty("xAuthor").
    return this.getProperty(nativeName);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.client.api.scs.ISCSContent#setProperty(java.lang.String, java.lang.Object, com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap)
   */
  public void setProperty(String neutralName, Object value, ICISCommonMetadataMap metadataMap)
  {
    // The native name is resolved exactly as in the getter, so a name readable through the map is
    // written under the same native key.
    String nativeName = metadataMap.getNativeName(neutralName, getSourceAdapter());
    // The same check as in getProperty: an unmapped name throws here.
    if (StringTools.isEmpty(nativeName))
    {
      throw new PropertyRetrievalException(
          ResourceHelper.getMessageSource().getMessage(
              "error.api.scs.native-name-not-found-in-map", new Object[] { neutralName, getSourceAdapter()}, null));
    }

    this.setProperty(nativeName, value);
  }
  
  public ISCSInternalID getInternalID()
  {
    // copyObject builds an ISCSInternalID view of this item. When that view has no internal ID
    // value, the method returns null rather than an empty ID object.
    ISCSInternalID id = (ISCSInternalID)copyObject(ISCSInternalID.class);
    if(id.getInternalID() == null)
    {
      id = null;
    }

    return id;
  }

  public String getTitle()
  {
    return getStringProperty("title");
  }

  public void setTitle(String title)
  {
    setStringProperty("title", title);
  }
  
  public String getFormat()
  {
    return getStringProperty("format");
  }

  public void setFormat(String format)
  {
    setStringProperty("format", format);
  }

  public Date getExpirationDate()
  {
    return getDateProperty("expirationDate");
  }

  public void setExpirationDate(Date expirationDate)
  {
    setDateProperty("expirationDate", expirationDate);
  }

  public Date getReleaseDate()
  {
    return getDateProperty("releaseDate");
  }

  public void setReleaseDate(Date releaseDate)
  {
    setDateProperty("releaseDate", releaseDate);
  }

  public String getRevisionLabel()
  {
    return getStringProperty("revisionLabel");
  }

  public void setRevisionLabel(String revisionLabel)
  {
    setStringProperty("revisionLabel", revisionLabel);
  }

  public String getComments()
  {
    return getStringProperty("comments");
  }

  public void setComments(String comments)
  {
    setStringProperty("comments", comments);
  }
  
  public ISCSFolderID getFolderID()
  {
    ISCSFolderID retVal = null;
    // A missing folderID property makes the method return null and skips the factory call.
    String id = getStringProperty("folderID");
    if (id != null)
    {
      // The ID is created with no source data and this item's adapter, and the stored string is
      // then copied into it.
      retVal = (ISCSFolderID) getObjectFactory().createObject(ISCSFolderID.class, null, getSourceAdapter());
      retVal.setFolderID(id);
    }

    return retVal;
  }

  public void setFolderID(ISCSFolderID folderId)
  {
    // folderId is dereferenced directly, so passing null throws a NullPointerException.
    setStringProperty("folderID", folderId.getFolderID());
  }

  public boolean isInhibitMetaDataUpdate()
  {
    return getBooleanProperty("inhibitMetaDataUpdate", false);
  }

  public void setInhibitMetaDataUpdate(boolean inhibitMetaDataUpdate)
  {
    // The boolean is written as the string "true" or "false", which isInhibitMetaDataUpdate reads
    // back through getBooleanProperty.
    setStringProperty("inhibitMetaDataUpdate", String.valueOf(inhibitMetaDataUpdate));
  }

  public boolean isHidden()
  {
    return getBooleanProperty("hidden", false);
  }

  public void setHidden(boolean hidden)
  {
    setStringProperty("hidden", String.valueOf(hidden));
  }

  public boolean isReadOnly()
  {
    return getBooleanProperty("readOnly", false);
  }

  public void setReadOnly(boolean readOnly)
  {
    setStringProperty("readOnly", String.valueOf(readOnly));
  }

  public Date getTrashDeleteDate()
  {
    return getDateProperty("trashDeleteDate");
  }

  public void setTrashDeleteDate(Date date)
  {
    setDateProperty("trashDeleteDate", date);
  }

  public ISCSFolderID getTrashDeleteLocation()
  {
    ISCSFolderID retVal = null;
    String id = getStringProperty("trashDeleteLocation");
    if (id != null)
    {
      // This builds the ID the same way as getFolderID, but from the trashDeleteLocation string.
      retVal = (ISCSFolderID) getObjectFactory().createObject(ISCSFolderID.class, null, getSourceAdapter());
      retVal.setFolderID(id);      
    }

    return retVal;
  }

  public void setTrashDeleteLocation(ISCSFolderID folderId)
  {
    // As in setFolderID, only the folder ID string is stored, and a null argument throws.
    setStringProperty("trashDeleteLocation", folderId.getFolderID());
  }

  public String getTrashDeleteOldName()
  {
    return getStringProperty("trashDeleteOldName");
  }

  public void setTrashDeleteOldName(String name)
  {
    setStringProperty("trashDeleteOldName", name);
  }

  public String getTrashDeleter()
  {
    return getStringProperty("trashDeleter");
  }

  public void setTrashDeleter(String trashDeleter)
  {
    setStringProperty("trashDeleter", trashDeleter);
  }

  public String getFileName()
  {
    return getStringProperty("fileName");
  }

  public long getFileSize()
  {
    // If the size is not set, 0 is returned rather than an error.
    return getLongProperty("fileSize", 0);
  }

  public String getExtension()
  {
    return getStringProperty("extension");
  }

  public String getWebExtension()
  {
    return getStringProperty("webExtension");
  }
  
  public ICISID getIdentifier()
  {
    // The item's generic identifier is its document ID, taken from the superclass.
    return getDocumentID();
  }

  public List getPages()
  {
    return null;
  }

  public String getName() {
      // There is no separate name property; the name is the title, so setTitle changes both.
      return getTitle();
  }
}
