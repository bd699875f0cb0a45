package android.app.job;

import android.annotation.NonNull;
import android.content.ComponentName;
import android.os.Parcelable;
import android.os.PersistableBundle;

/**
 * Loading this class for use throws NoClassDefFoundError, so these native methods can never
 * actually be called.
 */
public class JobInfo implements Parcelable {

    // Stub: the class cannot be initialized; the if keeps the initializer able to complete normally.
    static {
        if (true) {
            throw new NoClassDefFoundError();
        }
    }


    public native int getId();

    @NonNull
    public native PersistableBundle getExtras();

    @NonNull
    public native ComponentName getService();

    public native boolean isPeriodic();

}
