/*
 * Holds typed references to four required children of a ConstraintLayout root. They are filled in
 * by bind, which looks each one up by id in a fixed order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrotor.R;
import com.elrotor.views.BohrModelView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class BohrModelBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final BohrModelView bohrModel;

    @NonNull
    public final TextView electronConfiguration;

    @NonNull
    public final TextView electronConfigurationLong;

    @NonNull
    public final FloatingActionButton playPauseButton;

    /**
     * Stores the five references unchecked; only bind makes sure they are present and of the right
     * class.
     */
    public BohrModelBinding(@NonNull ConstraintLayout root, @NonNull BohrModelView bohrModel,
            @NonNull TextView electronConfiguration, @NonNull TextView electronConfigurationLong,
            @NonNull FloatingActionButton playPauseButton) {
        this.root = root;
        this.bohrModel = bohrModel;
        this.electronConfiguration = electronConfiguration;
        this.electronConfigurationLong = electronConfigurationLong;
        this.playPauseButton = playPauseButton;
    }

    /**
     * Takes an already inflated root. A child found under an id but of another class, such as a
     * plain View at the bohr_model id, fails with ClassCastException when assigned. A root that is
     * not a ConstraintLayout fails at the final cast.
     */
    @NonNull
    public static BohrModelBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.bohr_model;
            BohrModelView bohrModel = ViewBindings.findChildViewById(rootView, id);
            if (bohrModel == null) {
                break missingId;
            }

            id = R.id.electron_configuration;
            TextView electronConfiguration = ViewBindings.findChildViewById(rootView, id);
            if (electronConfiguration == null) {
                break missingId;
            }

            id = R.id.electron_configuration_long;
            TextView electronConfigurationLong = ViewBindings.findChildViewById(rootView, id);
            if (electronConfigurationLong == null) {
                break missingId;
            }

            id = R.id.play_pause_button;
            FloatingActionButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playPauseButton == null) {
                break missingId;
            }

            return new BohrModelBinding((ConstraintLayout) rootView, bohrModel,
                    electronConfiguration, electronConfigurationLong, playPauseButton);
        }
        // Reached only by a break; id then holds the last id assigned, which is the one whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
