package app.io;

import java.io.Closeable;

import u7.e_2;

public abstract class IoUtils {

    // Closes the closeable; a failure while closing is added as suppressed to the given exception.
    public static final void closeSuppressing(
        Closeable closeable,
        Throwable exception
    ) {
        if (closeable == null) {
            return;
        } else {
            // With no pending exception, a close failure propagates, even a checked one.
            if (exception == null) {
                try {
                    closeable.close();
                } catch (Throwable e) {
                    throw rethrowUnchecked(e);
                }
            } else {
                try {
                    closeable.close();
                } catch (Throwable e) {
                    e_2.a(exception, e);
                }
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Never returns; the RuntimeException return type lets callers write throw, and T is
        // inferred as unchecked so nothing must be declared.
        throw (T) thrown;
    }
}
