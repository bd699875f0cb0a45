/*
 * Exposes the text TextView of the molar_mass_title layout under its LinearLayout root; inflate
 * builds the view tree and bind checks for the child before casting the root.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotor.R;

public final class MolarMassTitleBinding {

    public final LinearLayout rootView;

    public final TextView textView;

    public MolarMassTitleBinding(LinearLayout rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    public static MolarMassTitleBinding bind(View view) {
        var id = R.id.text;
        var textView = (TextView) ViewBindings.findChildViewById(view, R.id.text);
        // An absent child is reported by its full resource name, such as "<package>:id/text",
        // taken from the id assigned just above.
        if (textView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return new MolarMassTitleBinding((LinearLayout) view, textView);
    }

    public static MolarMassTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here, so the returned view is the layout's own root;
        // attaching happens afterwards and only on request.
        View root = inflater.inflate(R.layout.molar_mass_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
