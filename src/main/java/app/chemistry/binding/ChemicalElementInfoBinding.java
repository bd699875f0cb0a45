/*
 * Gives typed references to the element detail views: bind casts the given root to ScrollView and
 * resolves each child by id through find. It has no inflate method, so the caller inflates the
 * layout and passes its root to bind.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

/**
 * Binds the element details (activity_chemical_element_info): a ScrollView root with the element's
 * icon (symbol, name, the counts of protons, electrons and neutrons), its photo button and the
 * container of its value rows.
 */
public final class ChemicalElementInfoBinding {

    public final ScrollView root;

    public final FrameLayout iconContainer;

    public final TextView title;

    public final TextView titleOverlay;

    public final TextView subtitle;

    public final TextView normalizedShell;

    public final TextView occupiedElectrons;

    public final TextView freeElectrons;

    public final ImageButton image;

    public final LinearLayout values;

    private ChemicalElementInfoBinding(ScrollView root, FrameLayout iconContainer, TextView title,
            TextView titleOverlay, TextView subtitle, TextView normalizedShell, TextView occupiedElectrons,
            TextView freeElectrons, ImageButton image, LinearLayout values) {
        this.root = root;
        this.iconContainer = iconContainer;
        this.title = title;
        this.titleOverlay = titleOverlay;
        this.subtitle = subtitle;
        this.normalizedShell = normalizedShell;
        this.occupiedElectrons = occupiedElectrons;
        this.freeElectrons = freeElectrons;
        this.image = image;
        this.values = values;
    }

    /** Throws NullPointerException naming the first id that the view does not hold. */
    @NonNull
    public static ChemicalElementInfoBinding bind(@NonNull View rootView) {
        // Java evaluates the arguments left to right. A root that is not a ScrollView therefore
        // throws ClassCastException before any lookup runs. After that the ids are tried from
        // icon_container to values, and the first missing one in that order is the one reported.
        return new ChemicalElementInfoBinding((ScrollView) rootView,
                find(rootView, R.id.icon_container), find(rootView, R.id.title),
                find(rootView, R.id.title_overlay), find(rootView, R.id.subtitle),
                find(rootView, R.id.normalized_shell), find(rootView, R.id.occupied_electrons),
                find(rootView, R.id.free_electrons), find(rootView, R.id.image), find(rootView, R.id.values));
    }

    /**
     * T is inferred at each call from the constructor parameter it fills, so one helper serves
     * FrameLayout, TextView, ImageButton and LinearLayout. getResourceName is called only on
     * failure, to put the id's name in the message.
     */
    private static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return view;
    }
}
