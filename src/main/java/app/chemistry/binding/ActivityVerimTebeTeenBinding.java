/*
 * Binds the activity_verim_tebe_teen layout, exposing its ScrollView root and six buttons as final
 * fields. inflate creates the tree, and bind resolves the button IDs in a fixed order. bind throws
 * NullPointerException naming the first ID not found. Callers holding an already inflated view can
 * use bind directly.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ActivityVerimTebeTeenBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button email;

  @NonNull
  public final Button phone;

  @NonNull
  public final Button pomoschryadomRu;

  @NonNull
  public final Button sistersHelpRu;

  @NonNull
  public final Button teenVerimtebeRu;

  @NonNull
  public final Button telegram;

  /**
   * Stores the seven views as given and does no lookup or null check itself.
   */
  public ActivityVerimTebeTeenBinding(@NonNull ScrollView rootView, @NonNull Button email,
      @NonNull Button phone, @NonNull Button pomoschryadomRu, @NonNull Button sistersHelpRu,
      @NonNull Button teenVerimtebeRu, @NonNull Button telegram) {
    this.rootView = rootView;
    this.email = email;
    this.phone = phone;
    this.pomoschryadomRu = pomoschryadomRu;
    this.sistersHelpRu = sistersHelpRu;
    this.teenVerimtebeRu = teenVerimtebeRu;
    this.telegram = telegram;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerimTebeTeenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerimTebeTeenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps one inflation path, whether or not the
    // root is attached.
    View root = inflater.inflate(R.layout.activity_verim_tebe_teen, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerimTebeTeenBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a jump target: any failed lookup breaks out with id naming that view.
    missingId: {
      // The search covers only the root's descendants, so the root's own ID is never matched.
      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.phone;
      Button phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.pomoschryadom_ru;
      Button pomoschryadomRu = ViewBindings.findChildViewById(rootView, id);
      if (pomoschryadomRu == null) {
        break missingId;
      }

      id = R.id.sisters_help_ru;
      Button sistersHelpRu = ViewBindings.findChildViewById(rootView, id);
      if (sistersHelpRu == null) {
        break missingId;
      }

      id = R.id.teen_verimtebe_ru;
      Button teenVerimtebeRu = ViewBindings.findChildViewById(rootView, id);
      if (teenVerimtebeRu == null) {
        break missingId;
      }

      id = R.id.telegram;
      Button telegram = ViewBindings.findChildViewById(rootView, id);
      if (telegram == null) {
        break missingId;
      }

      // The root must be a ScrollView or this cast throws ClassCastException.
      return new ActivityVerimTebeTeenBinding((ScrollView) rootView, email, phone, pomoschryadomRu,
          sistersHelpRu, teenVerimtebeRu, telegram);
    }
    // Only the first missing ID is reported. Later views are not checked once one is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
