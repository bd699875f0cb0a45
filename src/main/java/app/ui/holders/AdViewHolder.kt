/*
 * A plain RecyclerView holder exposing its row view and a ChemicalElementView for the adapter to
 * fill.
 */
package app.ui.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.table.ChemicalElementView

class AdViewHolder(val view: View, val advertisementView: ChemicalElementView) :
    RecyclerView.ViewHolder(view)
