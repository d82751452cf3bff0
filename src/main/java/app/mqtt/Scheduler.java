package app.mqtt;

import comms.ClientComms;

/**
 * Scheduler bound to a ClientComms through init; schedule takes a delay.
 */
public interface Scheduler {

    void start();
    void stop();
    void init(ClientComms client);

    /**
     * Schedules the next run.
     * @param scheduleAt delay before the next run
     */
    void schedule(long scheduleAt);
}
