package app.compat;

import app.pool.a_2;

public interface BackProgressListener {


    /**
     * Progress and final invocation; start and cancel are in BackStateListener.
     */
    void onBackProgressed(a_2 backEvent);


    void onBackInvoked(a_2 backEvent);

}
