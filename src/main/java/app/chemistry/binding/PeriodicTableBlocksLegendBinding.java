/*
 * Inflates the s, p, d and f block legend with no parent and looks up its four labels in the
 * constructor, so a layout that lacks any of them fails inside inflate.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrotor.R;

/** Typed references to the views of periodic_table_blocks_legend, the legend of the s, p, d and f blocks. */
public final class PeriodicTableBlocksLegendBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final TextView sBlock, pBlock, dBlock, fBlock;

  private PeriodicTableBlocksLegendBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // Reuses the groups legend's find, which expects a TextView and throws NullPointerException
    // naming the missing id; s_block is tried first and f_block last.
    sBlock = PeriodicTableGroupsLegendV1Binding.find(rootView, R.id.s_block);
    pBlock = PeriodicTableGroupsLegendV1Binding.find(rootView, R.id.p_block);
    dBlock = PeriodicTableGroupsLegendV1Binding.find(rootView, R.id.d_block);
    fBlock = PeriodicTableGroupsLegendV1Binding.find(rootView, R.id.f_block);
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PeriodicTableBlocksLegendBinding inflate(@NonNull LayoutInflater inflater) {
    return new PeriodicTableBlocksLegendBinding(
        (LinearLayout) inflater.inflate(R.layout.periodic_table_blocks_legend, null, false));
  }
}
