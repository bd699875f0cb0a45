/*
 * Shows a zoomable periodic table whose layout style, grouping, color scheme and option flags come
 * from stored preferences or the preferences dialog, and acts as the CellFactory that builds every
 * cell. Each setting change runs the same order: a setter marks gridDirty, updateLayoutStrategy
 * swaps in a new TableRenderer and marks layoutDirty, and refreshIfDirty attaches the renderer to
 * the spreadsheet. Element cells are cached by group while the renderer builds them, then refresh
 * attaches their views in timed batches on the main thread. The LONG layout sits under a blurred
 * lock unless a long-table entitlement is present or a rewarded ad was watched within the last
 * twelve hours.
 */
package app.periodictable

import analytics.AnalyticsReporter
import analytics.StringUtils
import analytics.isEntitlementUnlocked
import analytics.EntitlementIdentifier
import app.chem.PurchaseObserver
import app.chemistry.ChemicalElementSearchFragment
import app.chemistry.ShareableFragment
import app.chemistry.binding.PeriodicTableBlocksLegendBinding
import app.chemistry.binding.PeriodicTableGroupsLegendBinding
import app.chemistry.binding.PeriodicTableGroupsLegendV1Binding
import app.chemistry.binding.SpreadsheetScreenBinding
import app.ads.AdStateHolder
import app.ads.RewardedAdManager
import app.blur.CompatBlurAlgorithm
import app.blur.SystemBlurAlgorithm
import app.flags.defaultFlags
import app.flags.hasFlag
import app.image.PeriodicTablePrefs
import app.image.PeriodicTablePrefs.Settings
import app.render.StructureRenderer
import app.table.ChemicalElementCellFactory
import app.table.TableCellView
import app.table.VerticalTextView
import app.ui.base.AppLinkFragment
import app.ui.base.AppLinkHandler
import app.ui.screen.BaseScreenFragment
import com.elrotor.ChemicalElementInfoActivity
import com.elrotor.ChemistryProPaywallDialog
import com.elrotor.MenuHandler
import com.elrotor.R
import com.elrotor.data.ElementBlock
import com.elrotor.data.ElementCategories
import com.elrotor.data.PeriodicTable
import com.elrotor.openElementInfo
import com.revenuecat.purchases.CustomerInfo
import io.sentry.Sentry
import java.lang.ref.WeakReference
import java.util.Date
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.TextView

class PeriodicTableFragment : BaseScreenFragment(R.layout.fragment_periodic_table, AnalyticsReporter.Screen.PeriodicTable),
    AppLinkHandler, ShareableFragment, CellFactory,
    TablePreferencesFragment.TablePreferencesListener, PurchaseObserver.CustomerInfoListener,
    AdStateHolder.Listener {

    private val logger = Logger.getLogger(PeriodicTableFragment::class.java.name)

    private lateinit var binding: SpreadsheetScreenBinding

    /**
     * Element cells keyed by element group; createElementView fills it while the renderer builds
     * cells and refresh drains it, so it holds only the cells of the latest attach.
     */
    private val elementViews = mutableMapOf<Int, MutableList<TableCellView>>()
    private val paywallHelper = ChemistryProPaywallDialog.PaywallLauncher()
    /**
     * Null until PurchaseObserver reports, and a null value counts as no entitlement in
     * hasLongTableEntitlement.
     */
    private var customerInfo: CustomerInfo? = null

    /**
     * Stores the info and recomputes the lock overlay, because the paywall decision depends on the
     * entitlements it carries.
     */
    private fun setCustomerInfo(info: CustomerInfo?) {
        customerInfo = info
        updateLayoutVisibility()
    }

    /**
     * Beyond the overlay update, this also rebuilds and reattaches the table if an earlier setting
     * change left it dirty.
     */
    override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
        setCustomerInfo(customerInfo)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    private fun showChemistryProPaywall() {
        paywallHelper.show(childFragmentManager)
        environment.appComponents.reporter
            .reportChemistryProTap("Chemical Element Info")
    }

    /**
     * Blurs the spreadsheet behind the lock overlay with radius 12, using SystemBlurAlgorithm on
     * API 31 (S) and later and CompatBlurAlgorithm below. The watch-ads section starts invisible
     * and onReadyChanged reveals it once the new presenter is ready. Every call creates a fresh
     * RewardedAdManager through initPaywallPresenter.
     */
    fun setupBlurBackground() {
        if (SDK_INT >= Build.VERSION_CODES.S) {
            binding.chemistryProLock
                .setupWith(binding.zoomableSpreadsheet, SystemBlurAlgorithm())
                .setBlurRadius(12f)
        }
        else {
            binding.chemistryProLock
                .setupWith(binding.zoomableSpreadsheet, CompatBlurAlgorithm(requireContext()))
                .setBlurRadius(12f)
        }

        binding.chemistryProLock.visibility = View.VISIBLE
        binding.viewAdsSection.visibility = View.INVISIBLE

        initPaywallPresenter()
    }

    private var attached: Boolean = false
    /**
     * The legend is compact only for CLASSIC with DEFAULT grouping, or for BLOCKS grouping
     * with any style. For example, MODERN with GROUPS expands it.
     */
    override val isLegendExpanded: Boolean
        get() = !((layoutStyle == Settings.LayoutStyle.CLASSIC
            && groupingType == Settings.Grouping.DEFAULT)
            || groupingType == Settings.Grouping.BLOCKS)
    /**
     * Captured in onAttach; when true, createElementView inverts each cell's alignRight.
     */
    private var mirroredLayout = false
    /**
     * True when the current renderer must be attached again; refreshIfDirty clears it and
     * updateStrategy sets it.
     */
    private var layoutDirty: Boolean = true
    /**
     * True when the renderer must be rebuilt from the settings; any setter that changes a setting
     * sets it and updateStrategy clears it. It starts true, so the first updateLayoutStrategy
     * replaces the initial binder.
     */
    private var gridDirty: Boolean = true
    private var backgroundColorRes = 0
    private var textColor = 0
    /**
     * Date(0) means no ad reward is recorded, so isRecentlyUpdated is false and the LONG layout
     * stays locked without an entitlement.
     */
    private var lastUpdated = Date(0)

    private var layoutStyle: Settings.LayoutStyle = Settings.LayoutStyle.MODERN
    private var groupingType: Settings.Grouping = Settings.Grouping.DEFAULT
    private var colorScheme: Settings.ColorScheme = Settings.ColorScheme.LATEST
    /**
     * Until it is replaced, this binder makes getGroupingType resolve DEFAULT to BLOCKS.
     */
    private var layoutStrategy: TableRenderer = PeriodicTableBinder(this)

    /**
     * Bit flags tested with hasFlag; the ELECTRON_CONFIGURATION bit decides the third argument
     * given to ChemicalElementCellFactory.
     */
    private var electronConfigMode = defaultFlags()
    private var paywallPresenter: AdStateHolder? = null
    private var elementCellFactory: ChemicalElementCellFactory? = null
    private var textViewPool: StructureRenderer? = null

    /**
     * A watched ad stamps the current time, which makes isRecentlyUpdated true for twelve hours,
     * and removes the lock.
     */
    override fun onRewarded() {
        setLastUpdated(Date())
        hideBlurView()
    }

    /**
     * Views given back here must be TableCellView, or the cast throws.
     */
    override fun onViewRecycled(view: View) {
        (view as TableCellView).detachViews()
    }

    /**
     * The cell factory receives the negation of the ELECTRON_CONFIGURATION flag along with the
     * shared text view pool.
     */
    override fun createElementCellFactory(context: Context) {
        elementCellFactory = ChemicalElementCellFactory(
            context, textViewPool,
            !electronConfigMode.hasFlag(Settings.Option.ELECTRON_CONFIGURATION)
        )
    }

    /**
     * Returns without doing anything unless a setting changed since the last rebuild. MINIMAL
     * grouping is passed to the style's layout as a boolean and is not passed on as a grouping.
     */
    fun updateLayoutStrategy() {
        if (!gridDirty) return
        updateStrategy(
            layoutStyle.createLayout(
                this,
                groupingType == Settings.Grouping.MINIMAL
            )
        )
    }

    /**
     * With no presenter, for example after hideBlurView, the section stays invisible.
     */
    override fun onReadyChanged() {
        binding.viewAdsSection.visibility =
            if (paywallPresenter?.isReady() == true) View.VISIBLE
            else View.INVISIBLE
    }

    override fun createTitleView(title: String, context: Context): View {
        return TextView(context).apply {
            gravity = Gravity.CENTER
            setPaddingRelative(2, 2, 2, 2)
            text = title
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
            setTextColor(textColor)
            setBackgroundResource(backgroundColorRes)
        }
    }

    override fun createEmptyView(context: Context, transparent: Boolean): View {
        return View(context).apply {
            if (!transparent) {
                setBackgroundResource(backgroundColorRes)
            }
        }
    }

    /**
     * A textSize of zero or less keeps the TextView's default size.
     */
    fun createLabelView(title: String, colorRes: Int, textSize: Float, context: Context): View {
        return TextView(context).apply {
            setBackgroundResource(colorRes)
            text = title
            gravity = Gravity.CENTER
            setTextColor(textColor)
            if (textSize > 0) {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            }
        }
    }

    override fun createGroupLabel(title: String, context: Context): View {
        return createLabelView(title, backgroundColorRes, 17f, context)
    }

    override fun createVerticalLabel(title: String, context: Context): View {
        return VerticalTextView(context, false).apply {
            setBackgroundResource(backgroundColorRes)
            setTextColor(textColor)
            text = title
            setPaddingRelative(1, 0, 1, 0)
            setLineSpacing(0f, 0.7f)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 9f)
        }
    }

    /**
     * The title gives the atomic number range that the series stands in for. The color follows the
     * resolved grouping: with DEFAULT and a PeriodicTableLayout, GROUPS applies, so the lanthanoid
     * placeholder takes the LANTANOIDS category color; BLOCKS uses the f-block color; anything
     * else uses the table background.
     */
    override fun createSeriesPlaceholder(type: CellFactory.Series, context: Context): View {
        val title = when(type) {
            CellFactory.Series.LANTANOIDS -> "57-71"
            CellFactory.Series.ACTINOIDS -> "89-103"
        }
        return createLabelView(title, when(getGroupingType()) {
            Settings.Grouping.GROUPS -> when(type) {
                CellFactory.Series.LANTANOIDS -> ElementCategories.Category.LANTANOIDS.colorRes(colorScheme)
                CellFactory.Series.ACTINOIDS -> ElementCategories.Category.ACTINOIDS.colorRes(colorScheme)
            }
            Settings.Grouping.BLOCKS -> ElementBlock.F.colorRes()
            else -> R.color.table_background_color
        }, 18f, context)
    }

    override fun createElementView(
        element: PeriodicTable.Element, period: Int, width: Int, height: Int,
        context: Context, alignRight: Boolean, cornerMode: Int
    ): View {
        // In a mirrored layout, the alignRight flag is inverted. A created cell is cached by element
        // group for refresh; with no adapter, a transparent empty view takes its place.
        val cell = elementCellFactory?.createCell(
            width, height, if (mirroredLayout) !alignRight else alignRight, getGroupingType(), colorScheme, cornerMode
        )
        if (cell != null) {
            cell.bind(element, environment.language)
            cell.setOnClickListener {
                openElementInfo(element, period)
            }
            // Caching by group lets refresh attach the cell views in ascending group order.
            elementViews.getOrPut(element.group) { mutableListOf() }.add(cell)

            return cell
        }

        return createEmptyView(context, true)
    }

    /**
     * The obtained view is restyled in full, since a pooled view may carry another label's
     * background, text or padding. onLabelRecycled returns it to the pool.
     */
    override fun createLegendLabel(title: String, context: Context): View {
        // A text view pooled by textViewPool is reused when one is available.
        return (textViewPool?.obtainTextView(Gravity.CENTER) ?: TextView(context)).apply {
            setBackgroundResource(backgroundColorRes)
            text = title
            gravity = Gravity.CENTER
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
            setPaddingRelative(1, 0, 1, 0)
        }
    }

    override fun createLegendView(context: Context): View {
        // Builds nothing while detached and returns a transparent empty view, since attached is
        // false from onDetach onward.
        if (!attached) return createEmptyView(context, true)
        return when(getGroupingType()) {
            Settings.Grouping.GROUPS, Settings.Grouping.DEFAULT -> {
                when (colorScheme) {
                    // The V1 and LATEST schemes inflate different legend layouts with differently
                    // named labels, but both get the same style and a 16dp text size.
                    Settings.ColorScheme.V1 ->
                        PeriodicTableGroupsLegendV1Binding.inflate(layoutInflater).apply {
                            arrayOf(
                                alkaliMetals, alkalineEarthMetals, transitionMetals, postTransitionMetals,
                                metaloids, otherNonMetals, halogens, nobelHase, lantanoids, actinoids
                            ).forEach {
                                it.applyLegendStyle()
                                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            }
                        }.root

                    Settings.ColorScheme.LATEST ->
                        PeriodicTableGroupsLegendBinding.inflate(layoutInflater).apply {
                            arrayOf(
                                elementAlkaliMetals, elementAlkalineEarthMetal, elementTransitionMetal, elementPostTransitionMetal,
                                elementMetaloid, elementOtherNonMetal, elementHalogen, elementNobelHase, elementLantanoids, elementActinoids
                            ).forEach {
                                it.applyLegendStyle()
                                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                            }
                        }.root
                }
            }
            Settings.Grouping.BLOCKS -> PeriodicTableBlocksLegendBinding.inflate(layoutInflater).apply {
                val block = resources.getString(R.string.Block)
                arrayOf(sBlock, pBlock, dBlock, fBlock).forEach {
                    // Each block label gains a suffix: a label reading s with the string resource
                    // text X becomes s-X.
                    it.text = "${it.text}-$block"
                    it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
            }.root
            else -> createEmptyView(context, true)
        }
    }

    /**
     * The window is 3600 × 12 × 1000 = 43,200,000 ms, which is twelve hours; a reward at 09:00
     * keeps this true until 21:00.
     */
    fun isRecentlyUpdated(): Boolean {
        return lastUpdated > Date(System.currentTimeMillis() - 3600 * 12 * 1000)
    }

    /**
     * All three conditions must hold. Any layout other than LONG, an unlocked entitlement, or a
     * reward within twelve hours removes the lock.
     */
    fun shouldShowPaywall(): Boolean {
        return layoutStyle == Settings.LayoutStyle.LONG
            && !hasLongTableEntitlement()
            && !isRecentlyUpdated()
    }

    fun updateLayoutVisibility() {
        if (shouldShowPaywall()) {
            setupBlurBackground()
        }
        else {
            hideBlurView()
        }
    }

    /**
     * DEFAULT is resolved by the current renderer's type: PeriodicTableLayout and
     * PeriodicTableAdapter give GROUPS, PeriodicTableBinder gives BLOCKS, and any other renderer
     * keeps DEFAULT. Other groupings are returned as they are.
     */
    fun getGroupingType() = if (groupingType == Settings.Grouping.DEFAULT) {
        when (layoutStrategy) {
            is PeriodicTableLayout -> Settings.Grouping.GROUPS
            is PeriodicTableBinder -> Settings.Grouping.BLOCKS
            is PeriodicTableAdapter -> Settings.Grouping.GROUPS
            else -> groupingType
        }
    }
    else groupingType

    /**
     * layoutDirty is forced so the table is attached again even when every loaded value equals the
     * current one and no setter marks gridDirty.
     */
    override fun loadPreferences() {
        PeriodicTablePrefs(requireContext()).load().let {
            layoutDirty = true
            setGroupingType(it.grouping)
            setColorScheme(it.colorScheme)
            setLayoutStyle(it.layoutStyle)
            setElectronConfigMode(it.flags)
            updateLayoutStrategy()
            refreshIfDirty()
        }
    }

    override fun onGroupingChanged(grouping: Settings.Grouping) {
        setGroupingType(grouping)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    override fun onColorSchemeChanged(colorScheme: Settings.ColorScheme) {
        setColorScheme(colorScheme)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    /**
     * Applies all four settings before one rebuild, so a preset costs a single renderer swap and
     * attach.
     */
    override fun onPresetApplied(layoutStyle: Settings.LayoutStyle, grouping: Settings.Grouping,
                                 colorScheme: Settings.ColorScheme, options: Int) {
        setLayoutStyle(layoutStyle)
        setGroupingType(grouping)
        setColorScheme(colorScheme)
        setElectronConfigMode(options)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    override fun onFlagsChanged(options: Int) {
        setElectronConfigMode(options)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    override fun onTableTypeChanged(layoutStyle: Settings.LayoutStyle) {
        setLayoutStyle(layoutStyle)
        updateLayoutStrategy()
        refreshIfDirty()
    }

    /**
     * The inner return leaves the function with the entitlement result; only a null customerInfo
     * or a null entitlements value reaches the false default.
     */
    fun hasLongTableEntitlement(): Boolean {
        return customerInfo?.entitlements?.let {
            return it.isEntitlementUnlocked(
                EntitlementIdentifier.LONG_PERIODIC_TABLE_LAYOUT, environment.featureFlags)
        } ?: false
    }

    override fun onLabelRecycled(view: View) {
        textViewPool?.recycleTextView(view as TextView)
    }

    override val url: Uri
        get() = Uri.parse(
            "https://elements.example/${environment.language.code}/periodic-table/")

    override val shareableTitle: String
        get() = getString(R.string.MendeleevTableActivityTitle)

    override val shareableComment: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share_and_info, menu)
    }

    /**
     * Paired with addListener in onViewCreated, so purchase updates stop arriving once the
     * binding's views are gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        PurchaseObserver.removeListener(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        attached = true
        // Read once per attach; a direction change is seen only on the next attach.
        mirroredLayout = environment.isMirroredLayout()
    }

    override fun onDetach() {
        super.onDetach()
        attached = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_info) {
            showLegend()
            true
        }
        else if (MenuHandler.handleMenuItem(item, this, requireActivity(), environment.appComponents)) {
            true
        }
        else super.onOptionsItemSelected(item)
    }

    /**
     * The background resource and text color are read by the factory methods, so they are set
     * before updateLayoutStrategy and refreshIfDirty build the table.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = SpreadsheetScreenBinding.bind(view)

        backgroundColorRes = R.color.table_background_color
        textColor = resources.getColor(R.color.table_text_color)
        // A stored null falls back to Date(0), so the table is treated as never unlocked by an ad.
        setLastUpdated(PeriodicTablePrefs(requireContext()).load().lastUpdated ?: Date(0))

        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        view.setBackgroundResource(backgroundColorRes)

        updateLayoutStrategy()
        refreshIfDirty()

        // Consumes clicks on the lock overlay so they don't reach the table below
        binding.chemistryProLock.setOnClickListener { }
        binding.chemistryProLink.setOnClickListener { showChemistryProPaywall() }
        // Does nothing when no presenter exists, that is before setupBlurBackground or after
        // hideBlurView.
        binding.watchAdsButton.setOnClickListener { paywallPresenter?.show(requireActivity()) }

        PurchaseObserver.addListener(this)
    }

    /**
     * Each new delegate is told to hide the toolbar as soon as it is set.
     */
    override var delegate: WeakReference<AppLinkFragment.Delegate>?
        get() = super.delegate
        set(toolbarDelegate) {
            super.delegate = toolbarDelegate

            toolbarDelegate?.get()?.setToolbarVisible(false)
        }

    override fun performAppLinkAction(url: Uri) {
        environment.appComponents.reporter
            .reportScreenView(AnalyticsReporter.Screen.PeriodicTable, activity)
    }

    /**
     * The lock overlay is recomputed here because only the layout style among the settings affects
     * shouldShowPaywall.
     */
    fun setLayoutStyle(layoutStyle: Settings.LayoutStyle) {
        if (this.layoutStyle == layoutStyle) return
        this.layoutStyle = layoutStyle
        gridDirty = true
        updateLayoutVisibility()
    }

    fun setGroupingType(grouping: Settings.Grouping) {
        if (this.groupingType == grouping) return
        this.groupingType = grouping
        gridDirty = true
    }

    /**
     * Unlike the layout and grouping setters, this one and setElectronConfigMode mark the grid
     * dirty even when the value is unchanged.
     */
    fun setColorScheme(colorScheme: Settings.ColorScheme) {
        this.colorScheme = colorScheme
        gridDirty = true
    }

    fun setElectronConfigMode(options: Int) {
        this.electronConfigMode = options
        gridDirty = true
    }

    /**
     * Recomputes the overlay right away, so a reward takes effect without waiting for a rebuild.
     */
    fun setLastUpdated(date: Date) {
        this.lastUpdated = date

        PeriodicTablePrefs(requireContext()).load().lastUpdated = date
        updateLayoutVisibility()
    }

    fun setTextViewPool(pool: StructureRenderer) {
        this.textViewPool = pool
    }

    /**
     * The old renderer is cleared before it is replaced so its views are released. The flags then
     * require an attach but no further rebuild.
     */
    fun updateStrategy(strategy: TableRenderer) {
        layoutStrategy.clear()

        this.layoutStrategy = strategy
        this.layoutDirty = true
        this.gridDirty = false
    }

    fun hidePeriodicTable() {
        layoutStrategy.clear()
        view?.visibility = View.INVISIBLE
    }

    /**
     * Dropping the presenter means later watch-ads clicks do nothing and onReadyChanged keeps the
     * ads section invisible.
     */
    fun hideBlurView() {
        binding.chemistryProLock.visibility = View.GONE
        paywallPresenter = null
    }

    fun bindClickListeners() {

        with(binding) {
            searchButton.setOnClickListener {
                ChemicalElementSearchFragment().show(childFragmentManager, "Chemical Element Search")
            }

            preferencesButton.setOnClickListener {
                TablePreferencesFragment().apply {
                    setListener(WeakReference(this@PeriodicTableFragment))
                }.show(childFragmentManager, "Periodic Table Preferences")
            }

            // Clipping to the background outline makes the blur take the button's background
            // shape.
            floatingMenuButtonBlur.outlineProvider = ViewOutlineProvider.BACKGROUND
            floatingMenuButtonBlur.clipToOutline = true
            if (SDK_INT >= Build.VERSION_CODES.S) {
                floatingMenuButtonBlur.setupWith(zoomableSpreadsheet, SystemBlurAlgorithm())
                    .setBlurRadius(6f)
            }
            else {
                floatingMenuButtonBlur.setupWith(zoomableSpreadsheet, CompatBlurAlgorithm(requireContext()))
                    .setBlurRadius(6f)
            }
            // Devices with no touchscreen never show the floating menu.
            if (resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
                floatingMenu.visibility = View.GONE
            }
        }
    }

    /**
     * Elements with an empty symbol are ignored. Others log a Sentry breadcrumb and then open the
     * element info screen.
     */
    fun openElementInfo(element: PeriodicTable.Element, period: Int) {
        element.symbol.let {
            if (!it.isEmpty()) {
                Sentry.addBreadcrumb(
                    "Periodic Table chemical element selected ${element.symbol}",
                    "user action"
                )

                ChemicalElementInfoActivity.openElementInfo(requireContext(), element, period)
            }
        }
    }

    private fun showLegend() {
        PeriodicTableInfoFragment().show(childFragmentManager, "Periodic Table Legend")
    }

    /**
     * layoutDirty is cleared first, so a further call before the next updateStrategy does nothing.
     * The text view pool is emptied before attach, then refresh runs as the attach callback.
     * MINIMAL grouping paints both the root view and the spreadsheet with the separator color; any
     * other grouping uses the table background.
     */
    fun refreshIfDirty() {
        if (!layoutDirty) return
        layoutDirty = false

        textViewPool?.clear()

        layoutStrategy.attach(this.tableContainer(), this) {
            refresh()
        }

        val color = if (groupingType == Settings.Grouping.MINIMAL)
            R.color.table_explicit_separator_color else R.color.table_background_color
        listOf(requireView(),
            this.tableContainer()).forEach {
            it.setBackgroundResource(color)
        }

        updateLayoutVisibility()
    }

    private fun refresh() {
        // Skipped while detached; the cells then stay cached until the next refresh.
        if (!attached) return

        CoroutineScope(Dispatchers.Main).launch {
            // The cached cells are snapshotted and the map is cleared on the main thread, where
            // createElementView adds to it, so the next attach collects a fresh set.
            val collection = elementViews.toSortedMap().values
            elementViews.clear()
            if (collection.isEmpty()) return@launch

            // The per-group lists are merged in group order and cut into lists of 5; 23 cached
            // cells become four chunks of 5 and one of 3.
            val chunks = collection.reduce<List<TableCellView>, MutableList<TableCellView>> { acc, views ->
                acc.plus(views) // Reduce cached view groups to a single collection
            }.chunked(5)

            // Chunks are attached in order, and the coroutine yields to the main thread whenever a
            // batch has run longer than 30 ms, so a large table does not block input for the whole
            // attach. After each yield the timer and count restart.
            CoroutineScope(Dispatchers.Main).launch {
                var start = System.currentTimeMillis()
                var count = 0

                for (chunk: List<TableCellView> in chunks) {
                    chunk.forEach { tableCellView ->
                        tableCellView.attachViews() // instantiate cached view chunk
                    }
                    count += chunk.size
                    val end = System.currentTimeMillis()
                    if (end - start > 30) {
                        logger.info("Batch of $count elements instantiated in ${end - start} ms")
                        count = 0
                        yield()
                        start = System.currentTimeMillis()
                    }
                }
                // Logs the last batch when it ended under 30 ms and so was not logged inside the
                // loop.
                if (count > 0) logger.info("Batch of $count elements instantiated in ${System.currentTimeMillis() - start} ms")
            }
        }
    }

    private fun tableContainer() = binding.zoomableSpreadsheet

    /**
     * The presenter reports readiness through onReadyChanged and rewards through onRewarded via a
     * weak reference to this fragment.
     */
    fun initPaywallPresenter() {
        val presenter = RewardedAdManager(requireContext(), environment)
        paywallPresenter = presenter
        presenter.listenerRef = WeakReference(this)
    }

    companion object
}

/** A label of the table's legend: centred, with a capital first letter. */
fun TextView.applyLegendStyle() {
    gravity = Gravity.CENTER
    text = StringUtils.uppercaseFirstLetter(text.toString())
}
