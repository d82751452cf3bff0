/*
 * Reacts to the result of a reconnect attempt for its owning AsyncClient: success logs, clears the
 * comms resting flag and ends the reconnect cycle, while failure logs, grows the shared delay and
 * reschedules.
 */
package app.mqtt;

public class ReconnectListener implements ActionListener2
{
    public final AsyncClient owner;

    public ReconnectListener(AsyncClient client)
    {
        this.owner = client;
    }

    @Override
    public void onSuccess(ApiResponse asyncActionToken)
    {
        AsyncClient.getLogger().log(AsyncClient.getClassName(), "attemptReconnect", "501", new Object[] {asyncActionToken.getClient().getClientId()});
        owner.comms.setResting(false);
        AsyncClient.stopReconnectCycle(owner);
    }

    @Override
    public void onFailure(ApiResponse asyncActionToken, Throwable exception)
    {
        AsyncClient.getLogger().log(AsyncClient.getClassName(), "attemptReconnect", "502", new Object[] {asyncActionToken.getClient().getClientId()});
        // Double the delay until it reaches the cap
        if (AsyncClient.getReconnectDelay() < 128000)
            AsyncClient.setReconnectDelay(AsyncClient.getReconnectDelay()*2);

        // The cap is checked before doubling, so the delay can pass 128000: 100000 becomes 200000
        // and then stays there.
        AsyncClient.rescheduleReconnect(owner, AsyncClient.getReconnectDelay());

    }

}
