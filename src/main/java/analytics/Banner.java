package analytics;

import android.view.View;

/**
 * Displayable ad banner: a name, its view, a way to show it, and cleanup through onDestroy.
 */
public interface Banner {
    String getName();
    View getView();
    void show();

    void onDestroy();
}
