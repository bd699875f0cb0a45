/*
 * Wraps an inflated activity_modal layout and exposes the root and eleven named views as final
 * fields, so callers reach them without repeated ID lookups. Both inflate overloads build the view
 * tree and hand it to bind. bind resolves every required ID under the root and stops at the first
 * one that is missing. bind can also be called directly on a view tree inflated elsewhere. The
 * object only holds these references and keeps no other state.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ActivityModalBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View actionBarBackground;

  @NonNull
  public final View actionBarLocation;

  @NonNull
  public final View actionBarShadow;

  @NonNull
  public final TextView actionBarTitle;

  @NonNull
  public final LinearLayout actionButtons;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final FrameLayout content;

  /**
   * This is not a child lookup: bind fills it with the root itself, so through bind it and
   * rootView are the same view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout trailingMenu;

  /**
   * Stores the views as given without checking them. Only bind guarantees that each one was found.
   */
  public ActivityModalBinding(@NonNull ConstraintLayout rootView,
      @NonNull View actionBarBackground, @NonNull View actionBarLocation,
      @NonNull View actionBarShadow, @NonNull TextView actionBarTitle,
      @NonNull LinearLayout actionButtons, @NonNull ImageButton backButton,
      @NonNull FrameLayout content, @NonNull ConstraintLayout container,
      @NonNull ImageButton shareButton, @NonNull Toolbar toolbar,
      @NonNull LinearLayout trailingMenu) {
    this.rootView = rootView;
    this.actionBarBackground = actionBarBackground;
    this.actionBarLocation = actionBarLocation;
    this.actionBarShadow = actionBarShadow;
    this.actionBarTitle = actionBarTitle;
    this.actionButtons = actionButtons;
    this.backButton = backButton;
    this.content = content;
    this.container = container;
    this.shareButton = shareButton;
    this.toolbar = toolbar;
    this.trailingMenu = trailingMenu;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params here.
    // Attaching is done separately below, so one path serves both cases.
    View root = inflater.inflate(R.layout.activity_modal, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or this call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModalBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each lookup stores its ID in id before searching. A break therefore leaves id
    // naming the view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.action_bar_background;
      // findChildViewById searches only the root's descendants, not the root itself, and returns
      // null if the root is not a ViewGroup.
      View actionBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackground == null) {
        break missingId;
      }

      id = R.id.action_bar_location;
      View actionBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (actionBarLocation == null) {
        break missingId;
      }

      id = R.id.action_bar_shadow;
      View actionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (actionBarShadow == null) {
        break missingId;
      }

      id = R.id.action_bar_title;
      // A view found with this ID that is not a TextView makes this assignment throw
      // ClassCastException instead of the missing-view error.
      TextView actionBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (actionBarTitle == null) {
        break missingId;
      }

      id = R.id.action_buttons;
      LinearLayout actionButtons = ViewBindings.findChildViewById(rootView, id);
      if (actionButtons == null) {
        break missingId;
      }

      id = R.id.back_button;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById never matches the root. A
      // root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.share_button;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trailing_menu;
      LinearLayout trailingMenu = ViewBindings.findChildViewById(rootView, id);
      if (trailingMenu == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded.
      return new ActivityModalBinding((ConstraintLayout) rootView, actionBarBackground,
          actionBarLocation, actionBarShadow, actionBarTitle, actionButtons, backButton, content,
          container, shareButton, toolbar, trailingMenu);
    }
    // Resolves the numeric ID to its resource name so the message names the missing view. Lookups
    // run in field order, so only the first absent ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
