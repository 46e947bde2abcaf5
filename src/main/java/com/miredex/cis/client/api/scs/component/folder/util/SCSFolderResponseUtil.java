/*
 * Stamps each folder row in a result set with a full collection path, built from an optional base
 * path and the row's collection name.
 */
package com.miredex.cis.client.api.scs.component.folder.util;

import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;

import java.util.Iterator;

public class SCSFolderResponseUtil
{
    public static void BuildCollectionPath(IDataResultSet foldersResultSet, String baseCollectionPath)
    {
        StringBuffer path = new StringBuffer();

        if(!StringTools.isEmpty(baseCollectionPath))
            path.append(baseCollectionPath);
        
        // A separator is added only when a base path exists and lacks one, so "docs" becomes
        // "docs/", while an empty base stays empty and rows get bare names such as "Reports/".
        if(path.length() > 0 && path.charAt(path.length() - 1) != '/')
            path.append('/');
        
        if(foldersResultSet != null)
        {
            Iterator i = foldersResultSet.getItems().iterator();
            while (i.hasNext()) 
            {
                IDataObject row = (IDataObject) i.next();
                String folderName = row.getProperty("dCollectionName");
                // Each row gets the base plus its name plus a trailing slash; for example, "docs/"
                // and "Reports" give "docs/Reports/".
                row.setProperty("dCollectionPath", new StringBuffer().append(path).append(folderName).append("/").toString());
            }
        }
    }

}
