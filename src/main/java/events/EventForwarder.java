/*
 * Turns each RawEvent into one DispatchedEvent with EventConverter and hands that same object
 * first to the callback, then to the sink.
 */
package events;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import eventdata.EventConverter;
import eventdata.RawEvent;

import callbacks.EventCallback;

/**
 * Converts raw events, passes them to the optional EventCallback and dispatches them to the EventSink.
 */
public class EventForwarder implements EventListener {
    public static final Logger logger = LoggerFactory.getLogger(EventForwarder.class);

    public final EventSink dispatcher;
    public final EventCallback callback;

    public EventForwarder(EventSink dispatcher, EventCallback callback) {
        this.dispatcher = dispatcher;
        this.callback = callback;
    }

    @Override
    public void onEvent(RawEvent rawEvent) {
        final DispatchedEvent event = EventConverter.convert(rawEvent);

        // A null callback is skipped. An exception the callback throws is not caught, so it leaves
        // onEvent before dispatch runs, whereas dispatch failures are only logged.
        if (null != callback) callback.handle(event);

        try {
            dispatcher.dispatch(event);
        } catch (Exception ex) {
            logger.error("Error dispatching event: {}", event, ex);
        }
    }
}
