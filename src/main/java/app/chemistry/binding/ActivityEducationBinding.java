/*
 * Inflates or binds the activity_education layout, a FrameLayout holding a text view and a
 * floating play button, and hands back typed references to those two children. Both inflate calls
 * end in bind, which looks up each id under the root in turn and stops at the first one missing.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.elrotor.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityEducationBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final FloatingActionButton playButton;

  private ActivityEducationBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText,
      @NonNull FloatingActionButton playButton) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.playButton = playButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, then adds the view
    // itself, so that the returned view is the layout's root rather than the parent.
    View root = inflater.inflate(R.layout.activity_education, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEducationBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one shared error path. id keeps the id last
    // tried, so if content_text is found but play_button is not, the message names play_button.
    missingId: {
      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.play_button;
      FloatingActionButton playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new ActivityEducationBinding((FrameLayout) rootView, contentText, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
