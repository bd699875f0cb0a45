/*
 * Resolves twenty-one child views of a menu whose root is a ScrollView into typed public fields.
 * Callers inflate the layout themselves and pass its root to bind, which looks up every child by
 * id in a fixed order. bind constructs the binding only when all lookups succeed, and otherwise
 * throws a NullPointerException naming the first child it could not find. The fields are final and
 * set once in the constructor, so one instance always refers to the same views.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrotor.R;

public final class MoreMenuBinding {

    public final ScrollView rootView;

    /**
     * The nine Buttons that follow are bound from button_* ids, and some field names differ from
     * their ids: electronegativityButton comes from button_electronegtivity_of_element and
     * molecularWeightButton from button_molecular_weight_of_organic_substances.
     */
    public final Button acidsAndSaltsListButton;

    public final Button acidsStrengthsButton;

    public final Button electronegativityButton;

    public final Button molecularWeightButton;

    public final Button otherAppsButton;

    public final Button reactivitySeriesButton;

    public final Button standardElectrodePotentialsButton;

    public final Button standardReductionPotentialsButton;

    public final Button verimTebeButton;

    /**
     * Typed as LinearLayout, so the view under chemistry_pro_section must be one, or the cast in
     * bind throws ClassCastException.
     */
    public final LinearLayout chemistryProSection;

    /**
     * Bound from contact_us, an id without the button_ prefix used by the Buttons above.
     */
    public final Button contactUsButton;

    /**
     * The ImageButton fields are cast separately from the Buttons, so the layout must declare
     * these children as ImageButtons or bind throws ClassCastException.
     */
    public final ImageButton facebookButton;

    /**
     * Bound from the id manage_subscriptions.
     */
    public final Button manageSubscriptionsButton;

    public final ImageButton shareButton;

    /**
     * Bound from sharing_list; like tablesList it is cast to LinearLayout.
     */
    public final LinearLayout sharingList;

    public final LinearLayout tablesList;

    /**
     * Bound from the id textView, which keeps the camelCase spelling of the layout.
     */
    public final TextView textView;

    public final ImageButton tgButton;

    public final ImageButton twitterButton;

    /**
     * Typed as plain View, so bind applies no cast and any widget type under verim_tebe_divider is
     * accepted.
     */
    public final View verimTebeDivider;

    public final ImageButton vkButton;

    /**
     * Stores the given views without checks; only bind guarantees that every field is non-null, so
     * code calling this constructor directly has to supply all twenty-two views itself.
     */
    public MoreMenuBinding(
        ScrollView rootView,
        Button acidsAndSaltsListButton,
        Button acidsStrengthsButton,
        Button electronegativityButton,
        Button molecularWeightButton,
        Button otherAppsButton,
        Button reactivitySeriesButton,
        Button standardElectrodePotentialsButton,
        Button standardReductionPotentialsButton,
        Button verimTebeButton,
        LinearLayout chemistryProSection,
        Button contactUsButton,
        ImageButton facebookButton,
        Button manageSubscriptionsButton,
        ImageButton shareButton,
        LinearLayout sharingList,
        LinearLayout tablesList,
        TextView textView,
        ImageButton tgButton,
        ImageButton twitterButton,
        View verimTebeDivider,
        ImageButton vkButton
    ) {
        this.rootView = rootView;
        this.acidsAndSaltsListButton = acidsAndSaltsListButton;
        this.acidsStrengthsButton = acidsStrengthsButton;
        this.electronegativityButton = electronegativityButton;
        this.molecularWeightButton = molecularWeightButton;
        this.otherAppsButton = otherAppsButton;
        this.reactivitySeriesButton = reactivitySeriesButton;
        this.standardElectrodePotentialsButton = standardElectrodePotentialsButton;
        this.standardReductionPotentialsButton = standardReductionPotentialsButton;
        this.verimTebeButton = verimTebeButton;
        this.chemistryProSection = chemistryProSection;
        this.contactUsButton = contactUsButton;
        this.facebookButton = facebookButton;
        this.manageSubscriptionsButton = manageSubscriptionsButton;
        this.shareButton = shareButton;
        this.sharingList = sharingList;
        this.tablesList = tablesList;
        this.textView = textView;
        this.tgButton = tgButton;
        this.twitterButton = twitterButton;
        this.verimTebeDivider = verimTebeDivider;
        this.vkButton = vkButton;
    }

    /**
     * Each lookup is nested inside the success of the one before it, so control reaches the
     * constructor only after all twenty-one children are found, and the first null drops out of
     * every block to the throw below.
     */
    public static MoreMenuBinding bind(View view) {
        // Left unassigned here; the first statement in the block assigns it, which satisfies
        // Java's definite-assignment rule at the throw.
        int id;
        missingId:
        {
            // The order of these steps decides the error text: if both share_button and vk_button
            // are absent, the message names share_button, because id still holds it when the
            // nested blocks are left.
            id = R.id.button_acids_and_salts_list;
            var acidsAndSaltsListButton = (Button) ViewBindings.findChildViewById(view, R.id.button_acids_and_salts_list);
            if (acidsAndSaltsListButton != null) {
                id = R.id.button_acids_strengths;
                var acidsStrengthsButton = (Button) ViewBindings.findChildViewById(view, R.id.button_acids_strengths);
                if (acidsStrengthsButton != null) {
                    id = R.id.button_electronegtivity_of_element;
                    var electronegativityButton = (Button) ViewBindings.findChildViewById(view, R.id.button_electronegtivity_of_element);
                    if (electronegativityButton != null) {
                        id = R.id.button_molecular_weight_of_organic_substances;
                        var molecularWeightButton = (Button) ViewBindings.findChildViewById(view, R.id.button_molecular_weight_of_organic_substances);
                        if (molecularWeightButton != null) {
                            id = R.id.button_other_apps;
                            var otherAppsButton = (Button) ViewBindings.findChildViewById(view, R.id.button_other_apps);
                            if (otherAppsButton != null) {
                                id = R.id.button_reactivity_series;
                                var reactivitySeriesButton = (Button) ViewBindings.findChildViewById(view, R.id.button_reactivity_series);
                                if (reactivitySeriesButton != null) {
                                    id = R.id.button_standard_electrode_potentials;
                                    var standardElectrodePotentialsButton = (Button) ViewBindings.findChildViewById(view, R.id.button_standard_electrode_potentials);
                                    if (standardElectrodePotentialsButton != null) {
                                        id = R.id.button_standard_reduction_potentials;
                                        var standardReductionPotentialsButton = (Button) ViewBindings.findChildViewById(view, R.id.button_standard_reduction_potentials);
                                        if (standardReductionPotentialsButton != null) {
                                            id = R.id.button_verim_tebe;
                                            var verimTebeButton = (Button) ViewBindings.findChildViewById(view, R.id.button_verim_tebe);
                                            if (verimTebeButton != null) {
                                                id = R.id.chemistry_pro_section;
                                                // The section is the first non-Button child in the
                                                // order, so a Button under this id would throw
                                                // ClassCastException here, not a
                                                // NullPointerException.
                                                var chemistryProSection = (LinearLayout) ViewBindings.findChildViewById(view, R.id.chemistry_pro_section);
                                                if (chemistryProSection != null) {
                                                    id = R.id.contact_us;
                                                    var contactUsButton = (Button) ViewBindings.findChildViewById(view, R.id.contact_us);
                                                    if (contactUsButton != null) {
                                                        id = R.id.facebook_button;
                                                        // From here the casts switch to ImageButton for the
                                                        // icon-style entries, mixed with Buttons and
                                                        // LinearLayouts further down.
                                                        var facebookButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.facebook_button);
                                                        if (facebookButton != null) {
                                                            id = R.id.manage_subscriptions;
                                                            var manageSubscriptionsButton = (Button) ViewBindings.findChildViewById(view, R.id.manage_subscriptions);
                                                            if (manageSubscriptionsButton != null) {
                                                                id = R.id.share_button;
                                                                var shareButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.share_button);
                                                                if (shareButton != null) {
                                                                    id = R.id.sharing_list;
                                                                    var sharingList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.sharing_list);
                                                                    if (sharingList != null) {
                                                                        id = R.id.tables_list;
                                                                        var tablesList = (LinearLayout) ViewBindings.findChildViewById(view, R.id.tables_list);
                                                                        if (tablesList != null) {
                                                                            id = R.id.textView;
                                                                            var textView = (TextView) ViewBindings.findChildViewById(view, R.id.textView);
                                                                            if (textView != null) {
                                                                                id = R.id.tg_button;
                                                                                var tgButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.tg_button);
                                                                                if (tgButton != null) {
                                                                                    id = R.id.twitter_button;
                                                                                    var twitterButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.twitter_button);
                                                                                    if (twitterButton != null) {
                                                                                        id = R.id.verim_tebe_divider;
                                                                                        // No cast: the generic return type is inferred as
                                                                                        // View, so this step can fail only by returning
                                                                                        // null.
                                                                                        var verimTebeDivider = ViewBindings.findChildViewById(view, R.id.verim_tebe_divider);
                                                                                        if (verimTebeDivider != null) {
                                                                                            id = R.id.vk_button;
                                                                                            var vkButton = (ImageButton) ViewBindings.findChildViewById(view, R.id.vk_button);
                                                                                            if (vkButton != null) {
                                                                                                // The root is cast to ScrollView only at this point,
                                                                                                // so a root of the wrong type that also lacks a
                                                                                                // child reports the missing child first.
                                                                                                return new MoreMenuBinding((ScrollView) view, acidsAndSaltsListButton, acidsStrengthsButton, electronegativityButton, molecularWeightButton, otherAppsButton, reactivitySeriesButton, standardElectrodePotentialsButton, standardReductionPotentialsButton, verimTebeButton, chemistryProSection, contactUsButton, facebookButton, manageSubscriptionsButton, shareButton, sharingList, tablesList, textView, tgButton, twitterButton, verimTebeDivider, vkButton);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the full resource name of the id reached last, for
        // example "Missing required view with ID: <package>:id/tables_list".
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

}
