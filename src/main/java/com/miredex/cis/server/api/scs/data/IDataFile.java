/*
 * One attached file: its key, file name, byte length and a stream over its content.
 */
package com.miredex.cis.server.api.scs.data;

import java.io.IOException;
import java.io.InputStream;

public abstract interface IDataFile
{
  public abstract String getKey();
  
  public abstract InputStream getInputStream()
    throws IOException;
  
  public abstract String getFileName();
  
  public abstract long getLength();
}
