/*
 * Supplies a RecyclerView with the rows of a search answer. The list may begin with one ad row,
 * and the search results follow it in their given order. Every position after the ad row is
 * shifted by adRows, which is 0 or 1. getItemViewType, onCreateViewHolder and onBindViewHolder all
 * use that same shift. setItems and setCustomerInfo each change the row count, so each of them
 * rebinds the whole list. For example, three results with ads shown give four rows: position 0 is
 * the ad, and position 1 shows items[0].
 */
package widgets

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import analytics.EntitlementIdentifier
import analytics.isEntitlementLocked
import app.environment.AdEnvironment
import app.image.BitmapLoadTask
import app.table.ChemicalElementView
import app.ui.holders.AdViewHolder
import app.ui.holders.ElementViewHolder
import app.ui.holders.ReactionViewHolder
import com.elrotor.R
import com.elrotor.reaction_loaders.SearchResult
import com.elrotor.reaction_loaders.SearchResultType
import com.revenuecat.purchases.CustomerInfo

/**
 * The rows of a search answer: a banner first while NO_ADS is locked (or the customer is not known
 * yet), then the results, elements and reactions in the answer's order.
 */
class ReactionsAdapter(
    private var items: List<SearchResult>,
    private val environment: AdEnvironment,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A single map is shared by every ReactionViewHolder this adapter creates. Each holder
     * receives it at creation, and it is keyed by ImageView.
     */
    private val loaders = HashMap<ImageView, BitmapLoadTask>()
    /**
     * This stays null until setCustomerInfo is called, and while it is null showAds is true.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * A null customer or null entitlements reach the elvis operator, so ads are shown until
     * entitlements prove NO_ADS is unlocked under the feature flags.
     */
    private val showAds: Boolean
        get() = customerInfo?.entitlements?.isEntitlementLocked(EntitlementIdentifier.NO_ADS, environment.featureFlags) ?: true

    /**
     * An empty answer gets no ad row, so it shows zero rows. Ads shown with five results give 1
     * row here and 6 from getItemCount.
     */
    private val adRows: Int
        get() = if (showAds && items.isNotEmpty()) 1 else 0

    /**
     * Replacing the list can change the ad row as well as every result position, so the whole set
     * is redrawn.
     */
    fun setItems(items: List<SearchResult>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * The customer decides showAds, so a new one can add or remove the ad row and shift every
     * result by one position.
     */
    fun setCustomerInfo(customerInfo: CustomerInfo?) {
        this.customerInfo = customerInfo
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = adRows + items.size

    /**
     * The ad row comes first, and results are indexed after it. With the ad shown, position 2
     * reads items[1]; without it, position 2 reads items[2].
     */
    override fun getItemViewType(position: Int): Int = when {
        position < adRows -> AD
        items[position - adRows].getType() == SearchResultType.ELEMENT -> ELEMENT
        else -> REACTION
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == AD) {
            // The ad view is given a callback into this adapter, so the view itself can make the
            // whole list rebind.
            val adView = ChemicalElementView(parent.context, environment)
            adView.notifyDataSetChanged = { notifyDataSetChanged() }
            return AdViewHolder(adView, adView)
        }
        if (viewType == ELEMENT) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.cell_search_result_chemical_element, parent, false)
            return ElementViewHolder(view, environment)
        }
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reactions_result_reaction, parent, false)
        return ReactionViewHolder(view, loaders, environment)
    }

    /**
     * An ad holder matches neither branch, so nothing is bound for it. Result holders subtract
     * adRows exactly as getItemViewType does.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ReactionViewHolder) {
            holder.bindReaction(items[position - adRows].getReaction())
        } else if (holder is ElementViewHolder) {
            holder.bindElement(items[position - adRows].getElement())
        }
    }

    /**
     * These are the view type codes returned by getItemViewType and read back in
     * onCreateViewHolder.
     */
    private companion object {
        const val AD = 0
        const val REACTION = 1
        const val ELEMENT = 2
    }
}
