/*
 * Name, number and timestamp of one numbered log file.
 */
package zendatra.common;

import java.util.Calendar;

class LogFileInfo
{
  public String m_name;
  public Calendar m_timeStamp;
  public int m_logNum;
}
