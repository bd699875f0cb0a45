/*
 * Exposes the single value TextView of the molar_mass_request layout under its FrameLayout root;
 * inflate builds the view tree and bind checks for the child before casting the root.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elrotor.R;

public final class MolarMassRequestBinding {

    public final FrameLayout rootView;

    public final TextView valueView;

    public MolarMassRequestBinding(FrameLayout rootView, TextView valueView) {
        this.rootView = rootView;
        this.valueView = valueView;
    }

    public static MolarMassRequestBinding bind(View view) {
        var id = R.id.value;
        var valueView = (TextView) ViewBindings.findChildViewById(view, R.id.value);
        // getResourceName turns the id into its full name, so an absent child gives "Missing
        // required view with ID: <package>:id/value".
        if (valueView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new MolarMassRequestBinding((FrameLayout) view, valueView);
    }

    public static MolarMassRequestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.molar_mass_request, parent, false);
        // With attachToParent true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public FrameLayout getRoot() {
        return rootView;
    }
}
