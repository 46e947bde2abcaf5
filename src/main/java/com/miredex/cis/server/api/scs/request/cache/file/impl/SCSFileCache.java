/*
 * Caches content streams on disk for one adapter. Stream bytes go into temp files under the root's
 * files directory, and index entries are kept through a DAO, keyed by MD5 hashes of request
 * properties picked by each service's cache policy. cacheFileStream writes the file and then
 * inserts or repoints an entry under a per-request write lock; getCachedStream looks an entry up
 * by key, checks its age and wraps the file in a transfer stream bean. Document events, both
 * clearCache methods and a background cleaner thread remove entries and files, the latter two
 * under the synchronizer's update lock. init must follow setEnabled and setRootDirectory, and
 * failed deletions are queued and retried by the cleaner.
 */
package com.miredex.cis.server.api.scs.request.cache.file.impl;

import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSCacheConfig;
import com.miredex.cis.client.api.common.administrative.cache.scs.ISCSFileCachePolicy;
import com.miredex.cis.client.command.ICommandFacade;
import com.miredex.cis.client.command.event.ICommandApplicationEvent;
import com.miredex.cis.client.command.event.ICommandEventListener;
import com.miredex.cis.common.util.StreamUtil;
import com.miredex.cis.common.util.StringTools;
import com.miredex.cis.server.api.scs.event.ISCSDocumentEvent;
import com.miredex.cis.server.api.scs.request.ISCSRequest;
import com.miredex.cis.server.api.scs.request.cache.ISCSCachePolicyRegistrar;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCache;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCacheDAO;
import com.miredex.cis.server.api.scs.request.cache.file.ISCSFileCacheKey;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileCacheEntry;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.FileInformation;
import com.miredex.cis.server.api.scs.request.cache.file.impl.data.QueryDate;
import com.miredex.cis.server.filetransfer.SCSContentTransferStream;
import com.miredex.cis.support.io.MD5;
import com.miredex.cis.support.io.SCSContentFileStream;
import com.miredex.cis.support.spring.ResourceHelper;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.DisposableBean;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Default implementation of the {@link ISCSFileCache} interface.
 *
 */
public class SCSFileCache implements ISCSFileCache, ApplicationContextAware, ICommandEventListener, DisposableBean
{
  /**
   * Logger for the runtime class; the cleaner thread also writes its warnings through this field.
   */
  protected Log m_log = LogFactory.getLog(getClass());

  /**
   * Supplied by Spring; getCachedStream looks up the SCSContentTransferStream bean here on every
   * call.
   */
  protected ApplicationContext m_applicationContext = null;

  protected ISCSCacheConfig m_cacheConfig = null;
  protected ISCSFileCacheDAO m_cacheDAO = null;
  protected ICommandFacade m_commandFacade = null;

  /**
   * Stored as an absolute path by setRootDirectory; init and every file path in this class resolve
   * beneath it.
   */
  protected String m_rootDirectory = null;
  protected String m_cachePath = "index";
  /**
   * Relative name of the directory holding cached stream files; getCachedFileDirectory joins it to
   * the root with File.separator.
   */
  protected String m_filesPath = "files";

  /**
   * onEvent calls equals on this value, so it must be set before document events arrive while the
   * cache is enabled; it also names the cleaner thread.
   */
  protected String m_adapterName = null;

  /**
   * When false, init creates no directories or thread and onEvent ignores events; getCachedStream
   * and cacheFileStream do not consult it.
   */
  protected boolean m_enabled = false;

  protected ISCSCachePolicyRegistrar m_cachePolicyRegistrar = null;

  protected final Object m_lockObj = new Object();

  /**
   * Gives cacheFileStream a write lock keyed by request properties, and gives clearCache, per-key
   * clearing and stale pruning a shared update lock.
   */
  protected SCSFileCacheSynchronizer m_cacheSynchronizer = new SCSFileCacheSynchronizer();

  /**
   * Created and started by init, stopped by destroy.
   */
  protected FileCacheCleanerThread m_cleanerThread = null;

  /**
   * Absolute paths whose File.delete failed; deleteStaleEntries retries them and drops each one
   * that succeeds.
   */
  protected List m_filesToDelete = Collections.synchronizedList(new ArrayList());

  protected final Map m_writeLocks = new HashMap();


  public ISCSFileCacheDAO getCacheDAO()
  {
    return m_cacheDAO;
  }

  public void setCacheDAO(ISCSFileCacheDAO cacheDAO)
  {
    m_cacheDAO = cacheDAO;
  }

  public String getAdapterName()
  {
    return m_adapterName;
  }

  public void setAdapterName(String adapterName)
  {
    m_adapterName = adapterName;
  }

  public String getFilesPath()
  {
    return m_filesPath;
  }

  public void setFilesPath(String filesPath)
  {
    m_filesPath = filesPath;
  }

  public String getCachePath()
  {
    return m_cachePath;
  }

  public void setCachePath(String cachePath)
  {
    m_cachePath = cachePath;
  }

  public void setCachePolicyRegistrar(ISCSCachePolicyRegistrar cachePolicyRegistrar)
  {
    m_cachePolicyRegistrar = cachePolicyRegistrar;
  }

  public ICommandFacade getCommandFacade()
  {
    return m_commandFacade;
  }

  public void setCommandFacade(ICommandFacade commandFacade)
  {
    m_commandFacade = commandFacade;
  }

  public SCSFileCacheSynchronizer getCacheSynchronizer()
  {
    return m_cacheSynchronizer;
  }

  public void setCacheSynchronizer(SCSFileCacheSynchronizer cacheSynchronizer)
  {
    m_cacheSynchronizer = cacheSynchronizer;
  }

  public List getFilesToDelete()
  {
    return m_filesToDelete;
  }

  /**
   * Query date storage is delegated entirely to the DAO.
   */
  public QueryDate getQueryDate()
  {
    return getCacheDAO().getQueryDate();
  }

  public void updateQueryDate(QueryDate queryDate)
  {
    getCacheDAO().updateQueryDate(queryDate);
  }

  /**
   * Clearing the flag ends the loop after the current pass, and the interrupt wakes the thread
   * from its sleep, which also clears the flag through the InterruptedException handler.
   */
  public void destroy() throws Exception
  {
    if (m_log.isDebugEnabled())
    {
      m_log.debug(new StringBuffer("File Cache Cleaner thread shutting down for adapter ")
          .append(getAdapterName()).toString());
    }
    if (m_cleanerThread != null && m_cleanerThread.isAlive())
    {
      m_cleanerThread.setKeepRunning(false);
      m_cleanerThread.interrupt();
      m_cleanerThread = null;
    }
  }


  /**
   * The event class is resolved by name on the first call and kept in the static field, so later
   * calls reuse it; a missing class surfaces as NoClassDefFoundError.
   */
  public Class[] getEventTypes()
  {
    return new Class[]
        {
          iSCSDocumentEventClass != null ? iSCSDocumentEventClass
          : (iSCSDocumentEventClass = loadClass("com.miredex.cis.server.api.scs.event.ISCSDocumentEvent"))
        };
  }

  static Class iSCSDocumentEventClass;

  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Drops every cached entry tied to a changed document of this adapter, matched by content ID or
   * document ID hashes, and deletes their files without taking the synchronizer lock.
   */
  public void onEvent(ICommandApplicationEvent event)
  {
    if (!isEnabled())
    {
      return;
    }
    if (event instanceof ISCSDocumentEvent)
    {
      ISCSDocumentEvent documentEvent = (ISCSDocumentEvent) event;

      if (!getAdapterName().equals(documentEvent.getAdapter()))
      {
        return;
      }

      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Received event [adapter, documentID, contentID, action] - [")
            .append(documentEvent.getAdapter()).append(", ").append(documentEvent.getEventData().getContentID()).append(", ")
            .append(documentEvent.getEventData().getContentID()).append(", ").append(documentEvent.getEventData().getContentID())
            .append("]").toString());
      }

      String contentID = documentEvent.getEventData().getContentID().getContentID();
      String documentID = documentEvent.getEventData().getDocumentID().getDocumentID();

      Properties properties = new Properties();

      // Each hash is the MD5 of a "name=value" string, e.g. "dID=" plus the document ID, built the
      // same way createCacheEntry builds its keys.
      String[] primaryKey = new String[]
          {
            getChecksum(createChecksumKey("dDocName", contentID)),
            getChecksum(createChecksumKey("dID", documentID))
          };


      properties.put("primaryKey", primaryKey);      

      // Get the entries we should delete and remove their associated files

      Collection entries = getCacheDAO().findCacheEntries(properties, true);

      // A null result is treated as empty, so the debug size and deleteEntries do not fail.
      if (entries == null)
      {
        entries = Collections.EMPTY_LIST;
      }

      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Found ").append(entries.size()).append(" items to remove because of document event").toString());
      }

      deleteEntries(entries);
    }
  }


  public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
  {
    m_applicationContext = applicationContext;
  }

  /**
   * A root that is a file, or one that cannot be created, is only logged; setup continues and the
   * mkdirs results for both subdirectories are not checked. getRootDirectory must not be null
   * here.
   */
  public void init()
  {
    if (isEnabled())
    {
      File file = new File(getRootDirectory());

      if (file.exists() && !file.isDirectory())
      {
        m_log.error(new StringBuffer("File cache cannot initialize, root directory points to a file: ").append(getRootDirectory()).toString());
      }

      if (!file.exists() && !file.mkdirs())
      {
        m_log.error(new StringBuffer("File cache cannot initialize, unable to create root directory: ").append(getRootDirectory()).toString());
      }

      file = new File(getRootDirectory(), getFilesPath());

      file.mkdirs();

      file = new File(getRootDirectory(), getCachePath());

      file.mkdirs();

      m_cleanerThread = new FileCacheCleanerThread(this);
      m_cleanerThread.setName(new StringBuffer("File Cache Cleaner Thread [").append(getAdapterName()).append("]").toString());
      m_cleanerThread.setPriority(Thread.NORM_PRIORITY - 1);
      // As a daemon at lowered priority, the cleaner never keeps the JVM alive on its own.
      m_cleanerThread.setDaemon(true);
      m_cleanerThread.start();
    }
  }

  public ISCSCacheConfig getCacheConfig()
  {
    return m_cacheConfig;
  }

  public void setCacheConfig(ISCSCacheConfig cacheConfig)
  {
    m_cacheConfig = cacheConfig;
  }

  /**
   * A null return means a cache miss for any of several reasons: no policy or caching disabled for
   * the service, no entry, entry older than the timeout, no file information, or the file missing
   * or removed meanwhile. Only an existing but unreadable file raises an IOException, with a
   * localized message.
   */
  public SCSContentTransferStream getCachedStream(ISCSRequest request, ISCSFileCacheKey cacheKey) throws IOException
  {
    String command = request.getDataBinder().getService();
    ISCSFileCachePolicy cachePolicy = (ISCSFileCachePolicy) getCachePolicyRegistrar().getCachePolicy(command);
    if (cachePolicy == null || !cachePolicy.isCacheEnabled())
    {
      return null;
    }

    FileCacheEntry cacheEntry = getCacheDAO().loadCacheEntry(cacheKey.getId());

    if (cacheEntry == null)
    {
      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Cached stream could not be obtained; cache entry not found: ")
            .append(cacheEntry).toString());
      }
      return null;
    }

    // This case should generally never happen, as invalid entries should
    // have been culled out after the pruning task has run previously
    if (!isValidCacheEntry(cacheEntry, cachePolicy))
    {
      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Cached entry exceeded timeout: ").append(cacheEntry).toString());
      }

      return null;
    }

    FileInformation fileInformation = cacheEntry.getFileInformation();

    if (fileInformation == null)
    {
      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Found cache entry but no associated file information: ").append(cacheKey).toString());
      }
      return null;
    }

    // The location is a bare file name as returned by storeFileStream, so it is resolved against
    // the files directory.
    File file = new File(getCachedFileDirectory(), fileInformation.getLocation());

    // A missing file is a plain miss; the index entry stays until pruning or a document event
    // removes it.
    if (!file.exists())
    {

      return null;
    }

    if (!file.canRead())
    {
      throw new IOException(ResourceHelper.getMessageSource().getMessage("error.scs.request.cache.cannot-read-cached-file",
          new Object[]
              {
                file.getAbsolutePath()
              },
          null));
    }

    SCSContentTransferStream transferStream = (SCSContentTransferStream) m_applicationContext.getBean("SCSContentTransferStream");

    try
    {
      // The exists check above can race with clearCache or pruning, so a file deleted in between
      // is reported here and turned into a miss.
      transferStream.setFile(file, "application/octet-stream");
    }
    catch (FileNotFoundException exp)
    {
      if (m_log.isDebugEnabled())
      {
        m_log.debug(new StringBuffer("Attempted to transfer file from cache that has been deleted, ignoring: ").append(file).toString());
      }
      return null;
    }
    String contentType = fileInformation.getContentType();
    String fileName = fileInformation.getFileName();

    // The stream keeps the generic octet-stream type unless a content type was stored with the
    // entry.
    if (!StringTools.isEmpty(contentType))
    {
      transferStream.setContentType(contentType);
    }

    if (!StringTools.isEmpty(fileName))
    {
      transferStream.setFileName(fileName);
    }

    transferStream.setCachedStream(true);

    return transferStream;
  }

  /**
   * Writes the stream to disk before taking any lock so the copy does not block other writers.
   * Under the write lock it inserts a new entry when none matches the request's keys. Otherwise it
   * repoints the first match at the new file, refreshes its time and deletes the replaced file.
   */
  public ISCSFileCacheKey cacheFileStream(ISCSRequest request, SCSContentFileStream fileStream) throws IOException
  {
    // Write the stream to a file on disk

    String storedFileName = storeFileStream(fileStream);

    if (m_log.isDebugEnabled())
    {
      m_log.debug(new StringBuffer("Just wrote file to cache storage: ")
          .append(storedFileName).toString());
    }

    FileCacheEntry cacheEntry = createCacheEntry(request);

    List entries;
    // The request's property set keys the write lock, and the finally block releases that same key
    // even if the DAO throws.
    Object properties = request.getDataBinder().getProperties();

    // Get a write lock 
    Object lock = getCacheSynchronizer().getWriteLock(properties);

    try
    {
      synchronized (lock)
      {
        entries = getCacheDAO().findCacheEntries(cacheEntry, false);

        if (entries == null || entries.isEmpty())
        {
          //no entries found; therefore, we're inserting a new record

          FileInformation fileInfo = new FileInformation();
          // Content type and file name come from the incoming stream so getCachedStream can
          // restore them on a hit.
          fileInfo.setContentType(fileStream.getContentType());
          fileInfo.setFileName(fileStream.getFileName());
          fileInfo.setLocation(storedFileName);

          cacheEntry.setFileInformation(fileInfo);

          // The key returned below reads cacheEntry.getId() after this save, so the insert path
          // expects the DAO to assign the id on this object.
          getCacheDAO().saveCacheEntry(cacheEntry);
        }
        else
        {
          //if we got a hit, then a stream already exists; therefore, we're 
          //just updating the entry and deleting the old stream
          cacheEntry = (FileCacheEntry) entries.get(0);

          if (m_log.isDebugEnabled())
          {
            m_log.debug(new StringBuffer("Found entries that matched cacheEntry, updating stream: ")
                .append(cacheEntry).toString());
          }

          // Captured before the location is overwritten so the finally block can delete the file
          // this entry used to point to.
          String oldLocation = cacheEntry.getFileInformation().getLocation();

          try
          {
            cacheEntry.getFileInformation().setLocation(storedFileName);

            cacheEntry.setTime(System.currentTimeMillis());

            getCacheDAO().updateEntry(cacheEntry);
          }
          finally
          {
            File file = new File(getCachedFileDirectory(), oldLocation);
            deleteFile(file);
            if (m_log.isDebugEnabled())
            {
              m_log.debug(new StringBuffer("Removed stale content stream: ").append(file).toString());
            }
          }
        }
      }
    }
    finally
    {
      getCacheSynchronizer().removeWriteLock(properties);
    }

    return new FileCacheKey(new Integer(cacheEntry.getId()));
  }

  public ISCSCachePolicyRegistrar getCachePolicyRegistrar()
  {
    return m_cachePolicyRegistrar;
  }

  /**
   * Sums the lengths of the files directory's direct children; a missing directory makes listFiles
   * return null and the size 0.
   */
  public long getDiskSize()
  {
    long size = 0;

    File cachedFilesDirectory = new File(new StringBuffer().append(getRootDirectory()).append(File.separator).append(getFilesPath()).toString());

    File[] files = cachedFilesDirectory.listFiles();
    if (files != null)
    {
      for (int i = 0; i < files.length; i++)
      {
        File file = files[i];
        size += file.length();
      }
    }

    return size;
  }

  /**
   * Empties the index and query dates, then deletes every file in the files directory, all under
   * the update lock. The file sweep runs in a finally block so it happens even when a DAO call
   * fails; files that refuse deletion are queued for the cleaner.
   */
  public void clearCache()
  {
    try
    {
      getCacheSynchronizer().lockForUpdate();
      try
      {
        getCacheDAO().deleteAllEntries();
        getCacheDAO().deleteAllQueryDates();
      }
      finally
      {
        File cachedFilesDirectory = new File(new StringBuffer().append(getRootDirectory()).append(File.separator).append(getFilesPath()).toString());

        File[] files = cachedFilesDirectory.listFiles();
        if (files != null)
        {
          for (int i = 0; i < files.length; i++)
          {
            File file = files[i];
            deleteFile(file);
          }
        }
      }
    }
    finally
    {
      getCacheSynchronizer().unlockAfterUpdate();
    }
  }

  public int getCachedItems()
  {
    return getCacheDAO().queryCacheCount();
  }

  /**
   * An unknown key removes nothing. For a loaded entry the index row goes first, and the data file
   * is deleted in the finally block even if deleteEntry throws.
   */
  public void clearCache(ISCSFileCacheKey cacheKey) throws IOException
  {
    try
    {
      getCacheSynchronizer().lockForUpdate();

      FileCacheEntry cacheEntry = null;

      try
      {
        cacheEntry = getCacheDAO().loadCacheEntry(cacheKey.getId());

        if (cacheEntry != null)
        {
          getCacheDAO().deleteEntry(cacheEntry);
        }
      }
      finally
      {
        if (cacheEntry != null && cacheEntry.getFileInformation() != null)
        {
          // Also delete the data file associated with the entry

          File file = new File(getCachedFileDirectory(), cacheEntry.getFileInformation().getLocation());

          deleteFile(file);

          if (m_log.isDebugEnabled())
          {
            m_log.debug(new StringBuffer("Delete stream from cache: ").append(file.getAbsolutePath()).toString());
          }
        }
      }
    }
    finally
    {
      getCacheSynchronizer().unlockAfterUpdate();
    }
  }

  public String getRootDirectory()
  {
    return m_rootDirectory;
  }


  /**
   * A relative path is made absolute against the working directory at the time of the call; null
   * is kept as null.
   */
  public void setRootDirectory(String directory)
  {
    m_rootDirectory = directory;
    if (m_rootDirectory != null)
    {
      m_rootDirectory = new File(m_rootDirectory).getAbsolutePath(); 
    }
  }

  public boolean isEnabled()
  {
    return m_enabled;
  }

  public void setEnabled(boolean enabled)
  {
    m_enabled = enabled;
  }

  /**
   * Every extension is treated as cachable.
   */
  public boolean isCachable(String fileExtension)
  {
    return true;
  }

  /**
   * Builds match criteria exactly as cacheFileStream does, so a request that was cached yields the
   * id of its first matching entry, or null. Age is not checked here; getCachedStream does that.
   * The request's service needs a registered file cache policy, because createCacheEntry reads its
   * key lists.
   */
  public ISCSFileCacheKey getCacheKeyForRequest(ISCSRequest request)
  {
    FileCacheEntry cacheEntry = createCacheEntry(request);

    List items = getCacheDAO().findCacheEntries(cacheEntry, false);

    if (m_log.isDebugEnabled())
    {
      m_log.debug(new StringBuffer("found ").append(items == null ? 0 : items.size())
          .append(" entries for cache entry: ").append(cacheEntry).toString());
    }

    ISCSFileCacheKey cacheKey = null;

    if (items != null && !items.isEmpty())
    {
      FileCacheEntry entry = (FileCacheEntry) items.get(0);
      cacheKey = new FileCacheKey(new Integer(entry.getId()));
    }

    return cacheKey;
  }

  /**
   * Index rows are deleted in one DAO call before any file is touched. Each file deletion is
   * isolated by the catch below, so one failure does not stop the rest, and deleteFile queues
   * files that refuse deletion.
   */
  protected void deleteEntries(Collection entries)
  {
    getCacheDAO().deleteEntries(entries);

    // Also delete the data file associated with the entry

    Iterator it = entries.iterator();

    while (it.hasNext())
    {
      try
      {
        FileCacheEntry entry = (FileCacheEntry) it.next();
        if (entry.getFileInformation() != null)
        {

          File file = new File(getCachedFileDirectory(), entry.getFileInformation().getLocation());

          deleteFile(file);

          if (m_log.isDebugEnabled())
          {
            m_log.debug(new StringBuffer("Removed file from cache: ")
                .append(file).toString());
          }
        }
      }
      catch (Throwable error)
      {
        //any errors encountered trying to delete a single file would be
        //resolved in the cleanup pruning task that also runs
      }
    }
  }

  /**
   * A negative timeout never expires. Otherwise the file is valid while its age is at most the
   * timeout: timeout 60000 ms and lastModified 90000 ms ago gives false, and exactly 60000 ms ago
   * gives true.
   */
  protected boolean isValidCacheFile(File cachedFile, ISCSFileCachePolicy cachePolicy)
  {
    if (cachePolicy.getCacheTimeout() < 0)
    {
      return true; //infinite timeout
    }

    long elapsedTime = System.currentTimeMillis() - cachedFile.lastModified();

    return (cachePolicy.getCacheTimeout() >= elapsedTime);
  }

  /**
   * Same rule as isValidCacheFile but aged from the entry's stored time, which is set at creation
   * and refreshed when cacheFileStream replaces the stream.
   */
  protected boolean isValidCacheEntry(FileCacheEntry cacheEntry, ISCSFileCachePolicy cachePolicy)
  {
    if (cachePolicy.getCacheTimeout() < 0)
    {
      return true; //infinite timeout
    }

    long elapsedTime = System.currentTimeMillis() - cacheEntry.getTime();

    return (cachePolicy.getCacheTimeout() >= elapsedTime);
  }

  protected String storeFileStream(SCSContentFileStream stream) throws IOException
  {

    // createTempFile gives each stored stream a unique name with prefix cis and suffix .cache
    // inside the files directory.
    File cacheFile = File.createTempFile("cis", ".cache", new File(getCachedFileDirectory()));

    FileOutputStream outStream = new FileOutputStream(cacheFile);

    StreamUtil.copyStream(stream.getInputStream(), outStream, true, true);

    // reset the stream

    stream.setInputStream(new BufferedInputStream(new FileInputStream(cacheFile)));

    return cacheFile.getName();
  }

  protected String getCachedFileDirectory()
  {
    return new StringBuffer().append(getRootDirectory()).append(File.separator).append(getFilesPath()).toString();
  }

  /**
   * For each primary and secondary key name in the service's policy, the request property value is
   * taken and empty values are skipped. Each kept pair becomes "name=value", and the list is
   * sorted and hashed as CSV. E.g. dID=5 and dDocName=ABC sort to dDocName=ABC, dID=5 whatever the
   * policy order. The data binder properties must be a java.util.Properties.
   */
  protected FileCacheEntry createCacheEntry(ISCSRequest request)
  {
    String command = request.getDataBinder().getService();

    FileCacheEntry cacheEntry = new FileCacheEntry();

    ISCSFileCachePolicy fileCachePolicy = (ISCSFileCachePolicy) getCachePolicyRegistrar().getCachePolicy(command);

    Properties properties = (Properties) request.getDataBinder().getProperties();

    Collection primaryKeys = fileCachePolicy.getPrimaryKeys();

    List primaryList = new ArrayList();

    Iterator it = primaryKeys.iterator();

    while (it.hasNext())
    {
      String property = (String) it.next();
      String value = properties.getProperty(property);
      if (!StringTools.isEmpty(value))
      {
        primaryList.add(createChecksumKey(property, value));
      }
    }

    Collection secondaryKeys = fileCachePolicy.getSecondaryKeys();

    List secondaryList = new ArrayList();

    Iterator it1 = secondaryKeys.iterator();

    while (it1.hasNext())
    {
      String property = (String) it1.next();
      String value = properties.getProperty(property);
      if (!StringTools.isEmpty(value))
      {
        secondaryList.add(createChecksumKey(property, value));
      }
    }

    //sort these so that we can rely on the fact that they are always in the same order

    Collections.sort(primaryList);

    // The primary hash is computed even when no primary value was present, while the secondary
    // hash stays null without secondary values.
    String primaryHash = getChecksum(StringTools.getCsvFromCollection(primaryList));
    String secondaryHash = null;

    if (!secondaryList.isEmpty())
    {
      Collections.sort(secondaryList);
      secondaryHash = getChecksum(StringTools.getCsvFromCollection(secondaryList));
    }

    cacheEntry.setPrimaryKey(primaryHash);
    cacheEntry.setSecondaryKey(secondaryHash);
    cacheEntry.setService(command);
    // Creation time doubles as the age stamp checked by isValidCacheEntry and by the pruning
    // query.
    cacheEntry.setTime(System.currentTimeMillis());

    // cache type 2 keeps entries per user
    if (fileCachePolicy.getCacheType() == 2)
    {
      cacheEntry.setUserID(request.getSCSContext().getIdcUser());
    }

    return cacheEntry;
  }

  /**
   * Under the update lock, each policy's service is queried for entries whose time is at most now
   * minus its timeout. E.g. with a timeout of 3600000 at now = 10000000 the condition is time <=
   * 6400000. Those entries and their files are removed, and then the queued failed deletions are
   * retried.
   */
  protected void deleteStaleEntries()
  {
    Collection policies = getCachePolicyRegistrar().getCachePolicies();

    try
    {
      getCacheSynchronizer().lockForUpdate();

      // One Properties object is reused for every policy; both keys are overwritten on each pass,
      // so no criteria carry over.
      Properties properties = new Properties();

      Iterator it = policies.iterator();
      while (it.hasNext())
      {
        ISCSFileCachePolicy cachePolicy = (ISCSFileCachePolicy) it.next();

        long timeout = cachePolicy.getCacheTimeout();
        String command = cachePolicy.getServiceName();

        properties.put("service", command);
        properties.put("time <=", String.valueOf((System.currentTimeMillis() - timeout)));
        if (m_log.isDebugEnabled())
        {
          m_log.debug(new StringBuffer("Querying for stale entries for service ").append(command).toString());
        }

        Collection staleEntries = getCacheDAO().findCacheEntries(properties, false);

        if (m_log.isDebugEnabled())
        {
          m_log.debug(new StringBuffer("Found ").append(staleEntries.size())
              .append(" to remove for command ").append(command).toString());
        }

        deleteEntries(staleEntries);
      }


      // Iterating a synchronized list requires holding its monitor; this also keeps deleteFile
      // from adding paths mid-iteration.
      synchronized (getFilesToDelete())
      {
        Iterator it1 = getFilesToDelete().iterator();

        while(it1.hasNext())
        {
          String fileName = (String) it1.next();

          File file = new File(fileName);

          if (file.delete())
          {
            it1.remove();
            if (m_log.isDebugEnabled())
            {
              m_log.debug(new StringBuffer("Deleted orphaned file stream: ").append(fileName).toString());
            }
          }
        }
      }
    }
    finally
    {
      getCacheSynchronizer().unlockAfterUpdate();
    }
  }

  /**
   * Returns the MD5 hex of the text's bytes in the platform default charset, so non-ASCII values
   * hash according to that charset.
   */
  protected String getChecksum(String text)
  {
    MD5 md5 = new MD5();

    md5.update(text.getBytes());

    return md5.getHexString();
  }

  protected String createChecksumKey(String name, String value)
  {
    return new StringBuffer().append(name).append("=").append(value).toString();
  }

  /**
   * A failed delete is recorded as an absolute path for deleteStaleEntries to retry.
   */
  protected void deleteFile(File file)
  {
    if (!file.delete())
    {
      getFilesToDelete().add(file.getAbsolutePath());
    }
  }

  ////////////////////////////////////////////////////////////////////////////////////////////////////
  // inner classes

  public static class FileCacheCleanerThread extends Thread
  {
    /**
     * Back-reference used for policies, pruning and logging.
     */
    private final SCSFileCache fileCache;
    /**
     * Flag is true if we should continue running
     */
    protected boolean m_keepRunning;

    public FileCacheCleanerThread(SCSFileCache cache)
    {
      fileCache = cache;

      m_keepRunning = true;
    }

    public boolean isKeepRunning()
    {
      return m_keepRunning;
    }

    public void setKeepRunning(boolean keepRunning)
    {
      m_keepRunning = keepRunning;
    }

    /**
     * Each cycle sleeps for the shortest non-negative policy timeout, capped at one hour, then
     * prunes. E.g. policies with 600000 and -1 sleep ten minutes. An interrupt stops the loop, a
     * RuntimeException stops it, and other exceptions let it continue.
     */
    public void run()
    {
      while (isKeepRunning())
      {
        long sleepTime = (1000 * 60) * 60; //one hour
        Collection policies = fileCache.getCachePolicyRegistrar().getCachePolicies();
        Iterator it = policies.iterator();
        while (it.hasNext())
        {
          ISCSFileCachePolicy cachePolicy = (ISCSFileCachePolicy) it.next();
          // A negative (infinite) timeout is skipped here, since Thread.sleep would reject it.
          if (cachePolicy.getCacheTimeout() >= 0 && cachePolicy.getCacheTimeout() < sleepTime)
          {
            sleepTime = cachePolicy.getCacheTimeout();
          }
        }
        try
        {
          Thread.sleep(sleepTime);
          fileCache.deleteStaleEntries();
        }
        catch (InterruptedException exp)
        {
          fileCache.m_log.warn("FileCache cleaning thread was interrupted, setting keep running flag to false");

          setKeepRunning(false);
        }
        catch (Exception exp)
        {
          fileCache.m_log.warn("Error in file cache cleaning thread", exp);
          if (isKeepRunning())
          {
            // Checked exceptions keep the thread running; a RuntimeException ends the loop after
            // this cycle.
            setKeepRunning(!(exp instanceof RuntimeException));
          }
        }
      }
    }
  }


  /**
   * Internal class wrapper for a file cache key
   */
  public static class FileCacheKey implements ISCSFileCacheKey
  {
    /**
     * The entry id handed out by cacheFileStream and getCacheKeyForRequest, as an Integer.
     */
    protected Serializable m_id = null;

    public FileCacheKey(Serializable id)
    {
      m_id = id;
    }

    public Serializable getId()
    {
      return m_id;
    }

    /**
     * Equality depends only on the id and is null-safe, so two keys with null ids are equal;
     * hashCode follows the same rule.
     */
    public boolean equals(Object o)
    {
      if (this == o)
      {
        return true;
      }
      if (!(o instanceof FileCacheKey))
      {
        return false;
      }

      final FileCacheKey fileCacheKey = (FileCacheKey) o;

      if (m_id != null ? !m_id.equals(fileCacheKey.m_id) : fileCacheKey.m_id != null)
      {
        return false;
      }

      return true;
    }

    public int hashCode()
    {
      return (m_id != null ? m_id.hashCode() : 0);
    }

    /**
     * Appends the id to Object's default class@hash text.
     */
    public String toString()
    {
      return new StringBuffer(super.toString()).append("; value = ").append(getId()).toString();
    }
  }

}
