/*
 * Holds a connection target together with its listener; both fields are public, set by the
 * constructor but writable directly afterwards.
 */
package app.mqtt;

import core.ConnectionTarget;

public class ConnectionState
{
    public ConnectionTarget getTarget() {
        return target;
    }

    public ConnectionListener getListener() {
        return listener;
    }

    public ConnectionTarget target;
    public ConnectionListener listener;

    public ConnectionState(ConnectionTarget target, ConnectionListener listener)
    {
        this.target = target;
        this.listener = listener;
    }
}
