/*
 * Turns one layout into an object with a field per view, either by inflating it through the two
 * inflate overloads or by wrapping an existing tree with bind. Both inflate paths finish in bind,
 * so a layout that lacks a view, or gives it another class, fails during inflation rather than
 * later when a field is read. The constructor only stores references, which leaves bind as the one
 * place where presence and class are checked.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrotor.R;

import androidx.viewbinding.ViewBindings;

/**
 * Typed views of fragment_chemistry_pro_paywall, rooted at a ConstraintLayout. All twenty child
 * fields are required, and none may be null after bind.
 */
public final class ChemistryProPaywallBinding {
    /**
     * The inflated or given root itself, cast to ConstraintLayout by bind; getRoot returns this
     * same object.
     */
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Fields, constructor parameters and bind's lookups all follow the alphabetical order of the
     * ids, starting with benefits. Keeping a new view in that order keeps the three lists aligned.
     */
    @NonNull
    public final LinearLayout benefits;

    @NonNull
    public final TextView bullet1;

    @NonNull
    public final TextView bullet2;

    @NonNull
    public final TextView bullet3;

    @NonNull
    public final TextView bullet4;

    @NonNull
    public final TextView bullet5;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView conditions;

    /**
     * A LinearLayout, while errorMessage below is a Button; they are separate ids, and bind looks
     * up error first.
     */
    @NonNull
    public final LinearLayout error;

    @NonNull
    public final Button errorMessage;

    @NonNull
    public final LinearLayout loadingIndicator;

    /**
     * A LinearLayout, while bullet5 is a TextView; the point_5 and bullet_5 lookups are
     * independent of each other.
     */
    @NonNull
    public final LinearLayout point5;

    @NonNull
    public final TextView price;

    @NonNull
    public final LinearLayout productPurchase;

    @NonNull
    public final Button restore;

    @NonNull
    public final LinearLayout reviews;

    @NonNull
    public final Button subscribe;

    @NonNull
    public final TextView subscriptionUseFreeLimited;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * Parameters follow bind's lookup order. Many neighbours share a type (nine TextViews, six
     * LinearLayouts, three Buttons), so swapping two of them compiles but wires the wrong view.
     */
    public ChemistryProPaywallBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout benefits, @NonNull TextView bullet1, @NonNull TextView bullet2,
            @NonNull TextView bullet3, @NonNull TextView bullet4, @NonNull TextView bullet5,
            @NonNull ImageButton closeButton, @NonNull TextView conditions,
            @NonNull LinearLayout error, @NonNull Button errorMessage,
            @NonNull LinearLayout loadingIndicator, @NonNull LinearLayout point5,
            @NonNull TextView price, @NonNull LinearLayout productPurchase, @NonNull Button restore,
            @NonNull LinearLayout reviews, @NonNull Button subscribe,
            @NonNull TextView subscriptionUseFreeLimited, @NonNull TextView subtitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.benefits = benefits;
        this.bullet1 = bullet1;
        this.bullet2 = bullet2;
        this.bullet3 = bullet3;
        this.bullet4 = bullet4;
        this.bullet5 = bullet5;
        this.closeButton = closeButton;
        this.conditions = conditions;
        this.error = error;
        this.errorMessage = errorMessage;
        this.loadingIndicator = loadingIndicator;
        this.point5 = point5;
        this.price = price;
        this.productPurchase = productPurchase;
        this.restore = restore;
        this.reviews = reviews;
        this.subscribe = subscribe;
        this.subscriptionUseFreeLimited = subscriptionUseFreeLimited;
        this.subtitle = subtitle;
        this.title = title;
    }

    /**
     * Returns the root as a ConstraintLayout, the same reference as the rootView field.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with a null parent, so the root receives no layout parameters from a container and
     * stays detached until the caller adds it.
     */
    @NonNull
    public static ChemistryProPaywallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always calls the inflater with attachToRoot false and adds the root by hand when asked, so
     * the returned binding wraps the layout root itself rather than the parent. A null parent with
     * attachToParent true throws NullPointerException at addView.
     */
    @NonNull
    public static ChemistryProPaywallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_chemistry_pro_paywall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // When attachToParent is true the root is already inside parent at this point, so a
        // missing or mistyped child makes bind throw while the parent still holds the unbound
        // tree.
        return bind(root);
    }

    /**
     * Looks up all twenty views in field order and stops at the first null result, throwing a
     * NullPointerException with that resource name. Only one missing view is reported per call,
     * even if several are absent. The root must be a ConstraintLayout and each view must match its
     * cast.
     */
    @NonNull
    public static ChemistryProPaywallBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        // id carries the most recently tried id out of the block. For example, if closeButton and
        // title are both absent, the break happens at close_button, the seventh lookup, and title
        // is never tried.
        missingId: {
            id = R.id.benefits;
            // findChildViewById returns null when no descendant of rootView has the id, and the
            // check below turns that into a break.
            LinearLayout benefits = ViewBindings.findChildViewById(rootView, id);
            if (benefits == null) {
                break missingId;
            }

            id = R.id.bullet_1;
            TextView bullet1 = ViewBindings.findChildViewById(rootView, id);
            if (bullet1 == null) {
                break missingId;
            }

            id = R.id.bullet_2;
            TextView bullet2 = ViewBindings.findChildViewById(rootView, id);
            if (bullet2 == null) {
                break missingId;
            }

            id = R.id.bullet_3;
            TextView bullet3 = ViewBindings.findChildViewById(rootView, id);
            if (bullet3 == null) {
                break missingId;
            }

            id = R.id.bullet_4;
            TextView bullet4 = ViewBindings.findChildViewById(rootView, id);
            if (bullet4 == null) {
                break missingId;
            }

            id = R.id.bullet_5;
            TextView bullet5 = ViewBindings.findChildViewById(rootView, id);
            if (bullet5 == null) {
                break missingId;
            }

            id = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.conditions;
            TextView conditions = ViewBindings.findChildViewById(rootView, id);
            if (conditions == null) {
                break missingId;
            }

            id = R.id.error;
            LinearLayout error = ViewBindings.findChildViewById(rootView, id);
            if (error == null) {
                break missingId;
            }

            id = R.id.error_message;
            // Declared as Button, so a layout that puts a non-Button view at error_message fails
            // here with ClassCastException rather than at the null check.
            Button errorMessage = ViewBindings.findChildViewById(rootView, id);
            if (errorMessage == null) {
                break missingId;
            }

            id = R.id.loading_indicator;
            LinearLayout loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.point_5;
            LinearLayout point5 = ViewBindings.findChildViewById(rootView, id);
            if (point5 == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.product_purchase;
            LinearLayout productPurchase = ViewBindings.findChildViewById(rootView, id);
            if (productPurchase == null) {
                break missingId;
            }

            id = R.id.restore;
            Button restore = ViewBindings.findChildViewById(rootView, id);
            if (restore == null) {
                break missingId;
            }

            id = R.id.reviews;
            LinearLayout reviews = ViewBindings.findChildViewById(rootView, id);
            if (reviews == null) {
                break missingId;
            }

            id = R.id.subscribe;
            Button subscribe = ViewBindings.findChildViewById(rootView, id);
            if (subscribe == null) {
                break missingId;
            }

            id = R.id.subscription_use_free_limited;
            TextView subscriptionUseFreeLimited = ViewBindings.findChildViewById(rootView, id);
            if (subscriptionUseFreeLimited == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The root cast runs only after all twenty lookups succeed, so a tree rooted in
            // another layout class fails with ClassCastException instead of a missing-view
            // message.
            return new ChemistryProPaywallBinding((ConstraintLayout) rootView, benefits, bullet1,
                    bullet2, bullet3, bullet4, bullet5, closeButton, conditions, error, errorMessage,
                    loadingIndicator, point5, price, productPurchase, restore, reviews, subscribe,
                    subscriptionUseFreeLimited, subtitle, title);
        }
        // Reached only by a break. The message names the resource as package:id/entry, ending in
        // id/close_button in the case traced above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
