/*
 * Inflates or binds a layout whose root is a ScrollView and exposes ten TextViews from it. Both
 * inflate overloads inflate the same layout and pass the root to bind, which looks up the ten ids
 * in a fixed order and throws a NullPointerException naming the first one that is absent. The
 * fields are final and set once by the constructor, so an instance keeps referring to the tree it
 * was bound to.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elrotor.R;

import androidx.viewbinding.ViewBindings;

public final class PeriodicTableInfoBinding {
    /**
     * The ScrollView root itself, never looked up by id; getRoot returns it.
     */
    @NonNull
    public final ScrollView rootView;

    @NonNull
    public final TextView elementActinoids;

    @NonNull
    public final TextView elementAlkaliMetals;

    @NonNull
    public final TextView elementAlkalineEarthMetal;

    @NonNull
    public final TextView elementHalogen;

    @NonNull
    public final TextView elementLantanoids;

    @NonNull
    public final TextView elementMetaloid;

    @NonNull
    public final TextView elementNobelHase;

    @NonNull
    public final TextView elementOtherNonMetal;

    @NonNull
    public final TextView elementPostTransitionMetal;

    @NonNull
    public final TextView elementTransitionMetal;

    /**
     * Ten TextView parameters of the same type follow the field order, so swapping two arguments
     * compiles but silently binds the wrong text view. bind passes them in matching order.
     */
    public PeriodicTableInfoBinding(@NonNull ScrollView rootView,
            @NonNull TextView elementActinoids, @NonNull TextView elementAlkaliMetals,
            @NonNull TextView elementAlkalineEarthMetal, @NonNull TextView elementHalogen,
            @NonNull TextView elementLantanoids, @NonNull TextView elementMetaloid,
            @NonNull TextView elementNobelHase, @NonNull TextView elementOtherNonMetal,
            @NonNull TextView elementPostTransitionMetal,
            @NonNull TextView elementTransitionMetal) {
        this.rootView = rootView;
        this.elementActinoids = elementActinoids;
        this.elementAlkaliMetals = elementAlkaliMetals;
        this.elementAlkalineEarthMetal = elementAlkalineEarthMetal;
        this.elementHalogen = elementHalogen;
        this.elementLantanoids = elementLantanoids;
        this.elementMetaloid = elementMetaloid;
        this.elementNobelHase = elementNobelHase;
        this.elementOtherNonMetal = elementOtherNonMetal;
        this.elementPostTransitionMetal = elementPostTransitionMetal;
        this.elementTransitionMetal = elementTransitionMetal;
    }

    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout parameters are generated for the ScrollView root and
     * nothing is attached.
     */
    @NonNull
    public static PeriodicTableInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater only for layout parameters and attaches the root by hand.
     * attachToParent true needs a non-null parent, or addView throws NullPointerException.
     */
    @NonNull
    public static PeriodicTableInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_periodic_table_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true the root is already inside parent before bind runs, so a
        // failing bind leaves it attached.
        return bind(root);
    }

    /**
     * Expects a ScrollView root. Each id is searched among the root's descendants, and an id found
     * on a view that is not a TextView throws ClassCastException at its assignment.
     */
    @NonNull
    public static PeriodicTableInfoBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // id is reassigned before every lookup, so on a break it names the failed one. With
        // element_halogen and element_metaloid both missing, the fourth lookup breaks and only
        // halogen is reported.
        missingId: {
            id = R.id.element_actinoids;
            TextView elementActinoids = ViewBindings.findChildViewById(rootView, id);
            if (elementActinoids == null) {
                break missingId;
            }

            id = R.id.element_alkali_metals;
            TextView elementAlkaliMetals = ViewBindings.findChildViewById(rootView, id);
            if (elementAlkaliMetals == null) {
                break missingId;
            }

            id = R.id.element_alkaline_earth_metal;
            TextView elementAlkalineEarthMetal = ViewBindings.findChildViewById(rootView, id);
            if (elementAlkalineEarthMetal == null) {
                break missingId;
            }

            id = R.id.element_halogen;
            TextView elementHalogen = ViewBindings.findChildViewById(rootView, id);
            if (elementHalogen == null) {
                break missingId;
            }

            id = R.id.element_lantanoids;
            TextView elementLantanoids = ViewBindings.findChildViewById(rootView, id);
            if (elementLantanoids == null) {
                break missingId;
            }

            id = R.id.element_metaloid;
            TextView elementMetaloid = ViewBindings.findChildViewById(rootView, id);
            if (elementMetaloid == null) {
                break missingId;
            }

            id = R.id.element_nobel_hase;
            TextView elementNobelHase = ViewBindings.findChildViewById(rootView, id);
            if (elementNobelHase == null) {
                break missingId;
            }

            id = R.id.element_other_non_metal;
            TextView elementOtherNonMetal = ViewBindings.findChildViewById(rootView, id);
            if (elementOtherNonMetal == null) {
                break missingId;
            }

            id = R.id.element_post_transition_metal;
            TextView elementPostTransitionMetal = ViewBindings.findChildViewById(rootView, id);
            if (elementPostTransitionMetal == null) {
                break missingId;
            }

            id = R.id.element_transition_metal;
            TextView elementTransitionMetal = ViewBindings.findChildViewById(rootView, id);
            if (elementTransitionMetal == null) {
                break missingId;
            }

            // The ScrollView cast runs last, only after all ten TextViews have been found.
            return new PeriodicTableInfoBinding((ScrollView) rootView, elementActinoids,
                    elementAlkaliMetals, elementAlkalineEarthMetal, elementHalogen,
                    elementLantanoids, elementMetaloid, elementNobelHase, elementOtherNonMetal,
                    elementPostTransitionMetal, elementTransitionMetal);
        }
        // Reached only by a break out of the block; getResourceName renders the id as
        // package:id/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
