/*
 * Holds typed references to ten required children of a FrameLayout root, including two BlurView
 * fields and a ZoomableSpreadsheetLayout, and is normally built through bind from an already
 * inflated tree. bind checks the ids in alphabetical order and throws a NullPointerException
 * naming the first one missing. The constructor stores whatever it is given.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.elrotor.R;
import com.elrotor.layouts.ZoomableSpreadsheetLayout;

import eightbitlab.com.blurview.BlurView;

import androidx.viewbinding.ViewBindings;

public final class SpreadsheetScreenBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button chemistryProLink;

  @NonNull
  public final BlurView chemistryProLock;

  @NonNull
  public final LinearLayout floatingMenu;

  @NonNull
  public final BlurView floatingMenuButtonBlur;

  /**
   * Like searchButton, this is a FrameLayout and not a Button, so only View and ViewGroup methods
   * are available on it without a cast.
   */
  @NonNull
  public final FrameLayout preferencesButton;

  @NonNull
  public final LinearLayout proSection;

  @NonNull
  public final FrameLayout searchButton;

  @NonNull
  public final LinearLayout viewAdsSection;

  @NonNull
  public final Button watchAdsButton;

  @NonNull
  public final ZoomableSpreadsheetLayout zoomableSpreadsheet;

  /**
   * Same-typed parameters sit close together, such as the two BlurViews or the three
   * LinearLayouts, so swapping two of them compiles but binds the wrong view. bind passes them in
   * field order.
   */
  public SpreadsheetScreenBinding(@NonNull FrameLayout rootView,
      @NonNull Button chemistryProLink, @NonNull BlurView chemistryProLock,
      @NonNull LinearLayout floatingMenu, @NonNull BlurView floatingMenuButtonBlur,
      @NonNull FrameLayout preferencesButton, @NonNull LinearLayout proSection,
      @NonNull FrameLayout searchButton, @NonNull LinearLayout viewAdsSection,
      @NonNull Button watchAdsButton, @NonNull ZoomableSpreadsheetLayout zoomableSpreadsheet) {
    this.rootView = rootView;
    this.chemistryProLink = chemistryProLink;
    this.chemistryProLock = chemistryProLock;
    this.floatingMenu = floatingMenu;
    this.floatingMenuButtonBlur = floatingMenuButtonBlur;
    this.preferencesButton = preferencesButton;
    this.proSection = proSection;
    this.searchButton = searchButton;
    this.viewAdsSection = viewAdsSection;
    this.watchAdsButton = watchAdsButton;
    this.zoomableSpreadsheet = zoomableSpreadsheet;
  }

  @NonNull
  public static SpreadsheetScreenBinding bind(@NonNull View rootView) {
    // Each missing view breaks out of the block to report its resource name.
    int id;
    // id always holds the id of the lookup in progress. For a tree lacking chemistry_pro_lock and
    // zoomable_spreadsheet, the break comes at the second lookup and the spreadsheet is never
    // searched.
    missingId: {
      id = R.id.chemistry_pro_link;
      Button chemistryProLink = ViewBindings.findChildViewById(rootView, id);
      if (chemistryProLink == null) {
        break missingId;
      }

      id = R.id.chemistry_pro_lock;
      BlurView chemistryProLock = ViewBindings.findChildViewById(rootView, id);
      if (chemistryProLock == null) {
        break missingId;
      }

      id = R.id.floating_menu;
      LinearLayout floatingMenu = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenu == null) {
        break missingId;
      }

      id = R.id.floating_menu_button_blur;
      BlurView floatingMenuButtonBlur = ViewBindings.findChildViewById(rootView, id);
      if (floatingMenuButtonBlur == null) {
        break missingId;
      }

      id = R.id.preferences_button;
      FrameLayout preferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (preferencesButton == null) {
        break missingId;
      }

      id = R.id.pro_section;
      LinearLayout proSection = ViewBindings.findChildViewById(rootView, id);
      if (proSection == null) {
        break missingId;
      }

      id = R.id.search_button;
      FrameLayout searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.view_ads_section;
      LinearLayout viewAdsSection = ViewBindings.findChildViewById(rootView, id);
      if (viewAdsSection == null) {
        break missingId;
      }

      id = R.id.watch_ads_button;
      Button watchAdsButton = ViewBindings.findChildViewById(rootView, id);
      if (watchAdsButton == null) {
        break missingId;
      }

      id = R.id.zoomable_spreadsheet;
      // A view under zoomable_spreadsheet that is neither a ZoomableSpreadsheetLayout nor a
      // subclass fails here with ClassCastException, before the null check.
      ZoomableSpreadsheetLayout zoomableSpreadsheet = ViewBindings.findChildViewById(rootView, id);
      if (zoomableSpreadsheet == null) {
        break missingId;
      }

      // The FrameLayout cast of the root runs only after all ten children are found, so a wrong
      // root type surfaces as ClassCastException rather than as a missing-view message.
      return new SpreadsheetScreenBinding((FrameLayout) rootView, chemistryProLink,
          chemistryProLock, floatingMenu, floatingMenuButtonBlur, preferencesButton, proSection,
          searchButton, viewAdsSection, watchAdsButton, zoomableSpreadsheet);
    }
    // Only the break path gets here. The message names the id as package:id/entry, so in the trace
    // above it ends in id/chemistry_pro_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
