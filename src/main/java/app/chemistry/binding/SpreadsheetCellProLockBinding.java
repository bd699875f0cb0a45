/*
 * Binds the spreadsheet_cell_pro_lock layout, a LinearLayout root holding one ImageView with the
 * lock ID. inflate creates the tree, optionally adds it to a parent, and passes it to bind. bind
 * throws NullPointerException naming the ID if the image is not found.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class SpreadsheetCellProLockBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView lock;

  public SpreadsheetCellProLockBinding(@NonNull LinearLayout rootView, @NonNull ImageView lock) {
    this.rootView = rootView;
    this.lock = lock;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpreadsheetCellProLockBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller adds the root wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpreadsheetCellProLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only provides layout params. Attaching is done below when requested, and
    // that case then requires a non-null parent.
    View root = inflater.inflate(R.layout.spreadsheet_cell_pro_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpreadsheetCellProLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though the image
      // was found.
      return new SpreadsheetCellProLockBinding((LinearLayout) rootView, lock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
