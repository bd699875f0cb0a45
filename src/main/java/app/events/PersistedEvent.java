/*
 * Holds an event id, its transport context and the event as an immutable StoredEvent. The
 * constructor rejects a null context or event, and equality, hashing and toString are built from
 * these three fields.
 */
package app.events;

import m4.i_2;
import m4.o_2;

public final class PersistedEvent extends StoredEvent {
    public final long eventId;
    public final o_2 transportContext;
    public final i_2 event;

    public PersistedEvent(long eventId, o_2 transportContext, i_2 event) {
        this.eventId = eventId;
        // The context is checked before the event, so when both are null the message names
        // transportContext.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        } else {
            this.transportContext = transportContext;
            if (event == null) {
                throw new NullPointerException("Null event");
            } else {
                this.event = event;
            }
        }
    }

    @Override
    public i_2 getEvent() {
        return this.event;
    }

    @Override
    public long getId() {
        return this.eventId;
    }

    @Override
    public o_2 getTransportContext() {
        return this.transportContext;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof StoredEvent) {
            StoredEvent that = (StoredEvent)o;
            return this.eventId == that.getId() && this.transportContext.equals(that.getTransportContext()) && this.event.equals(that.getEvent());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        long h = 1L;
        h *= 1000003L;
        // Folds the 64-bit id by XOR-ing its high half into its low half before the next multiply
        // by 1000003.
        h ^= this.eventId >>> 32 ^ this.eventId;
        h *= 1000003L;
        h ^= (long)this.transportContext.hashCode();
        h *= 1000003L;
        return (int)(h ^ (long)this.event.hashCode());
    }

    @Override
    public String toString() {
        return "PersistedEvent{id=" + this.eventId + ", transportContext=" + this.transportContext + ", event=" + this.event + "}";
    }
}
