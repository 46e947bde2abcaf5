/*
 * Settings for one log directory, plus its current suffix and index-built flag.
 */
package zendatra.common;

class LogDirInfo
{
  String m_dir;
  String m_indexPage;
  String m_prefix;
  String m_header;
  int    m_curSuffix;
  boolean m_linkPage;

  {
    m_dir = "";
    m_indexPage = "";
    m_prefix = "";
    m_header = "";
    m_curSuffix = 1;
    m_linkPage = false;
  }
}
