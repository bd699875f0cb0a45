/*
 * Inflates or binds a layout rooted at a LinearLayout and exposes its RecyclerView and SearchView.
 * Both inflate overloads end in bind, which throws when either child is missing.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotor.R;

import androidx.viewbinding.ViewBindings;

public final class ChemicalElementSearchBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RecyclerView answers;

    @NonNull
    public final SearchView input;

    public ChemicalElementSearchBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView answers,
            @NonNull SearchView input) {
        this.rootView = rootView;
        this.answers = answers;
        this.input = input;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so no layout parameters are generated for the root and nothing is
     * attached.
     */
    @NonNull
    public static ChemicalElementSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes parent to the inflater only so the root gets matching layout parameters, then adds
     * the view itself when asked. attachToParent true with a null parent fails with
     * NullPointerException at addView.
     */
    @NonNull
    public static ChemicalElementSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chemical_element_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up answers before input, so if both are missing the message names answers. The root
     * must be a LinearLayout or the cast throws.
     */
    @NonNull
    public static ChemicalElementSearchBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.answers;
            RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
            if (answers == null) {
                break missingId;
            }

            id = R.id.input;
            SearchView input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            return new ChemicalElementSearchBinding((LinearLayout) rootView, answers, input);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
