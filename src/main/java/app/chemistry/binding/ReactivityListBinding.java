/*
 * Binds an already inflated LinearLayout root to its reactivity_list ListView. The class inflates
 * nothing, so the caller supplies the view tree to bind.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ReactivityListBinding {
  /**
   * Root of the bound tree. No getter exposes it, so callers read the field directly.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ListView reactivityList;

  public ReactivityListBinding(@NonNull LinearLayout rootView,
      @NonNull ListView reactivityList) {
    this.rootView = rootView;
    this.reactivityList = reactivityList;
  }

  @NonNull
  public static ReactivityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.reactivity_list;
      ListView reactivityList = ViewBindings.findChildViewById(rootView, id);
      if (reactivityList == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new ReactivityListBinding((LinearLayout) rootView, reactivityList);
    }
    // Reached only when the ListView is absent, and the message names its resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
