/*
 * Appends info, warning, error and fatal messages as HTML table rows to numbered log files, one
 * file per day, and keeps an index page that links to those files. Each public entry point calls
 * addMessage, which picks the per-app or default LogDirInfo and calls doMessageAppend while
 * holding m_syncObject. doMessageAppend names the candidate file from the current suffix and asks
 * findDate for its timestamp. It then either appends to today's file or writes a new file through
 * temp.log. processDirList scans existing files, sorts them newest-first through compare, rewrites
 * the index page and resets the current suffix.
 */
package zendatra.common;

import java.io.CharArrayReader;
import java.io.CharArrayWriter;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

/**
 * Also acts as the comparator that orders LogFileInfo entries for the index page.
 */
public class Log implements IdcComparator
{
  // Message types
  protected static final int m_infoType = 0;
  protected static final int m_warningType = 1;
  protected static final int m_errorType = 2;
  /**
   * doMessageAppend treats any code other than the warning, error and fatal values as info.
   */
  protected static final int m_fatalType = 3;

  /**
   * Tag searched for near the end of an existing file; new rows are written from that point,
   * followed again by the closing tags.
   */
  protected static final char[] m_endTableTag = { '/', 't', 'a', 'b', 'l', 'e' };
  /**
   * Application name to LogDirInfo, filled by setLogInfo; addMessage falls back to m_defaultInfo
   * for names not found here.
   */
  protected static Hashtable   m_logDirInfos = new Hashtable();
  /**
   * Suffixes run from 1 to this value and then wrap to 1; processDirList deletes files whose
   * two-digit number is larger.
   */
  protected static final int   m_maxFiles = 30;

  public static LogDirInfo   m_defaultInfo = new LogDirInfo();
  /**
   * Count of calls currently inside error(), used to divert to a trace once too many are stacked.
   */
  public static int          m_attemptingSystemErrorCount = 0;
  /**
   * Monitor shared by both addMessage overloads so that only one append runs at a time.
   */
  public static boolean[]    m_syncObject = { true };

  /**
   * Changes only the directory of the current default info; its prefix, index page and header are
   * kept.
   */
  public static void setLogDirectory( String dir ) throws ServiceException
  {
    FileUtils.validateDirectory(dir, "!csLogUnableToAccessDir");
    m_defaultInfo.m_dir = dir;
  }

  public static void setLogInfo( String app, String dir, String indexPage,
                            String prefix, String header ) throws ServiceException
  {
    FileUtils.validateDirectory(dir, LocaleUtils.encodeMessage("csLogUnableToAccessDirForApp", null, app));
    LogDirInfo info = new LogDirInfo();
    info.m_dir = dir;
    info.m_indexPage = indexPage;
    info.m_prefix = prefix;
    info.m_header = header;
    m_logDirInfos.put( app, info );
  }

  public static void setDefaultLogInfo( String dir, String indexPage,
                             String prefix, String header ) throws ServiceException
  {
    FileUtils.validateDirectory(dir, "!csLogUnableToAccessDirForDefault");
    LogDirInfo info = new LogDirInfo();
    info.m_dir = dir;
    info.m_indexPage = indexPage;
    info.m_prefix = prefix;
    info.m_header = header;
    // The new info starts with suffix 1 and m_linkPage false, so the next write rebuilds the index
    // from the files on disk.
    m_defaultInfo = info;
  }


  public static LogDirInfo getDefaultLogDirInfo()
  {
      // Fills in the index name, prefix and header on the shared default object itself when no
      // index page was configured.
      if(m_defaultInfo.m_indexPage.length() == 0)
      {
          // set a default link location as we don't have one set
          m_defaultInfo.m_indexPage = "IdcLnLog.htm";
          m_defaultInfo.m_prefix = "IdcLog";
          // and a default header
          m_defaultInfo.m_header = "Content Server";
      }

      return m_defaultInfo;
  }


  public static void info(String msg)
  {
    infoEx(msg, null);
  }

  public static void infoEx(String msg, String app)
  {
    addMessage(m_infoType, msg, app);
  }

  public static void warn(String msg)
  {
    warnEx(msg, null);
  }

  public static void warnEx(String msg, String app)
  {
    addMessage(m_warningType, msg, app);
  }

  public static void error(String msg)
  {
    try
    {
      // Post-increment compares the old count, so the call that finds six or more callers already
      // inside traces the message instead of writing it.
      if(m_attemptingSystemErrorCount++ > 5)
      {
        String tmpMsg = LocaleUtils.encodeMessage("csLogBusy", null,
          (new Date()), msg);
        SystemUtils.trace(null, LocaleResources.localizeMessage(tmpMsg, null));
      }
      else
      {
        errorEx(msg, null);
      }
    }
    finally
    {
      // Runs on both paths, balancing the increment even when errorEx throws.
      --m_attemptingSystemErrorCount;
    }
  }

  public static void errorEx(String msg, String app)
  {
    addMessage(m_errorType, msg, app);
  }

  public static void fatal(String msg)
  {
    fatalEx(msg, null);
  }

  public static void fatalEx(String msg, String app)
  {
    addMessage(m_fatalType, msg, app);
  }

  protected static void addMessage(int messageType, String msg, String app)
  {
    synchronized(m_syncObject)
    {
      LogDirInfo logDirInfo = getDefaultLogDirInfo();
      if(app != null)
      {
        // An app name with no registered info falls back to the default directory.
        logDirInfo = (LogDirInfo)m_logDirInfos.get(app);
        if(logDirInfo == null)
        {
          logDirInfo = m_defaultInfo;
        }
      }

      doMessageAppend( messageType, msg, logDirInfo );
    }
  }

  /**
   * Called by processDirList while the lock may already be held on this thread; Java monitors are
   * reentrant, so this does not block.
   */
  protected static void addMessage(int messageType, String msg, LogDirInfo logDirInfo)
  {
    synchronized(m_syncObject)
    {
      doMessageAppend( messageType, msg, logDirInfo );
    }
  }

  /**
   * Tries at most three candidate files: the current suffix, then the newest file found by a
   * directory scan or the next suffix. Failures are traced, never thrown.
   */
  protected static void doMessageAppend(int messageType, String msg, LogDirInfo logDirInfo)
  {
    String desc;
    String rawDesc;
    switch(messageType)
    {
    case m_warningType:
      desc = LocaleResources.getString("csLogDescWarning", null);
      rawDesc = "warning";
      break;
    case m_errorType:
      desc = LocaleResources.getString("csLogDescError", null);
      rawDesc = "error";
      break;
    case m_fatalType:
      desc = LocaleResources.getString("csLogDescFatal", null);
      rawDesc = "fatal";
      break;
    default:
      desc = LocaleResources.getString("csLogDescInfo", null);
      rawDesc = "info";
      break;
    }

    // If localization throws, the raw message is shown in the visible row.
    String localizedMsg = msg;
    try
    {
      localizedMsg = LocaleResources.localizeMessage(msg, null);
    }
    catch(Throwable ignore)
    {
      SystemUtils.trace(null, "Error localizing error message: ");
      ignore.printStackTrace();
    }

    msg = StringUtils.createErrorStringForBrowser(msg);
    localizedMsg =
               StringUtils.createErrorStringForBrowser(localizedMsg);

    Exception errData = null;
    Calendar curTime = Calendar.getInstance();
    File file = null;
    boolean replaceFile = false;
    // Works on a local copy of the suffix; the shared value is updated only when a new file was
    // started.
    int curSuffix = logDirInfo.m_curSuffix;
    String dir = logDirInfo.m_dir;
    // New files are built in temp.log and renamed into place; a leftover temp.log is renamed in
    // when the target is missing.
    File tempFile = new File( dir, "temp.log" );
    RandomAccessFile accessFile = null;
    Writer tempOutput = null;
    FileUtils.reserveDirectory(dir);
    // The first write for an info builds the index page, which may also reset m_curSuffix from the
    // files already present.
    if ( !logDirInfo.m_linkPage )
    {
      formatLinkPage( logDirInfo );
    }
    try
    {
      for( int i = 0; i < 3; ++i )
      {
        boolean isUsable;
        isUsable = false;
        file = null;
        LogFileInfo fileInfo = new LogFileInfo();
        CharArrayWriter arrayWriter = null;
        // Two-digit suffix, e.g. suffix 7 with prefix IdcLog gives IdcLog07.htm.
        char firstChar = (char)((curSuffix/10)+'0');
        char secChar = (char)((curSuffix%10)+'0');
        fileInfo.m_name = logDirInfo.m_prefix + firstChar + secChar + ".htm";
        fileInfo.m_logNum = logDirInfo.m_curSuffix;
        file = new File( dir, fileInfo.m_name );
        boolean fileExists = file.exists();
        if ( !fileExists )
        {
          if ( tempFile.exists() )
          {
            tempFile.renameTo( file );
          }
          else
          {
            replaceFile = true;
          }
        }
        // findDate returns an open handle only when it could read a timestamp; otherwise the file
        // is rebuilt from scratch.
        if ( !replaceFile )
        {
          accessFile = findDate( file, fileInfo );
          if ( accessFile == null )
          {
            replaceFile = true;
          }
        }

        if ( replaceFile )
        {
          if ( fileExists )
          {
            file.delete();
          }
          fileExists = false;
          isUsable = true;
        }
        else
        {
          // An existing file is reused only if its timestamp falls on today's calendar date.
          Calendar cal = fileInfo.m_timeStamp;
          if ( cal.get( Calendar.YEAR ) == curTime.get( Calendar.YEAR ) &&
               cal.get( Calendar.MONTH ) == curTime.get( Calendar.MONTH ) &&
               cal.get( Calendar.DAY_OF_MONTH ) == curTime.get( Calendar.DAY_OF_MONTH ) )
          {
            isUsable = true;
          }
        }

        if ( !isUsable )
        {
          file = null;
          if ( accessFile != null )
          {
            accessFile.close();
            accessFile = null;
          }
          int oldSuffix = curSuffix;
          // The first unusable file triggers a rescan, which points the suffix at the newest file.
          // If that is the same stale file, the suffix advances and wraps, e.g. 30 becomes 1, and
          // a fresh file is forced.
          if ( i == 0 )
          {
            processDirList( logDirInfo, false );
            curSuffix = logDirInfo.m_curSuffix;
          }
          if ( oldSuffix == curSuffix )
          {
            ++curSuffix;
            if ( curSuffix > m_maxFiles )
            {
              curSuffix = 1;
            }
            replaceFile = true;
          }
        }
        else
        {
          tempOutput = null;
          if ( replaceFile )
          {
            tempOutput =
              FileUtils.openDataWriter(tempFile, FileUtils.m_javaSystemEncoding);
            String dtStr = LocaleResources.getString("csDateMessage", null, curTime);
            // The date comment holds epoch milliseconds, which findDate reads back to decide
            // whether the file belongs to today.
            String htmlStr = "<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML//EN\">\n<html><head><!--date="
            + (curTime.getTime()).getTime() + "-->\n"
            + getMetaTag()
            + "\n<title>" + dtStr
            + "</title></head><body>\n<table border=1 width=100%>\n"
              + "<caption align=top><font color=\"#000080\"><strong>"
              + logDirInfo.m_header +
              LocaleResources.getString("csLogFileHeaderString", null) + dtStr +
                  "<br></strong></font></caption><th><strong>" +
              LocaleResources.getString("csLogFileTypeString", null) +
              "</strong><th><strong>" +
              LocaleResources.getString("csLogFileTimeString", null) +
              "</strong><th><strong>" +
              LocaleResources.getString("csLogFileDescString", null) +
                  "</strong>\n";
            tempOutput.write(htmlStr);
         }
         else
         {
            // Append path: builds only the new tail in memory and writes it back over the end of
            // the file.
            arrayWriter = new CharArrayWriter();
            tempOutput = arrayWriter;

            ParseOutput parseOutput = new ParseOutput();
            parseOutput.m_writer = arrayWriter;

            // Reads at most the last 1000 bytes, e.g. a 5000-byte file is read from offset 4000.
            long startOffset = (accessFile.length() - 1000L);
            if ( startOffset < 0L )
            {
              startOffset = 0L;
            }
            accessFile.seek( startOffset );

            char buf[] = new char[1000];
            int amtRead = readAsCharacters(accessFile, buf);
            CharArrayReader reader = new CharArrayReader(buf, 0, amtRead);

            boolean result = Parser.findHtmlTagPrefix(reader, parseOutput,
                                                      m_endTableTag );
            parseOutput.writePending();
            // The characters the parser emitted before the tag are added to the offset, and the
            // file is repositioned there. readAsCharacters maps one byte per char, so char counts
            // match byte offsets.
            startOffset += arrayWriter.size();
            accessFile.seek( startOffset );
            if ( !result )
            {
              errData = new Exception("!csLogCorrupt");
              break;
            }
            // Clears the copied text so that only the new rows and closing tags are written at the
            // repositioned offset.
            arrayWriter.reset();
          }

          // A hidden comment line records the type and a UTC ISO 8601 time, followed by the
          // visible row with a localized date.
          String dtStr = LocaleResources.m_iso8601Format.format(curTime.getTime(),
             LocaleResources.m_utc);

          String htmlStr = "<!-- IDCLOG: " + rawDesc + ": (" + dtStr + ") "
             + StringUtils.createErrorStringForBrowser(msg) + " -->\n";
          tempOutput.write(htmlStr);

          dtStr = LocaleResources.getString("csDateMessage", null, curTime);
          htmlStr = "<TR><TD>" + desc + "</TD><TD>" + dtStr + "</TD><TD>"
            + localizedMsg
            + "</TD></TR>\n";
          tempOutput.write(htmlStr);

          // Closing tags are written on every append, so the file is well-formed after each
          // message.
          tempOutput.write("</table></body></html>");
          tempOutput.close();
          if ( arrayWriter != null )
          {
            byte[] outBuf = arrayWriter.toString().getBytes();
            accessFile.write( outBuf );
          }
          if ( accessFile != null )
          {
            accessFile.close();
            accessFile = null;
          }
          // New-file path: any existing target is removed, then the finished temp file takes its
          // name.
          if ( arrayWriter == null )
          {
            if ( fileExists )
            {
              file.delete();
            }

            tempFile.renameTo( file );

            // A temp file that is still present after the rename means the new file was not put in
            // place; it is removed and the failure reported.
            if (tempFile.exists() && replaceFile)
            { // If we are replacing an existing file - and the temp file
              // remains, then we should delete it
              tempFile.delete();
              throw new IOException( "!syFileUtilsFileLocked" );
            }
          }
          break;
        }
      }
      // After a fresh file, the suffix is stored and the index is rebuilt so that it lists the new
      // file.
      if ( replaceFile )
      {
        logDirInfo.m_curSuffix = curSuffix;
        formatLinkPage( logDirInfo );
      }
    }
    catch ( IOException e )
    {
      errData = e;
    }
    catch ( ParseSyntaxException e )
    {
      errData = e;
    }
    catch ( NumberFormatException e )
    {
      errData = e;
    }
    finally
    {
      if ( accessFile != null )
      {
        try
        {
          accessFile.close();
          accessFile = null;
        }
        catch ( Exception ignore )
        {
          ignore.printStackTrace();
        }
      }
    }
    FileUtils.releaseDirectory(dir);
    if ( errData != null )
    {
      String errMsg = null;
      // Includes the file path in the trace when a candidate file was being processed.
      if (file != null)
      {
        errMsg = LocaleUtils.encodeMessage("csLogCouldNotLogFile",
            errData.getMessage(), file.getPath(), desc, msg);
      }else
      {
        errMsg = LocaleUtils.encodeMessage("csLogCouldNotLog",
            errData.getMessage(), desc, msg);
      }

      SystemUtils.trace(null, LocaleResources.localizeMessage(errMsg, null));
    }
  }

  /**
   * Sets the flag before scanning, so the nested addMessage that processDirList may issue does not
   * rebuild the index again.
   */
  protected static void formatLinkPage(LogDirInfo logDirInfo)
  {
    logDirInfo.m_linkPage = true;
    processDirList(logDirInfo, true);
  }

  /**
   * Reads the date of every file named prefix plus two characters plus .htm, sorts them
   * newest-first and can write the index. It leaves m_curSuffix at the newest file's number.
   */
  protected static void processDirList(LogDirInfo logDirInfo, boolean createLinkFile)
  {
    String dir = logDirInfo.m_dir;

    try
    {
      String []fileList =
        FileUtils.getMatchingFileNames(
             dir, (logDirInfo.m_prefix + "??.htm"));

      // With no files, either start at suffix 1, or, when building the index, write an
      // organization message to create a first file. The reservation is released around that write
      // because the nested append reserves the directory itself.
      if ( fileList.length == 0 )
      {
        if ( !createLinkFile )
        {
          logDirInfo.m_curSuffix = 1;
          return;
        }
        else
        {
          // Fix up directory
          FileUtils.releaseDirectory(dir);
          addMessage( m_infoType, "!csLogOrganizationString", logDirInfo );
          FileUtils.reserveDirectory(dir);
          fileList =
            FileUtils.getMatchingFileNames(dir, (logDirInfo.m_prefix + "??.htm"));
        }
      }
      int len = fileList.length;
      LogFileInfo fileInfo[] = new LogFileInfo[len];
      int numLogFiles = 0;
      // The digits follow the prefix, e.g. prefix IdcLog puts them at positions 6 and 7.
      int firstDigitIndex = logDirInfo.m_prefix.length();
      int secDigitIndex = firstDigitIndex+1;
      for ( int i = 0; i < len; ++i )
      {
        String temp = fileList[i];
        char firstChar = temp.charAt(firstDigitIndex);
        char secChar = temp.charAt(secDigitIndex);
        if ( Character.isDigit( firstChar ) &&
             Character.isDigit( secChar ) )
        {
          int logNum =
            ((firstChar-'0')*10) + (secChar-'0');

          File curFile = new File( dir, temp );
          if ( logNum > m_maxFiles )
          {
              // Fix up - too many files to handle
              curFile.delete();
              continue;
          }
          LogFileInfo info = new LogFileInfo();
          info.m_name = temp;
          info.m_logNum = logNum;
          RandomAccessFile accessFile = null;
          try
          {
            accessFile = findDate( curFile, info );
          }
          catch ( Throwable t )
          {
            String tmpMsg = LocaleUtils.encodeMessage("csLogUnableToCreateTimestamp",
                                         t.getMessage(), curFile.getPath());
            SystemUtils.trace(null, LocaleResources.localizeMessage(tmpMsg, null));
          }
          // Files whose date cannot be read are left out of the index; any exception is traced and
          // scanning continues.
          if ( accessFile != null )
          {
            fileInfo[numLogFiles] = info;
            ++numLogFiles;
            accessFile.close();
          }
        }
      }
      // Sorts only the filled entries; with none, the range is 0 to -1.
      Sort.sort( fileInfo, 0, numLogFiles-1, new Log());


      if ( createLinkFile )
      {
        Writer dataOut =
          FileUtils.openDataWriter(dir, logDirInfo.m_indexPage, FileUtils.m_javaSystemEncoding);
        dataOut.write("<!DOCTYPE HTML PUBLIC \"-//IETF//DTD HTML//EN\">\n<html><head>\n"
            + getMetaTag()
            + "\n<title>"
            + LocaleResources.getString("csLogHeaderDesc", null, logDirInfo.m_header)
            + "</title></head><body>\n<table width = 100%><tr><td>"
            + "<h3 align=center><strong>\n"
            + LocaleResources.getString("csLogHeaderDesc", null, logDirInfo.m_header)
            + "</strong></h3>\n");
        String dateStr;
        for ( int i = 0; i < numLogFiles; ++i )
        {
          LogFileInfo info = fileInfo[i];
          dateStr = LocaleResources.localizeDate(info.m_timeStamp.getTime(), null);
          String linkItem = "<tr><td><a href=\"" +
                            info.m_name + "\">" +
                            LocaleResources.getString("csLogDate", null, dateStr) +
                            "</a>\n";
          dataOut.write(linkItem);
        }
        dataOut.write("</table></body></html>");
        dataOut.close();
      }

      if ( numLogFiles > 0 )
      {
        // The newest file's number becomes the current suffix.
        LogFileInfo info = fileInfo[0];
        logDirInfo.m_curSuffix = info.m_logNum;
      }
    }
    catch ( IOException e )
    {
      e.printStackTrace();
      SystemUtils.trace(null, LocaleResources.getString("csCouldNotCreateLinkPage", null));
    }
  }

  /**
   * Opens the file read-write and reads its first 1000 bytes. The date comes from the millisecond
   * date comment or, failing that, from the title text. Returns the still-open handle, which the
   * caller must close, or null when no date is found.
   */
  public static RandomAccessFile findDate( File file, LogFileInfo info )
    throws IOException, ParseSyntaxException
  {
    RandomAccessFile fileAccess = null;
    boolean isError = false;
    boolean foundIt = false;
    try
    {
      fileAccess = new RandomAccessFile( file, "rw" );
      char [] buf = new char[1000];
      int amt = readAsCharacters(fileAccess, buf);
      if ( amt <= 0 )
      {
        return null;
      }
      Date dte = null;
      String text = new String( buf, 0, amt );
      String dateMarkStr = "<!--date=";
      char endDateMark = '-';
      long ts = 0;
      int dteLength = dateMarkStr.length();
      int index = text.indexOf( dateMarkStr );
      if ( index >= 0 )
      {
        // The number ends at the next '-', e.g. <!--date=1234--> yields 1234.
        int endIndex = text.indexOf( endDateMark, index+dteLength );
        if ( endIndex >= 0 )
        {
          String tsString =
            text.substring( index+dteLength, endIndex );
          ts = Long.parseLong( tsString );
          dte = new Date( ts );
          // When the character two past that dash is '!', the byte at that position is overwritten
          // with '-'; text index equals file offset here.
          if ( amt > endIndex+2 &&
               text.charAt(endIndex+2) == '!' )
          {
            fileAccess.seek( endIndex+2 );
            fileAccess.writeByte('-');
          }
        }
      }
      // No date comment, or a zero value: fall back to the title, first through LocaleResources
      // and then the pattern M/d/yy h:mm a.
      if ( ts == 0 )
      {
        dateMarkStr = "<title>";
        endDateMark = '<';
        index = text.indexOf( dateMarkStr );
        if ( index >= 0 )
        {
          dteLength = dateMarkStr.length();
          int endIndex = text.indexOf( endDateMark, index+dteLength );
          if ( endIndex < 0 )
          {
            isError = true;
          }
          if ( !isError )
          {
            String dateStr = text.substring( index+dteLength, endIndex );
            try
            {
                dte = LocaleResources.parseDate(dateStr, null);
            }
            catch ( Throwable t )
            {
              SimpleDateFormat df = new SimpleDateFormat( "M/d/yy h:mm a" );
              dte = df.parse( dateStr );
            }
          }
        }
        else
        {
          isError = true;
        }
      }
      if ( !isError )
      {
        info.m_timeStamp = Calendar.getInstance();
        info.m_timeStamp.setTime( dte );
        foundIt = true;
      }
    }
    catch (ParseException e)
    {
      e.printStackTrace();
    }
    finally
    {
      // Keeps the handle open only on success; a parse failure or a missing title closes it and
      // returns null.
      if ( fileAccess != null && !foundIt )
      {
        fileAccess.close();
        fileAccess = null;
      }
    }
    return fileAccess;
  }

  /**
   * Widens each byte to a char by cast, so positions match byte offsets. Returns -1 at end of
   * file, in which case nothing is copied.
   */
  public static int readAsCharacters(RandomAccessFile accessFile, char[] buf)
    throws IOException
  {
    byte[] temp = new byte[buf.length];
    int retVal = accessFile.read(temp);
    for(int i = 0; i < retVal; i++)
    {
      buf[i] = (char)temp[i];
    }
    return(retVal);
  }

  /**
   * Empty when no ISO encoding name is set.
   */
  public static String getMetaTag()
  {
    // using the ISO encoding name held in FileUtils
    if(FileUtils.m_isoSystemEncoding == null)
    {
      return "";
    }
    String metaTag = LocaleResources.getString("csHtmlMetaTag", null,
      FileUtils.m_isoSystemEncoding);

    return(metaTag);
  }

  /**
   * Later timestamps sort first; equal timestamps compare as 0.
   */
  public int compare(Object first, Object second)
  {
    LogFileInfo info1 = (LogFileInfo)first;
    LogFileInfo info2 = (LogFileInfo)second;
    if (info1.m_timeStamp.after(info2.m_timeStamp))
    {
      return(-1);
    }
    if (info1.m_timeStamp.before(info2.m_timeStamp))
    {
      return(1);
    }
    return(0);
  }
}
