package events;

import eventdata.RawEvent;

/**
 * Interface for types that are able to receive {@link RawEvent}.
 *
 */
public interface EventListener {

    /**
     * Receives one raw event. Implementations define what happens next.
     */
    void onEvent(RawEvent rawEvent);

}
