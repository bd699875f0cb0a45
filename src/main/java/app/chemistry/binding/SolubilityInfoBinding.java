/*
 * Wraps the ScrollView root of the fragment_solubility_info layout; both inflate overloads end in
 * bind, which only null-checks and casts the root, since no child views are looked up.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.elrotor.R;

public final class SolubilityInfoBinding {

    public final ScrollView rootView;

    public SolubilityInfoBinding(ScrollView rootView) {
        this.rootView = rootView;
    }

    /**
     * A view that is not a ScrollView fails the cast with ClassCastException.
     */
    public static SolubilityInfoBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new SolubilityInfoBinding((ScrollView) view);
    }

    /**
     * Inflates with no parent and no attaching, so the caller places the returned root.
     */
    public static SolubilityInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SolubilityInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_solubility_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ScrollView getRoot() {
        return rootView;
    }
}
