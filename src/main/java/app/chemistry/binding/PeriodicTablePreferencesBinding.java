/*
 * Gives typed access to the controls of the fragment_periodic_table_preferences layout: three
 * Spinners, two Buttons and one CheckBox under a LinearLayout root. The single-argument inflate
 * forwards to the three-argument one with no parent, and that one inflates the layout and passes
 * its root to bind. bind resolves each control in turn and constructs the binding, and getRoot
 * returns the root for the caller to display.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.elrotor.R;

public final class PeriodicTablePreferencesBinding {

    public final LinearLayout rootView;

    /**
     * The three Spinner fields are bound from color_scheme, elements_grouping and layout_picker;
     * bind casts each found view to Spinner.
     */
    public final Spinner colorScheme;

    public final Button egeStyleButton;

    /**
     * The only CheckBox here, cast from the view under electron_configuration_checkbox.
     */
    public final CheckBox electronConfigurationCheckbox;

    public final Spinner elementsGrouping;

    public final Spinner layoutPicker;

    public final Button resetStyleButton;

    /**
     * Stores the given references without checks; bind passes the constructor only views it has
     * already found to be non-null.
     */
    public PeriodicTablePreferencesBinding(
        LinearLayout rootView,
        Spinner colorScheme,
        Button egeStyleButton,
        CheckBox electronConfigurationCheckbox,
        Spinner elementsGrouping,
        Spinner layoutPicker,
        Button resetStyleButton
    ) {
        this.rootView = rootView;
        this.colorScheme = colorScheme;
        this.egeStyleButton = egeStyleButton;
        this.electronConfigurationCheckbox = electronConfigurationCheckbox;
        this.elementsGrouping = elementsGrouping;
        this.layoutPicker = layoutPicker;
        this.resetStyleButton = resetStyleButton;
    }

    /**
     * Checks the children in a fixed order and stops at the first one for which ViewBindings.findChildViewById returns
     * null. id then holds that child's id, so the message names exactly the absent view, e.g.
     * "Missing required view with ID: <package>:id/ege_style_button". The root must be a
     * LinearLayout, or the cast throws ClassCastException.
     */
    public static PeriodicTablePreferencesBinding bind(View view) {
        // Unassigned at declaration; the block's first statement assigns it, so it is definitely
        // assigned when the throw is reached.
        int id;
        missingId:
        {
            id = R.id.color_scheme;
            var colorScheme = (Spinner) ViewBindings.findChildViewById(view, R.id.color_scheme);
            if (colorScheme != null) {
                // Each reassignment comes just before its lookup, so, for example, with
                // color_scheme through elements_grouping present and layout_picker absent, id
                // holds R.id.layout_picker at the throw.
                id = R.id.ege_style_button;
                var egeStyleButton = (Button) ViewBindings.findChildViewById(view, R.id.ege_style_button);
                if (egeStyleButton != null) {
                    id = R.id.electron_configuration_checkbox;
                    var electronConfigurationCheckbox = (CheckBox) ViewBindings.findChildViewById(view, R.id.electron_configuration_checkbox);
                    if (electronConfigurationCheckbox != null) {
                        id = R.id.elements_grouping;
                        var elementsGrouping = (Spinner) ViewBindings.findChildViewById(view, R.id.elements_grouping);
                        if (elementsGrouping != null) {
                            id = R.id.layout_picker;
                            var layoutPicker = (Spinner) ViewBindings.findChildViewById(view, R.id.layout_picker);
                            if (layoutPicker != null) {
                                id = R.id.reset_style_button;
                                var resetStyleButton = (Button) ViewBindings.findChildViewById(view, R.id.reset_style_button);
                                if (resetStyleButton != null) {
                                    // Every control must be present before the constructor is
                                    // reached, so every field of a returned binding is non-null.
                                    return new PeriodicTablePreferencesBinding((LinearLayout) view, colorScheme, egeStyleButton, electronConfigurationCheckbox, elementsGrouping, layoutPicker, resetStyleButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With a null parent the inflater builds no layout params for the root, and nothing is
     * attached, so the caller places the returned root itself.
     */
    public static PeriodicTablePreferencesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PeriodicTablePreferencesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching the view itself, so it returns the inflated root
        // rather than parent; adding it afterwards happens only when attachToParent is true and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_periodic_table_preferences, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the same LinearLayout that bind cast and stored.
     */
    public LinearLayout getRoot() {
        return rootView;
    }
}
