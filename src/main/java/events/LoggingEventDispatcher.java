/*
 * Implements EventSink by only writing each event's URL and params to the debug log.
 */
package events;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoggingEventDispatcher implements EventSink {

    public static final Logger logger = LoggerFactory.getLogger(LoggingEventDispatcher.class);

    @Override
    public void dispatch(DispatchedEvent event) {
        logger.debug("Called dispatchEvent with URL: {} and params: {}", event.getUrl(), event.getParams());
    }
}
