/*
 * Holds typed, final references to the views of one inflated tree whose root is a
 * ConstraintLayout. Callers get an instance from bind, which looks up each child by id among the
 * descendants of the given root, casts it to its field type and passes everything to the
 * constructor in one call. Fourteen children are required, and bind throws a NullPointerException
 * naming the first one it cannot find. logo and tabBarShadow may be absent and are then stored as
 * null.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrotor.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class ActionBarBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; bind never looks it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final View actionBarBackground;

  @NonNull
  public final View divider;

  /**
   * Null when the tree given to bind has no descendant with the logo id, so callers must check it
   * before use, unlike the fields marked NonNull.
   */
  @Nullable
  public final ImageButton logo;

  @NonNull
  public final ImageButton menu;

  @NonNull
  public final FrameLayout primary;

  @NonNull
  public final View primaryActionBarLocation;

  @NonNull
  public final View primaryActionBarShadow;

  @NonNull
  public final TextView primaryTitle;

  @NonNull
  public final Button pro;

  @NonNull
  public final FrameLayout secondary;

  @NonNull
  public final View secondaryActionBarLocation;

  @NonNull
  public final View secondaryActionBarShadow;

  @NonNull
  public final TextView secondaryTitle;

  @NonNull
  public final Toolbar secondaryToolbar;

  @NonNull
  public final TabLayout tabBar;

  /**
   * Optional like logo: null when no descendant carries the tab bar shadow id, which bind does not
   * treat as an error.
   */
  @Nullable
  public final View tabBarShadow;

  /**
   * Stores each argument as is, with no checks. The NonNull marks are read only by tools, so a
   * direct caller could still pass null; bind is the path that enforces presence for the fourteen
   * required children.
   */
  public ActionBarBinding(@NonNull ConstraintLayout root, @NonNull View actionBarBackground,
      @NonNull View divider, @Nullable ImageButton logo, @NonNull ImageButton menu,
      @NonNull FrameLayout primary, @NonNull View primaryActionBarLocation,
      @NonNull View primaryActionBarShadow, @NonNull TextView primaryTitle, @NonNull Button pro,
      @NonNull FrameLayout secondary, @NonNull View secondaryActionBarLocation,
      @NonNull View secondaryActionBarShadow, @NonNull TextView secondaryTitle,
      @NonNull Toolbar secondaryToolbar, @NonNull TabLayout tabBar, @Nullable View tabBarShadow) {
    this.root = root;
    this.actionBarBackground = actionBarBackground;
    this.divider = divider;
    this.logo = logo;
    this.menu = menu;
    this.primary = primary;
    this.primaryActionBarLocation = primaryActionBarLocation;
    this.primaryActionBarShadow = primaryActionBarShadow;
    this.primaryTitle = primaryTitle;
    this.pro = pro;
    this.secondary = secondary;
    this.secondaryActionBarLocation = secondaryActionBarLocation;
    this.secondaryActionBarShadow = secondaryActionBarShadow;
    this.secondaryTitle = secondaryTitle;
    this.secondaryToolbar = secondaryToolbar;
    this.tabBar = tabBar;
    this.tabBarShadow = tabBarShadow;
  }

  /**
   * Builds the binding from an already inflated root. A view found under an id but of another
   * class fails with ClassCastException at its assignment. A root that is not a ConstraintLayout
   * fails at the final cast, after all lookups have succeeded.
   */
  @NonNull
  public static ActionBarBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out of the block to report its resource name;
    // the logo and the tab bar shadow are optional.
    int id;
    // id is written just before each required lookup, so when a break leaves the block it still
    // holds the id that failed. For example, with both divider and menu absent, id equals the
    // divider id at the break, and only divider is reported.
    missingId: {
      id = R.id.action_bar_background;
      View actionBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (actionBarBackground == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Passes the id constant directly rather than through id, so this optional lookup never
      // changes which id a later failure reports; a null result just flows into the constructor.
      ImageButton logo = ViewBindings.findChildViewById(rootView, R.id.logo);

      id = R.id.menu;
      ImageButton menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.primary;
      FrameLayout primary = ViewBindings.findChildViewById(rootView, id);
      if (primary == null) {
        break missingId;
      }

      id = R.id.primary_action_bar_location;
      View primaryActionBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionBarLocation == null) {
        break missingId;
      }

      id = R.id.primary_action_bar_shadow;
      View primaryActionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionBarShadow == null) {
        break missingId;
      }

      id = R.id.primary_title;
      TextView primaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (primaryTitle == null) {
        break missingId;
      }

      id = R.id.pro;
      Button pro = ViewBindings.findChildViewById(rootView, id);
      if (pro == null) {
        break missingId;
      }

      id = R.id.secondary;
      FrameLayout secondary = ViewBindings.findChildViewById(rootView, id);
      if (secondary == null) {
        break missingId;
      }

      id = R.id.secondary_action_bar_location;
      View secondaryActionBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionBarLocation == null) {
        break missingId;
      }

      id = R.id.secondary_action_bar_shadow;
      View secondaryActionBarShadow = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionBarShadow == null) {
        break missingId;
      }

      id = R.id.secondary_title;
      TextView secondaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondaryTitle == null) {
        break missingId;
      }

      id = R.id.secondary_toolbar;
      Toolbar secondaryToolbar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryToolbar == null) {
        break missingId;
      }

      id = R.id.tab_bar;
      TabLayout tabBar = ViewBindings.findChildViewById(rootView, id);
      if (tabBar == null) {
        break missingId;
      }

      View tabBarShadow = ViewBindings.findChildViewById(rootView, R.id.tab_bar_shadow);

      return new ActionBarBinding((ConstraintLayout) rootView, actionBarBackground, divider, logo,
          menu, primary, primaryActionBarLocation, primaryActionBarShadow, primaryTitle, pro,
          secondary, secondaryActionBarLocation, secondaryActionBarShadow, secondaryTitle,
          secondaryToolbar, tabBar, tabBarShadow);
    }
    // Reached only through a break, since the block's normal path returns. getResourceName turns
    // the int into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
