/*
 * Adapts an LWDataBinder to IDataBinder: each property, file, result-set and serialization call
 * delegates to the wrapped binder and its local data. The superclass supplies date and boolean
 * conversions and needs a date pattern, which initializeData derives from the binder's
 * localization before rebuilding the format. That runs at construction, after each receive and
 * after deserialization, so the format follows data received into the binder. Files and result
 * sets are converted to and from this API's wrapper types on the way in and out.
 */
package com.miredex.cis.server.api.scs.data.impl;

import com.miredex.cis.client.api.scs.impl.SCSServerBinder;
import com.miredex.cis.client.command.ICommandApplication;
import com.miredex.cis.server.api.scs.data.DataApiException;
import com.miredex.cis.server.api.scs.data.IDataBinder;
import com.miredex.cis.server.api.scs.data.IDataFile;
import com.miredex.cis.server.api.scs.data.IDataObject;
import com.miredex.cis.server.api.scs.data.IDataResultSet;
import com.miredex.cis.server.command.impl.CommandServer;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;

import cyvanor.data.LWDataBinder;
import cyvanor.data.LWFileInfo;
import cyvanor.data.LWLocaleUtils;
import cyvanor.data.LWResultSet;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class CyvaNorDataBinder
  extends CyvaNorDataObject
  implements IDataBinder
{
  protected ICommandApplication m_commandApplication = null;
  
  /**
   * Holds the whole state of this object; equals, hashCode and serialization all rest on it.
   */
  protected LWDataBinder m_dataBinder = null;
  
  public CyvaNorDataBinder(LWDataBinder dataBinder)
  {
    // No pattern is given here, so initializeData must obtain one from localization, otherwise the
    // format falls back to its default.
    super(null);
    this.m_dataBinder = dataBinder;
    initializeData();
  }
  
  public CyvaNorDataBinder(String dateFormatPattern)
  {
    super(dateFormatPattern);
    this.m_dataBinder = new LWDataBinder();
    initializeData();
  }
  
  public LWDataBinder getDataBinder()
  {
    return this.m_dataBinder;
  }
  
  public String toString()
  {
    return getDataBinder().toString();
  }
  
  public IDataObject getLocalData()
  {
    return new IdcDataMapObject(getDataBinder().getLocalData(), getIdcDatePattern());
  }
  
  public String getProperty(String name)
  {
    return getDataBinder().getLocal(name);
  }
  
  public boolean containsProperty(String name)
  {
    return getDataBinder().getLocalData().containsKey(name);
  }
  
  public String removeProperty(String name)
  {
    return (String)getDataBinder().getLocalData().remove(name);
  }
  
  public Collection getPropertyNames()
  {
    return getDataBinder().getLocalData().keySet();
  }
  
  /**
   * A null value deletes the property instead of storing it, so setProperty(name, null) and
   * removeProperty end alike.
   */
  public void setProperty(String name, String value)
  {
    if (value != null) {
      getDataBinder().putLocal(name, value);
    } else {
      getDataBinder().getLocalData().remove(name);
    }
  }
  
  public void mergeData(IDataObject dataObject, boolean override)
  {
    // For another binder of this type the whole LW binder is merged and the override flag is not
    // consulted; any other object goes through the per-property merge that honours it.
    if ((dataObject instanceof CyvaNorDataBinder))
    {
      CyvaNorDataBinder dataBinder = (CyvaNorDataBinder)dataObject;
      getDataBinder().merge(dataBinder.getDataBinder());
    }
    else
    {
      super.mergeData(dataObject, override);
    }
  }
  
  public IDataResultSet getResultSet(String resultSet)
  {
    LWResultSet lwResultSet = getDataBinder().getResultSet(resultSet);
    // Returns null, not an empty wrapper, when no result set has that name.
    return lwResultSet != null ? new CyvaNorDataResultSet(lwResultSet) : null;
  }
  
  public Collection getResultSetNames()
  {
    // Collections.list copies the enumeration into a new ArrayList.
    return Collections.list(getDataBinder().getResultSetList());
  }
  
  public List getOptionList(String name)
  {
    return getDataBinder().getOptionList(name);
  }
  
  public Collection getOptionListNames()
  {
    return Collections.list(getDataBinder().getOptionListList());
  }
  
  public void receive(String encodedString)
    throws IOException, ParseException
  {
    getDataBinder().receive(encodedString);
    // Runs after parsing so the date pattern is re-derived from the newly received data.
    initializeData();
  }
  
  public void mergeData(IDataBinder dataBinder)
  {
    // The argument must be an CyvaNorDataBinder. Any other IDataBinder throws ClassCastException.
    LWDataBinder lwDatabinder = ((CyvaNorDataBinder)dataBinder).getDataBinder();
    getDataBinder().merge(lwDatabinder);
  }
  
  public void receive(Reader reader)
    throws IOException
  {
    BufferedReader bufferedReader = null;
    // Reuses the reader when it is already buffered rather than wrapping it twice.
    if ((reader instanceof BufferedReader)) {
      bufferedReader = (BufferedReader)reader;
    } else {
      bufferedReader = new BufferedReader(reader);
    }
    try
    {
      getDataBinder().receive(bufferedReader);
    }
    catch (ParseException exp)
    {
      // Parse failures surface as IOException carrying only the message, the one exception type
      // this method declares.
      throw new IOException(exp.getMessage());
    }
    initializeData();
  }
  
  public void addFile(IDataFile dataFile)
    throws IOException
  {
    // The source stream is opened here and handed to the LW binder together with the declared
    // length.
    getDataBinder().serverAddFile(dataFile.getKey(), dataFile.getFileName(), dataFile.getInputStream(), dataFile.getLength());
  }
  
  public Collection getFiles()
  {
    // Returns null when the binder holds no file vector and an empty list when the vector is
    // empty; each file is rewrapped as a transfer stream bound to the command server instance.
    Vector files = getDataBinder().getFiles();
    List dataFiles = null;
    if (files != null)
    {
      dataFiles = new ArrayList(files.size());
      for (Iterator it = files.iterator(); it.hasNext();)
      {
        LWFileInfo fileInfo = (LWFileInfo)it.next();
        SCSContentTransferStream transferStream = new SCSContentTransferStream(fileInfo.m_inputStream, fileInfo.m_filename, null, fileInfo.m_fileByteLength);
        
        transferStream.setCommandBeanContext(CommandServer.getCommandServerInstance());
        dataFiles.add(new SCSServerBinder.TransferStreamDataFile(fileInfo.m_key, transferStream));
      }
    }
    return dataFiles;
  }
  
  public void removeFiles()
  {
    if (getDataBinder().getFiles() != null) {
      // Clears the LW binder's own file vector, so the files are gone from the binder itself.
      getDataBinder().getFiles().clear();
    }
  }
  
  public boolean containsFiles()
  {
    // Reports the LW binder's multipart flag rather than counting files.
    return getDataBinder().isMultiPart();
  }
  
  public void setResultSet(String name, IDataResultSet resultSet)
  {
    // Only CyvaNorDataResultSet instances are accepted. Others throw ClassCastException.
    getDataBinder().addResultSet(name, ((CyvaNorDataResultSet)resultSet).getResultSet());
  }
  
  public long getSizeInBytes()
  {
    return getDataBinder().countBytes();
  }
  
  public void setFileEncoding(String encoding)
  {
    getDataBinder().setFileEncoding(encoding);
  }
  
  public String getFileEncoding()
  {
    return getDataBinder().getFileEncoding();
  }
  
  public void prepareForMultipartPost()
  {
    getDataBinder().prepareMultiPartPost(false);
  }
  
  public void serializeBinderAsMultipartPost(OutputStream out)
    throws IOException
  {
    BufferedOutputStream bufferedStream = null;
    if ((out instanceof BufferedOutputStream)) {
      bufferedStream = (BufferedOutputStream)out;
    } else {
      bufferedStream = new BufferedOutputStream(out);
    }
    try
    {
      getDataBinder().sendMultiPartPost(bufferedStream);
    }
    catch (ParseException exp)
    {
      // The ParseException is kept as the cause.
      IOException ioExp = new IOException(exp.getMessage());
      ioExp.initCause(exp);
      throw ioExp;
    }
  }
  
  public void serializeBinderAsHDA(Writer writer)
    throws IOException
  {
    getDataBinder().send(writer);
  }
  
  public boolean equals(Object o)
  {
    if (this == o) {
      return true;
    }
    // The getClass comparison means a subclass instance never equals a plain CyvaNorDataBinder.
    if ((o == null) || (getClass() != o.getClass())) {
      return false;
    }
    CyvaNorDataBinder that = (CyvaNorDataBinder)o;
    if (!this.m_dataBinder.equals(that.m_dataBinder)) {
      return false;
    }
    return true;
  }
  
  public int hashCode()
  {
    return this.m_dataBinder.hashCode();
  }
  
  private void writeObject(ObjectOutputStream out)
    throws IOException
  {
    out.defaultWriteObject();
  }
  
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    // The superclass readObject has already rebuilt its date format; this reruns localization
    // against the restored binder.
    in.defaultReadObject();
    initializeData();
  }
  
  protected void initializeData()
    throws DataApiException
  {
    try
    {
      // A null result keeps the current pattern; initDateObject then rebuilds the format either
      // way, and an IOException becomes the unchecked DataApiException.
      String format = LWLocaleUtils.localizeBinder(getDataBinder(), null);
      if (format != null) {
        setIdcDatePattern(format);
      }
      initDateObject();
    }
    catch (IOException exp)
    {
      throw new DataApiException(exp);
    }
  }
}
