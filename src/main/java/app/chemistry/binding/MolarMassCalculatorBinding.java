/*
 * Holds typed references to seven required children of a ConstraintLayout root, built by bind from
 * a tree the caller has already inflated; the class itself does no inflation. bind checks each
 * child in a fixed order and throws a NullPointerException naming the first absent id.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrotor.R;

import androidx.viewbinding.ViewBindings;

public final class MolarMassCalculatorBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button calculateButton;

    /**
     * A LinearLayout, not a text view; the field of the same name in the paywall binding is a
     * Button, so the two are not interchangeable.
     */
    @NonNull
    public final LinearLayout errorMessage;

    @NonNull
    public final Button example;

    @NonNull
    public final LinearLayout inputWrapper;

    @NonNull
    public final AppCompatEditText molarMassInput;

    @NonNull
    public final ListView molarMassResult;

    @NonNull
    public final LinearLayout placeholder;

    /**
     * Stores the eight references without checks; bind is what makes sure each one is present.
     */
    public MolarMassCalculatorBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button calculateButton, @NonNull LinearLayout errorMessage,
            @NonNull Button example, @NonNull LinearLayout inputWrapper,
            @NonNull AppCompatEditText molarMassInput, @NonNull ListView molarMassResult,
            @NonNull LinearLayout placeholder) {
        this.rootView = rootView;
        this.calculateButton = calculateButton;
        this.errorMessage = errorMessage;
        this.example = example;
        this.inputWrapper = inputWrapper;
        this.molarMassInput = molarMassInput;
        this.molarMassResult = molarMassResult;
        this.placeholder = placeholder;
    }

    @NonNull
    public static MolarMassCalculatorBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            // Unlike the other ids here, this one is spelled in camel case, and the field name
            // matches it.
            id = R.id.calculateButton;
            Button calculateButton = ViewBindings.findChildViewById(rootView, id);
            if (calculateButton == null) {
                break missingId;
            }

            id = R.id.error_message;
            LinearLayout errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.example;
            Button example = ViewBindings.findChildViewById(rootView, id);
            if (example == null) {
                break missingId;
            }

            id = R.id.input_wrapper;
            LinearLayout inputWrapper = ViewBindings.findChildViewById(rootView, id);
            if (inputWrapper == null) {
                break missingId;
            }

            id = R.id.molar_mass_input;
            // Declared as AppCompatEditText, so a view under molar_mass_input whose class is
            // neither AppCompatEditText nor a subclass fails here with ClassCastException.
            AppCompatEditText molarMassInput = ViewBindings.findChildViewById(rootView, id);
            if (molarMassInput == null) {
                break missingId;
            }

            id = R.id.molar_mass_result;
            ListView molarMassResult = ViewBindings.findChildViewById(rootView, id);
            if (molarMassResult == null) {
                break missingId;
            }

            id = R.id.placeholder;
            LinearLayout placeholder = ViewBindings.findChildViewById(rootView, id);
            if (placeholder == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeed. The root is cast last, so a root that
            // is not a ConstraintLayout is reported as ClassCastException, not as a missing view.
            return new MolarMassCalculatorBinding((ConstraintLayout) rootView, calculateButton,
                    errorMessage, example, inputWrapper, molarMassInput, molarMassResult,
                    placeholder);
        }
        // id holds the failing lookup's id here. With example and placeholder both absent, the
        // message names example, the third lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
