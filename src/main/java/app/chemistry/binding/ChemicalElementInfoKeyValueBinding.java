/*
 * Binds the chemical_element_info_key_value layout: a LinearLayout root holding a spacer and key
 * and value text views. bind looks up the three child IDs and exposes the root twice, as rootView
 * and row. inflate builds the tree first and optionally attaches it to a parent. A missing child
 * stops binding with a NullPointerException naming its resource.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ChemicalElementInfoKeyValueBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Space indent;

  @NonNull
  public final TextView key;

  /**
   * bind sets this to the root itself, so through bind it is the same view as rootView.
   */
  @NonNull
  public final LinearLayout row;

  @NonNull
  public final TextView value;

  public ChemicalElementInfoKeyValueBinding(@NonNull LinearLayout rootView,
      @NonNull Space indent, @NonNull TextView key, @NonNull LinearLayout row,
      @NonNull TextView value) {
    this.rootView = rootView;
    this.indent = indent;
    this.key = key;
    this.row = row;
    this.value = value;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChemicalElementInfoKeyValueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChemicalElementInfoKeyValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params while inflating. Attaching is done below only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.chemical_element_info_key_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChemicalElementInfoKeyValueBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search, so the throw below can name the lookup that broke out.
    missingId: {
      id = R.id.indent;
      Space indent = ViewBindings.findChildViewById(rootView, id);
      if (indent == null) {
        break missingId;
      }

      id = R.id.key;
      TextView key = ViewBindings.findChildViewById(rootView, id);
      if (key == null) {
        break missingId;
      }

      // The root is cast instead of searched for, since findChildViewById checks only the root's
      // descendants. A root that is not a LinearLayout throws ClassCastException here, before
      // value is looked up.
      LinearLayout row = (LinearLayout) rootView;

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      return new ChemicalElementInfoKeyValueBinding((LinearLayout) rootView, indent, key, row,
          value);
    }
    // Turns the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
