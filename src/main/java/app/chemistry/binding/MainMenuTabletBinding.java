/*
 * Wraps the ListView root of the main_menu_tablet layout in a typed holder; both inflate overloads
 * build the view tree and end in bind, which wraps it.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.elrotor.R;

public final class MainMenuTabletBinding {

    public final ListView rootView;

    public MainMenuTabletBinding(ListView rootView) {
        this.rootView = rootView;
    }

    /**
     * A null view fails with a NullPointerException whose message is "rootView", and any view that
     * is not a ListView fails the cast with ClassCastException.
     */
    public static MainMenuTabletBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new MainMenuTabletBinding((ListView) view);
    }

    public static MainMenuTabletBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MainMenuTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.main_menu_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public ListView getRoot() {
        return rootView;
    }
}
