package app.mqtt;

/**
 * Completion callbacks for async actions; ReconnectListener implements them to drive reconnection.
 */
public interface ActionListener2
{
    /**
     * Invoked when the action has completed successfully.
     * @param asyncActionToken associated with the completed action
     */
    void onSuccess(ApiResponse asyncActionToken);

    /**
     * Invoked when the action has failed.
     * @param asyncActionToken associated with the failed action
     * @param exception cause of the failure
     */
    void onFailure(ApiResponse asyncActionToken, Throwable exception);
}
