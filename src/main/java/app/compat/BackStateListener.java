package app.compat;

import app.pool.a_2;

public interface BackStateListener {

    /**
     * Both callbacks take the same a_2 type as BackProgressListener.
     */
    void onBackStarted(a_2 backEvent);

    void onBackCancelled(a_2 backEvent);

}
