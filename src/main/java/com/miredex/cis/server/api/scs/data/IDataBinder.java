/*
 * Extends a property object with the parts of a full request or response: attached files, named
 * result sets, option lists and a file encoding. The receive methods fill the binder by parsing
 * text, while the two serialize methods write it out either as a multipart post or in HDA form.
 */
package com.miredex.cis.server.api.scs.data;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.Collection;
import java.util.List;

public abstract interface IDataBinder
  extends IDataObject
{
  public abstract IDataObject getLocalData();
  
  public abstract void addFile(IDataFile paramIDataFile)
    throws IOException;
  
  public abstract Collection getFiles();
  
  public abstract void removeFiles();
  
  public abstract boolean containsFiles();
  
  public abstract long getSizeInBytes();
  
  public abstract void setFileEncoding(String paramString);
  
  public abstract String getFileEncoding();
  
  public abstract IDataResultSet getResultSet(String paramString);
  
  public abstract void setResultSet(String paramString, IDataResultSet paramIDataResultSet);
  
  public abstract Collection getResultSetNames();
  
  public abstract List getOptionList(String paramString);
  
  public abstract Collection getOptionListNames();
  
  /**
   * Merges a whole binder and takes no override flag; the implementation here accepts only its own
   * binder type.
   */
  public abstract void mergeData(IDataBinder paramIDataBinder);
  
  public abstract void receive(String paramString)
    throws ParseException, IOException;
  
  public abstract void receive(Reader paramReader)
    throws IOException;
  
  public abstract void prepareForMultipartPost();
  
  public abstract void serializeBinderAsMultipartPost(OutputStream paramOutputStream)
    throws IOException;
  
  public abstract void serializeBinderAsHDA(Writer paramWriter)
    throws IOException;
}
