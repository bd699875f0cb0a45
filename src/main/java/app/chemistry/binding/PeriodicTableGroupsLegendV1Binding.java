/*
 * Inflates the groups legend of the first colour scheme without a parent and resolves its ten
 * labels in the constructor, in the order of the ids listed there. Its package-private find is
 * shared with the blocks legend binding, so any change to its check or its message changes both
 * bindings.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

/**
 * Typed references to the views of periodic_table_groups_legend_v1, the legend of the first colour
 * scheme.
 */
public final class PeriodicTableGroupsLegendV1Binding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView alkaliMetals, alkalineEarthMetals, transitionMetals, postTransitionMetals,
      metaloids, otherNonMetals, halogens, nobelHase, lantanoids, actinoids;

  private PeriodicTableGroupsLegendV1Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    alkaliMetals = find(rootView, R.id.element_alkali_metals);
    alkalineEarthMetals = find(rootView, R.id.element_alkaline_earth_metal);
    transitionMetals = find(rootView, R.id.element_transition_metal);
    postTransitionMetals = find(rootView, R.id.element_post_transition_metal);
    metaloids = find(rootView, R.id.element_metaloid);
    otherNonMetals = find(rootView, R.id.element_other_non_metal);
    halogens = find(rootView, R.id.element_halogen);
    nobelHase = find(rootView, R.id.element_nobel_hase);
    lantanoids = find(rootView, R.id.element_lantanoids);
    actinoids = find(rootView, R.id.element_actinoids);
  }

  /**
   * Returns only non-null views. A missing id stops construction with NullPointerException
   * carrying the id's resource name, for example that of element_halogen. getResourceName runs
   * only on this failure path.
   */
  static TextView find(View root, int id) {
    TextView view = ViewBindings.findChildViewById(root, id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    return view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodicTableGroupsLegendV1Binding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated unattached, so the caller has to add getRoot() to a view group before
    // the legend shows.
    return new PeriodicTableGroupsLegendV1Binding(
        (LinearLayout) inflater.inflate(R.layout.periodic_table_groups_legend_v1, null, false));
  }
}
