package com.miredex.cis.server.api.scs.jca.spi;

import com.miredex.cis.server.command.impl.CommandServer;

import java.util.ArrayList;
import java.util.List;

import javax.resource.cci.Connection;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ManagedConnection;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is an implementation of the <code>ConnectionEventListener</code>
 * interface.
 * @see ConnectionEventListener
 * 
 */
public class SCSConnectionEventListener implements ConnectionEventListener
{
	private Log log = null;
	private ManagedConnection managedConnection = null;
	//Holds the ConnectionEventListeners that have registered themselves 
	//as listeners
	private List listenerList = null;

	/**
	 * Creates the event listener layer for a ManagedConnection.
	 * 
	 * @param managedConnection
	 *            The ManagedConnection instance that has to be linked with this
	 *            EventListener layer.
	 */
	public SCSConnectionEventListener(ManagedConnection managedConnection)
	{
		this.managedConnection = managedConnection;
		this.listenerList = new ArrayList();
		this.log = LogFactory.getLog(this.getClass());
	}

	/**
	 * Called when a connection object representation by <code>connection</code>
	 * is closed. Any cleanup tasks should be done here. This layer sends this
	 * event to all registered listeners and does not know when this event has
	 * to be sent. This can be overriden to provide custom handling of these
	 * events.
	 * 
	 * @param connectionEvent
	 *            The event of the connection object that has been closed.
	 */
	public void connectionClosed(ConnectionEvent connectionEvent)
	{
		log.debug("Connection Closed event called :" + connectionEvent);	   
		//Setting the BeingUsed flag in the ManagedConnection.
		if (managedConnection instanceof SCSManagedConnection)
			((SCSManagedConnection)managedConnection).setBeingUsed(false);
		sendEvent(ConnectionEvent.CONNECTION_CLOSED, connectionEvent, null);
	}

	/**
	 * Called when a connection object representation by <code>connection</code>
	 * is closed. Any cleanup tasks should be done here. This classes sends this
	 * event to all registered listeners and does not know when this event has
	 * to be sent. This can be overridden to provide custom handling of these
	 * events.
	 * 
	 * @param connection
	 *            The connection object that has been closed.
	 */
	public void connectionClosed(Connection connection)
	{
		// Builds the event with the managed connection as its source and the closed handle
		// attached, which is the form JCA listeners expect.
		ConnectionEvent event = new ConnectionEvent(managedConnection,
				ConnectionEvent.CONNECTION_CLOSED);
		event.setConnectionHandle(connection);
		this.connectionClosed(event);
	}

	/**
	 * Called when any connection error occurs.
	 * This class sends this event to all registered listeners.
	 * 
	 * @param connectionEvent
	 *            The connection error event object that has to be sent to the
	 *            registered listeners.
	 */
	public void connectionErrorOccurred(ConnectionEvent connectionEvent)
	{
		sendEvent(ConnectionEvent.CONNECTION_ERROR_OCCURRED, connectionEvent,
				null);
	}

    /**
     * Sends the specified event to all the registered listeners.
     * @param eventType The type of the event to be sent.
     * @param event The actual event object to be sent.
     * @param connectionHandle The connection handle over over which connection
     * is taking place.
     */
    private void sendEvent(int eventType, ConnectionEvent event, Object connectionHandle)
    {
        log.debug("Event [" + event.toString() +
                "] send to all connection listeners");
        // Works on a snapshot of the list, so a listener that registers or removes listeners while
        // handling an event does not disturb this loop.
        Object[] localList = listenerList.toArray();
        if (null != connectionHandle)
        {
            event.setConnectionHandle(connectionHandle);
        }
        for (int i = 0; i < localList.length; i++)
        {
            ConnectionEventListener currentListener = null;
            try
            {
                currentListener = (ConnectionEventListener) localList[i];
            }
            catch (ClassCastException ccExp)
            {
                // An entry that is not a listener is logged and skipped, so the remaining
                // listeners still get the event.
                log.error("Invalid Event listener found.", ccExp);
                continue;
            }
            switch (eventType)
            {
                // Listeners run in the order they were added. An exception thrown by one listener
                // stops delivery to all the listeners after it.
                case ConnectionEvent.CONNECTION_CLOSED:
                    currentListener.connectionClosed(event);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_STARTED:
                    currentListener.localTransactionStarted(event);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_COMMITTED:
                    currentListener.localTransactionCommitted(event);
                    break;
                case ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK:
                    currentListener.localTransactionRolledback(event);
                    break;
                case ConnectionEvent.CONNECTION_ERROR_OCCURRED:
                    currentListener.connectionErrorOccurred(event);
                    break;
                default:
                    // An unknown event type throws only when at least one listener is registered;
                    // with an empty list it passes silently.
                    String msg = CommandServer.getCommandServerInstance().
                            getMessage("error.jca.scs.illegal-event-type",
                            new String[]{String.valueOf(eventType)}, null);
                    throw new IllegalArgumentException(msg);
            }//switch
        }//for
    }

	/**
	 * Called when a local transaction has been commited. This class sends this
	 * event to all registered listeners and does not know when this event has
	 * to be sent. This can be overridden to provide custom handling of these
	 * events.
	 * 
	 * @param connectionEvent
	 *            The local transaction commited event object that has to be
	 *            sent to the registered listeners.
	 */
	public void localTransactionCommitted(ConnectionEvent connectionEvent)
	{
		sendEvent(ConnectionEvent.LOCAL_TRANSACTION_COMMITTED, connectionEvent, null);
	}

	/**
	 * Called when a local transaction has been rolledback. This class sends
	 * this event to all registered listeners and does not know when this event
	 * has to be sent. This can be overridden to provide custom handling of
	 * these events.
	 * 
	 * @param connectionEvent
	 *            The local transaction rolledback event object that has to be
	 *            sent to the registered listeners.
	 */
	public void localTransactionRolledback(ConnectionEvent connectionEvent)
	{
		sendEvent(ConnectionEvent.LOCAL_TRANSACTION_ROLLEDBACK, connectionEvent, null);
	}

	/**
	 * Called when a local transaction has been started. This class sends this
	 * event to all registered listeners and does not know when this event has
	 * to be sent. This can be overriden to provide custom handling of these events.
	 * 
	 * @param connectionEvent
	 *            The local transaction started event object that has to be
	 *            sent to the registered listeners.
	 */
	public void localTransactionStarted(ConnectionEvent connectionEvent)
	{
		sendEvent(ConnectionEvent.LOCAL_TRANSACTION_STARTED, connectionEvent, null);
	}

	/**
	 * Adds a ConnectionEventListener to the list of listeners.
	 * 
	 * @param listener
	 *            The ConnectionEventListener that has to added to the list of
	 *            listeners.
	 */
	public void addConnectionEventListener(ConnectionEventListener listener)
	{
		listenerList.add(listener);
	}

	/**
	 * Removes a ConnectionEventListener from the list of listeners.
	 * 
	 * @param listener
	 *            The ConnectionEventListener that has to be removed from the
	 *            list of listeners.
	 */
	public void removeConnectionEventListener(ConnectionEventListener listener)
	{
		listenerList.remove(listener);
	}
}
