/*
 * Wraps an inflated activity_settings layout, giving direct references to its language picker
 * spinner and title text view alongside the LinearLayout root. The inflate overloads create the
 * tree and bind resolves both IDs, throwing with the resource name of the first one absent.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ActivitySettingsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner languagePicker;

  @NonNull
  public final TextView languagePickerTitle;

  public ActivitySettingsBinding(@NonNull LinearLayout rootView, @NonNull Spinner languagePicker,
      @NonNull TextView languagePickerTitle) {
    this.rootView = rootView;
    this.languagePicker = languagePicker;
    this.languagePickerTitle = languagePickerTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, supplies layout params only. The root is attached below only when
    // attachToParent is true, and that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it holding the ID that was not found.
    missingId: {
      id = R.id.language_picker;
      Spinner languagePicker = ViewBindings.findChildViewById(rootView, id);
      if (languagePicker == null) {
        break missingId;
      }

      id = R.id.language_picker_title;
      TextView languagePickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (languagePickerTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException even after
      // both children were found.
      return new ActivitySettingsBinding((LinearLayout) rootView, languagePicker,
          languagePickerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
