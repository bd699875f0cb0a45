/*
 * Schedules named jobs after a delay in milliseconds and exposes a runner.
 */
package app.events;

import p4.a_2;
import p4.c_2;

public interface Scheduler {

    void scheduleJob(long delayMs, c_2.b_2 callback, String jobName);
    a_2 getRunner();

    void shutdown();
}
