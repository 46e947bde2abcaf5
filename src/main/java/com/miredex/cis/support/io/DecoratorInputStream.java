package com.miredex.cis.support.io;

import java.io.IOException;
import java.io.InputStream;

/**
 * Simple stream decorator.
 */
public class DecoratorInputStream
     extends InputStream
{
  
  /**
   * Original InputStream used to initialize the current stream. 
   * Store reference here, so we can implement the methods through this stream
   * decorator.
   */
  protected InputStream m_inputStream = null;
  
  
  /**
   * Create a new stream decorator around the specified original stream.
   * @param inputStream
   */
  public DecoratorInputStream(InputStream inputStream) {
    // The wrapped stream is stored as given with no null check; every method below delegates to
    // it, so a null here fails on first use.
    m_inputStream = inputStream;
  }
  

  /**
   * {@inheritDoc}
   * @see java.io.InputStream#read()
   */
  public int read() throws IOException {
    return m_inputStream.read();
  }

  
  /**
   * {@inheritDoc}
   * @see java.io.InputStream#available()
   */
  public int available() throws IOException {
    return m_inputStream.available();
  }

  
  /**
   * {@inheritDoc}
   * @see java.io.InputStream#close()
   */
  public void close() throws IOException {
    // Closing the decorator closes the wrapped stream as well.
    m_inputStream.close();
  }

  
  /**
   * {@inheritDoc}
   * @see java.io.InputStream#reset() 
   */
  public synchronized void reset() throws IOException {
    // Mark and reset are passed straight through, so mark support and the read limit are those of
    // the wrapped stream.
    m_inputStream.reset();
  }


  /**
   * {@inheritDoc}
   * @see java.io.InputStream#markSupported()
   */
  public boolean markSupported() {
    return m_inputStream.markSupported();
  }

  
  /**
   * {@inheritDoc}
   * @see java.io.InputStream#mark(int)
   */
  public synchronized void mark(int readlimit) {
    m_inputStream.mark(readlimit);
  }


  /**
   * {@inheritDoc}
   * @see java.io.InputStream#skip(long)
   */
  public long skip(long n) throws IOException {
    return m_inputStream.skip(n);
  }
  

  /**
   * {@inheritDoc}
   * @see java.io.InputStream#read(byte[])
   */
  public int read(byte[] b) throws IOException {
    return m_inputStream.read(b);
  }
  
  
  /**
   * {@inheritDoc}
   * @see java.io.InputStream#read(byte[], int, int)
   */
  public int read(byte[] b, int off, int len) throws IOException {
    // Passing the bulk reads through keeps them from falling back to the byte-at-a-time defaults
    // of InputStream.
    return m_inputStream.read(b, off, len);
  }

}
