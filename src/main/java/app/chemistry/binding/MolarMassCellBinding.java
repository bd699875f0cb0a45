/*
 * Gives typed access to the key and value TextViews of the molar_mass_cell layout under its
 * LinearLayout root; inflate builds the view tree and passes it to bind, which must find both
 * children before it constructs the binding.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotor.R;

public final class MolarMassCellBinding {

    public final LinearLayout rootView;

    public final TextView keyView;

    public final TextView valueView;

    public MolarMassCellBinding(LinearLayout rootView, TextView keyView, TextView valueView) {
        this.rootView = rootView;
        this.keyView = keyView;
        this.valueView = valueView;
    }

    public static MolarMassCellBinding bind(View view) {
        int id;
        missingId:
        {
            // id is set before each lookup, so when one returns null the throw below names that
            // child; key is checked before value, so if both are absent the message names key.
            id = R.id.key;
            var keyView = (TextView) ViewBindings.findChildViewById(view, R.id.key);
            if (keyView != null) {
                id = R.id.value;
                var valueView = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                if (valueView != null) {
                    return new MolarMassCellBinding((LinearLayout) view, keyView, valueView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static MolarMassCellBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false here lets parent only supply layout params, so inflate returns the
        // layout's own root for bind; attaching then needs a non-null parent.
        View root = inflater.inflate(R.layout.molar_mass_cell, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
