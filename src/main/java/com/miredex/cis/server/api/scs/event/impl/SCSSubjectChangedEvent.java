package com.miredex.cis.server.api.scs.event.impl;

import com.miredex.cis.client.api.scs.ISCSChangedMonitor;
import com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent;

/**
 * <p>
 * Provides a contextual marker in order to tie any event down to a particular adapter context
 * in a uniform fashion.
 * </p>
 */
public class SCSSubjectChangedEvent extends SCSContentServerEvent implements
    ISCSSubjectChangedEvent {
  /**
   * @param changedMonitor the changed subject on which the Event initially occurred
   * @param adapter the adapter name
   */
  public SCSSubjectChangedEvent(ISCSChangedMonitor changedMonitor, String adapter) {
    // The changed monitor is the event source, which getChangedMonitor returns by cast.
    super(changedMonitor, adapter);
  }

  /* (non-Javadoc)
   * @see com.miredex.cis.server.api.scs.event.ISCSSubjectChangedEvent#getChangedMonitor()
   */
  public ISCSChangedMonitor getChangedMonitor() {
    return (ISCSChangedMonitor) this.getSource();
  }
}
