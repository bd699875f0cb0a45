/*
 * Supplies a list view with one text row per string in the given array, using the array index as
 * both the position and the item id.
 */
package app.table;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrotor.R;

public final class SeriesListAdapter extends BaseAdapter {
  /**
   * This adapter's own inflater, from its context.
   */
  public final LayoutInflater inflater;
  public final String[] items;
  public final Context context;

  public SeriesListAdapter(final Context context, final String[] items) {
    super();
    this.context = context;
    this.items = items;
    inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
  }

  @Override
  public int getCount() {
    return items.length;
  }

  @Override
  public Object getItem(final int position) {
    return items[position];
  }

  @Override
  public long getItemId(final int position) {
    return position;
  }
  @Override
  public View getView(final int position, final View convertView,
                      final ViewGroup parent) {
    // Each call inflates a fresh row and leaves convertView unused, so the bold style set below
    // never carries over from an earlier row.
    final View sView = inflater.inflate(R.layout.reactivity_series_list_item,
        parent, false);
    final TextView option = sView.findViewById(R.id.electronegativi_list_tv1);
    // Only the exact string "H" is bold; the comparison is case-sensitive and null-safe because
    // the literal is the receiver.
    if ("H".equals(items[position])) {
      option.setTypeface(null, Typeface.BOLD);
    }
    option.setText(items[position]);
    return sView;
  }
}
