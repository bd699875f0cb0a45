/*
 * Defines a closeable store that persists events under an o_2 context as StoredEvent records,
 * reads or deletes them in bulk, and keeps a next-call time for each context.
 */
package app.events;

import java.io.Closeable;

import m4.i_2;
import m4.o_2;

public interface EventStore extends Closeable {

    StoredEvent persist(o_2 context, i_2 event);
    Iterable<StoredEvent> loadEventsFor(o_2 context);
    Iterable<StoredEvent> loadAllEvents();
    void deleteEvents(Iterable<StoredEvent> events);
    boolean hasEvents(o_2 context);
    long getNextCallTime(o_2 context);
    void setNextCallTime(o_2 context, long millis);
    int cleanUp();
    void markFailed(Iterable<StoredEvent> events);
}
