/*
 * Binds the periodic_table_groups_legend_v2 layout, a LinearLayout root holding ten text views,
 * and exposes each as a final field. inflate creates the tree and passes it to bind. bind searches
 * the ten IDs in alphabetical field order and throws NullPointerException naming the first one
 * absent, so an object from bind has every field set.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class PeriodicTableGroupsLegendBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView elementActinoids;

  @NonNull
  public final TextView elementAlkaliMetals;

  @NonNull
  public final TextView elementAlkalineEarthMetal;

  @NonNull
  public final TextView elementHalogen;

  @NonNull
  public final TextView elementLantanoids;

  @NonNull
  public final TextView elementMetaloid;

  @NonNull
  public final TextView elementNobelHase;

  @NonNull
  public final TextView elementOtherNonMetal;

  @NonNull
  public final TextView elementPostTransitionMetal;

  @NonNull
  public final TextView elementTransitionMetal;

  /**
   * Stores the eleven views unchecked. bind is the path that ensures none is null.
   */
  public PeriodicTableGroupsLegendBinding(@NonNull LinearLayout rootView,
      @NonNull TextView elementActinoids, @NonNull TextView elementAlkaliMetals,
      @NonNull TextView elementAlkalineEarthMetal, @NonNull TextView elementHalogen,
      @NonNull TextView elementLantanoids, @NonNull TextView elementMetaloid,
      @NonNull TextView elementNobelHase, @NonNull TextView elementOtherNonMetal,
      @NonNull TextView elementPostTransitionMetal, @NonNull TextView elementTransitionMetal) {
    this.rootView = rootView;
    this.elementActinoids = elementActinoids;
    this.elementAlkaliMetals = elementAlkaliMetals;
    this.elementAlkalineEarthMetal = elementAlkalineEarthMetal;
    this.elementHalogen = elementHalogen;
    this.elementLantanoids = elementLantanoids;
    this.elementMetaloid = elementMetaloid;
    this.elementNobelHase = elementNobelHase;
    this.elementOtherNonMetal = elementOtherNonMetal;
    this.elementPostTransitionMetal = elementPostTransitionMetal;
    this.elementTransitionMetal = elementTransitionMetal;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodicTableGroupsLegendBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeriodicTableGroupsLegendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes layout params only. The root is added to it below, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.periodic_table_groups_legend_v2, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeriodicTableGroupsLegendBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup sets id first, so breaking out of this block carries the failed ID to the error
    // path.
    missingId: {
      id = R.id.element_actinoids;
      // Searches the root's descendants only. A view with this ID that is not a TextView makes the
      // assignment throw ClassCastException.
      TextView elementActinoids = ViewBindings.findChildViewById(rootView, id);
      if (elementActinoids == null) {
        break missingId;
      }

      id = R.id.element_alkali_metals;
      TextView elementAlkaliMetals = ViewBindings.findChildViewById(rootView, id);
      if (elementAlkaliMetals == null) {
        break missingId;
      }

      id = R.id.element_alkaline_earth_metal;
      TextView elementAlkalineEarthMetal = ViewBindings.findChildViewById(rootView, id);
      if (elementAlkalineEarthMetal == null) {
        break missingId;
      }

      id = R.id.element_halogen;
      TextView elementHalogen = ViewBindings.findChildViewById(rootView, id);
      if (elementHalogen == null) {
        break missingId;
      }

      id = R.id.element_lantanoids;
      TextView elementLantanoids = ViewBindings.findChildViewById(rootView, id);
      if (elementLantanoids == null) {
        break missingId;
      }

      id = R.id.element_metaloid;
      TextView elementMetaloid = ViewBindings.findChildViewById(rootView, id);
      if (elementMetaloid == null) {
        break missingId;
      }

      id = R.id.element_nobel_hase;
      TextView elementNobelHase = ViewBindings.findChildViewById(rootView, id);
      if (elementNobelHase == null) {
        break missingId;
      }

      id = R.id.element_other_non_metal;
      TextView elementOtherNonMetal = ViewBindings.findChildViewById(rootView, id);
      if (elementOtherNonMetal == null) {
        break missingId;
      }

      id = R.id.element_post_transition_metal;
      TextView elementPostTransitionMetal = ViewBindings.findChildViewById(rootView, id);
      if (elementPostTransitionMetal == null) {
        break missingId;
      }

      id = R.id.element_transition_metal;
      TextView elementTransitionMetal = ViewBindings.findChildViewById(rootView, id);
      if (elementTransitionMetal == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new PeriodicTableGroupsLegendBinding((LinearLayout) rootView, elementActinoids,
          elementAlkaliMetals, elementAlkalineEarthMetal, elementHalogen, elementLantanoids,
          elementMetaloid, elementNobelHase, elementOtherNonMetal, elementPostTransitionMetal,
          elementTransitionMetal);
    }
    // Example: if element_halogen is absent, the first three lookups succeed and the fourth breaks
    // out with id equal to R.id.element_halogen. The message names that resource, and the later
    // six IDs are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
