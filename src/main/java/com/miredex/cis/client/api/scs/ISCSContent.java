package com.miredex.cis.client.api.scs;

import com.miredex.cis.client.api.common.ICISContent;
import com.miredex.cis.client.api.common.ICISID;
import com.miredex.cis.client.api.common.ICISProperty;
import com.miredex.cis.client.api.common.administrative.ICISCommonMetadataMap;

import java.util.Date;
import java.util.List;

/**
 * A document (content-associated) item of the content server.
 */
public interface ISCSContent extends ISCSItem, ICISContent
{
    /**
     * Returns the property of the given neutral name, resolved to its native
     * name through the metadata map.
     */
    public ICISProperty getProperty(String neutralName, ICISCommonMetadataMap metadataMap);

    /**
     * Sets the property of the given neutral name, resolved to its native
     * name through the metadata map.
     */
    public void setProperty(String neutralName, Object value, ICISCommonMetadataMap metadataMap);

    /**
     * Returns the internal ID, or null when there is none.
     */
    public ISCSInternalID getInternalID();

    /**
     * Returns the title.
     */
    public String getTitle();

    /**
     * Sets the title.
     */
    public void setTitle(String title);

    /**
     * Returns the format.
     */
    public String getFormat();

    /**
     * Sets the format.
     */
    public void setFormat(String format);

    /**
     * Returns the expiration date.
     */
    public Date getExpirationDate();

    /**
     * Sets the expiration date.
     */
    public void setExpirationDate(Date expirationDate);

    /**
     * Returns the release date.
     */
    public Date getReleaseDate();

    /**
     * Sets the release date.
     */
    public void setReleaseDate(Date releaseDate);

    /**
     * Returns the revision label.
     */
    public String getRevisionLabel();

    /**
     * Sets the revision label.
     */
    public void setRevisionLabel(String revisionLabel);

    /**
     * Returns the comments.
     */
    public String getComments();

    /**
     * Sets the comments.
     */
    public void setComments(String comments);

    /**
     * Returns the ID of the folder holding the content, or null.
     */
    public ISCSFolderID getFolderID();

    /**
     * Sets the ID of the folder holding the content.
     */
    public void setFolderID(ISCSFolderID folderId);

    /**
     * Returns true if metadata updates are inhibited.
     */
    public boolean isInhibitMetaDataUpdate();

    /**
     * Sets whether metadata updates are inhibited.
     */
    public void setInhibitMetaDataUpdate(boolean inhibitMetaDataUpdate);

    /**
     * Returns true if the content is hidden.
     */
    public boolean isHidden();

    /**
     * Sets whether the content is hidden.
     */
    public void setHidden(boolean hidden);

    /**
     * Returns true if the content is read only.
     */
    public boolean isReadOnly();

    /**
     * Sets whether the content is read only.
     */
    public void setReadOnly(boolean readOnly);

    /**
     * Returns the date the content was moved to the trash.
     */
    public Date getTrashDeleteDate();

    /**
     * Sets the date the content was moved to the trash.
     */
    public void setTrashDeleteDate(Date date);

    /**
     * Returns the folder the content was deleted from, or null.
     */
    public ISCSFolderID getTrashDeleteLocation();

    /**
     * Sets the folder the content was deleted from.
     */
    public void setTrashDeleteLocation(ISCSFolderID folderId);

    /**
     * Returns the name the content had before it was moved to the trash.
     */
    public String getTrashDeleteOldName();

    /**
     * Sets the name the content had before it was moved to the trash.
     */
    public void setTrashDeleteOldName(String name);

    /**
     * Returns the user who moved the content to the trash.
     */
    public String getTrashDeleter();

    /**
     * Sets the user who moved the content to the trash.
     */
    public void setTrashDeleter(String trashDeleter);

    /**
     * Returns the file name.
     */
    public String getFileName();

    /**
     * Returns the file size.
     */
    public long getFileSize();

    /**
     * Returns the file extension.
     */
    public String getExtension();

    /**
     * Returns the extension of the web-viewable file.
     */
    public String getWebExtension();

    /**
     * Returns the generic identifier of the content.
     */
    public ICISID getIdentifier();

    /**
     * Returns the pages of the content.
     */
    public List getPages();

    /**
     * Returns the name of the content.
     */
    public String getName();
}
