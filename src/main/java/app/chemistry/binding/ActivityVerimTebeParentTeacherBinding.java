/*
 * Binds the activity_verim_tebe_parent_teacher layout: a ScrollView root and four buttons exposed
 * as final fields. The inflate overloads build the tree and pass it to bind. bind finds each
 * button by ID and throws with the resource name of the first one absent, so an object returned by
 * bind has all four set.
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

public final class ActivityVerimTebeParentTeacherBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button contactButton;

  @NonNull
  public final Button email;

  @NonNull
  public final Button supervisions;

  @NonNull
  public final Button verimTebeBookletButton;

  /**
   * Accepts the views unchecked. Only bind enforces that each one was found.
   */
  public ActivityVerimTebeParentTeacherBinding(@NonNull ScrollView rootView,
      @NonNull Button contactButton, @NonNull Button email, @NonNull Button supervisions,
      @NonNull Button verimTebeBookletButton) {
    this.rootView = rootView;
    this.contactButton = contactButton;
    this.email = email;
    this.supervisions = supervisions;
    this.verimTebeBookletButton = verimTebeBookletButton;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerimTebeParentTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerimTebeParentTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so a non-null parent only shapes the layout params.
    // Attaching happens in the next step when requested.
    View root = inflater.inflate(R.layout.activity_verim_tebe_parent_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerimTebeParentTeacherBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so the error path after the block knows which lookup
    // failed.
    missingId: {
      id = R.id.contact_button;
      Button contactButton = ViewBindings.findChildViewById(rootView, id);
      if (contactButton == null) {
        break missingId;
      }

      id = R.id.email;
      Button email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.supervisions;
      Button supervisions = ViewBindings.findChildViewById(rootView, id);
      if (supervisions == null) {
        break missingId;
      }

      id = R.id.verim_tebe_booklet_button;
      Button verimTebeBookletButton = ViewBindings.findChildViewById(rootView, id);
      if (verimTebeBookletButton == null) {
        break missingId;
      }

      // The ScrollView cast happens last, so a root of another type throws ClassCastException only
      // after all buttons were found.
      return new ActivityVerimTebeParentTeacherBinding((ScrollView) rootView, contactButton, email,
          supervisions, verimTebeBookletButton);
    }
    // Example: if the email button is absent, id still holds R.id.email when the block is left,
    // and the message ends with that ID's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
