/*
 * Binds the activity_verim_tebe layout, whose ScrollView root holds two buttons, a CardView and a
 * header image that callers reach through the final fields. inflate creates the views and defers
 * to bind. bind looks up the four IDs in declaration order and throws NullPointerException naming
 * the first one absent. bind alone suits a view tree inflated elsewhere.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ActivityVerimTebeBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button buttonVerimTebeTeacher;

  @NonNull
  public final Button buttonVerimTebeTeen;

  @NonNull
  public final CardView verimTebe;

  @NonNull
  public final ImageView verimTebeHeader;

  public ActivityVerimTebeBinding(@NonNull ScrollView rootView,
      @NonNull Button buttonVerimTebeTeacher, @NonNull Button buttonVerimTebeTeen,
      @NonNull CardView verimTebe, @NonNull ImageView verimTebeHeader) {
    this.rootView = rootView;
    this.buttonVerimTebeTeacher = buttonVerimTebeTeacher;
    this.buttonVerimTebeTeen = buttonVerimTebeTeen;
    this.verimTebe = verimTebe;
    this.verimTebeHeader = verimTebeHeader;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerimTebeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: it passes no parent and does not attach, so layout params are left to
    // whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerimTebeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_verim_tebe, parent, false);
    // attachToParent true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerimTebeBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this block skips the return and falls through to the error path, with id
    // still set to the failed lookup.
    missingId: {
      id = R.id.button_verim_tebe_teacher;
      Button buttonVerimTebeTeacher = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerimTebeTeacher == null) {
        break missingId;
      }

      id = R.id.button_verim_tebe_teen;
      Button buttonVerimTebeTeen = ViewBindings.findChildViewById(rootView, id);
      if (buttonVerimTebeTeen == null) {
        break missingId;
      }

      id = R.id.verim_tebe;
      // The declared type must match the view found. A view of another class with this ID makes
      // the assignment throw ClassCastException.
      CardView verimTebe = ViewBindings.findChildViewById(rootView, id);
      if (verimTebe == null) {
        break missingId;
      }

      id = R.id.verim_tebe_header;
      ImageView verimTebeHeader = ViewBindings.findChildViewById(rootView, id);
      if (verimTebeHeader == null) {
        break missingId;
      }

      return new ActivityVerimTebeBinding((ScrollView) rootView, buttonVerimTebeTeacher,
          buttonVerimTebeTeen, verimTebe, verimTebeHeader);
    }
    // getResourceName turns the integer ID into its package:type/name form for the message. It
    // throws Resources.NotFoundException if the ID has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
