/*
 * Wraps the root view inflated from the paywall_footer layout: inflate builds the binding, adding
 * the view to the parent when attachToParent is set, and getRoot hands that view back.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.elrotor.R;

public final class PaywallFooterBinding {
  @NonNull
  private final View rootView;

  private PaywallFooterBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaywallFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached and adding afterwards keeps the layout's own root as the binding's
    // root.
    View root = inflater.inflate(R.layout.paywall_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new PaywallFooterBinding(root);
  }
}
