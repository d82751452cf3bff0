package app.mqtt;

/**
 * Callback for arriving messages; it may throw to signal that handling failed.
 */
public interface MessageHandler {

    /**
     * Invoked when a message arrives on a topic.
     * @param topic name of the topic the message was published to
     * @param message the actual message.
     * @throws Exception if handling the message failed
     */
    void messageArrived(String topic, Message message) throws Exception;
}
