/*
 * Shows an acids-and-salts table in a zoomable spreadsheet: a header row, then one row per entry
 * from AcidSaltsProvider, split into formula, name, anion and salt cells. The fragment is the
 * spreadsheet's adapter: populateSpreadsheet lays out cell frames and createCellView fills each
 * one from the row list. Rows flagged pro show a lock cell that opens the Chemistry Pro paywall
 * unless the latest CustomerInfo unlocks the ACIDS_AND_SALTS entitlement. Texts and the purchase
 * listener are set up in onAttach, data and layout in onViewCreated; purchase updates rebuild the
 * grid only while a view exists.
 */
package app.ralvabex

import analytics.AnalyticsReporter
import analytics.FormulaText.FormulaFormatter
import analytics.EntitlementIdentifier
import analytics.FeatureFlags
import analytics.isEntitlementUnlocked
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.accessibility.AccessibilityUnlockDelegate
import app.chem.AcidSaltsProvider as AcidsAndSaltsProvider
import app.chem.PurchaseObserver
import app.chemistry.binding.SpreadsheetCellProLockBinding
import cells.CellFrame
import com.elrotor.ChemistryProPaywallDialog
import com.elrotor.R
import com.elrotor.layouts.UiBuilder
import com.elrotor.layouts.ZoomableSpreadsheetLayout
import com.revenuecat.purchases.CustomerInfo

public class AcidsAndSaltsListFragment() : TableFragment(R.layout.fragment_acids_and_salts_list, AnalyticsReporter.Screen.AcidsAndSaltsListTable), PurchaseObserver.CustomerInfoListener, ZoomableSpreadsheetLayout.Adapter {
    private lateinit var texts: AcidsAndSaltsTexts
    /**
     * Entry i is spreadsheet row i + 1, since row 0 is the header; set in onViewCreated before any
     * cell is built.
     */
    private lateinit var data: List<AcidsAndSaltsProvider.Row>
    private lateinit var optimizelyAccess: FeatureFlags
    /**
     * Null until the first purchase update; while null every pro row stays locked.
     */
    private var customerInfo: CustomerInfo? = null
    private val paywallHelper = ChemistryProPaywallDialog.PaywallLauncher()
    /**
     * True from the end of onViewCreated until onDestroyView, so purchase updates that arrive
     * without a view skip the rebuild.
     */
    private var viewReady = false

    private fun showChemistryProPaywall() {
        paywallHelper.show(getChildFragmentManager())
        environment.appComponents.reporter.reportChemistryProTap("Chemical Element Info")
    }

    /**
     * Lock cell: a tap opens the paywall, and the description, when given, becomes its content
     * description; the FrameLayout carries the normal cell background.
     */
    fun buildPlaceholderView(description: String?): View {
        val viewBinding = SpreadsheetCellProLockBinding.inflate(getLayoutInflater())
        val root = viewBinding.getRoot()
        root.setOnClickListener { showChemistryProPaywall() }
        if (description != null) {
            root.setContentDescription(description)
        }
        root.setAccessibilityDelegate(AccessibilityUnlockDelegate.instance)
        val container = FrameLayout(requireContext())
        container.addView(root)
        container.setBackgroundResource(labelFactory.cellBackground)
        return container
    }

    /**
     * isPro here means "show the lock", not "row is pro"; when it is true, content and layout
     * arguments are ignored.
     */
    fun buildCellView(content: String, gravity: Int, paddingLeft: Int, maxLines: Int, isPro: Boolean, description: String?): View {
        if (isPro) {
            return this.buildPlaceholderView(description)
        }
        return labelFactory.createValueView(content, gravity, paddingLeft, maxLines = maxLines)
    }

    override fun attach(context: Context) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        texts = AcidsAndSaltsTexts(context)
        optimizelyAccess = environment.featureFlags
        // Registered here and removed in onDetach, so updates can arrive while no view exists;
        // viewReady screens those.
        PurchaseObserver.addListener(this)
    }

    override fun onDestroyView() {
        // Cleared so later purchase updates skip the rebuild until a new view is created.
        viewReady = false
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        PurchaseObserver.removeListener(this)
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        labelFactory.setSize(14.0f)
        // Loaded before populateSpreadsheet, since every body cell indexes into this list.
        data = AcidsAndSaltsProvider.buildRows(environment)
        populateSpreadsheet()
        viewReady = true
    }

    override fun initGenerators() {
        // This fragment is the adapter, so each cell comes from createCellView.
        getSpreadsheetLayout().setGenerators(this)
    }

    override fun createCellView(frame: CellFrame, item: Any?, parent: Context): View {
        var col: Int = frame.position.column
        val row: Int = frame.position.row
        val ci: CustomerInfo? = customerInfo
        val isUnlocked: Boolean
        // Unlocked only when customer info exists and its entitlements pass isEntitlementUnlocked
        // for ACIDS_AND_SALTS with the feature flags.
        if (ci != null && ci.entitlements.isEntitlementUnlocked(EntitlementIdentifier.ACIDS_AND_SALTS, optimizelyAccess)) {
            isUnlocked = true
        } else {
            isUnlocked = false
        }
        // Only columns 0, 2, 6 and 8 start cells, matching populateSpreadsheet; any other column
        // gets an empty header.
        if (row == 0) {
            val headerText: String
            when (col) {
                0 -> headerText = texts.headerFormula
                2 -> headerText = texts.headerAcidName
                6 -> headerText = texts.headerAnion
                8 -> headerText = texts.headerSalt
                else -> headerText = ""
            }
            return labelFactory.createHeaderView(headerText)
        }
        // Row 1 reads data[0].
        val rowIndex: Int = row - 1
        val rowData: AcidsAndSaltsProvider.Row = data.get(rowIndex)
        // The pro flag is per row and locks each of that row's cells except the name in column 2.
        val isProColumn: Boolean = rowData.pro
        var shouldShowProLock: Boolean
        if (!isUnlocked && isProColumn) {
            shouldShowProLock = true
        } else {
            shouldShowProLock = false
        }
        val content: String
        val gravity: Int
        val paddingLeft: Int
        val maxLines: Int
        val description: String?
        when (col) {
            0 -> {
                content = FormulaFormatter.normalizeFormula(rowData.acidFormula)
                // Used only when the cell is locked, naming the column, the acid and the pro title
                // for accessibility.
                description = texts.headerFormula + ". " + rowData.acidName + ". " + texts.proTitle
                gravity = Gravity.CENTER
                paddingLeft = 0
                maxLines = 0
            }
            2 -> {
                content = rowData.acidName
                paddingLeft = getResources().getDimensionPixelSize(R.dimen.acids_and_salts_list_names_left_padding)
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                maxLines = 2
                description = null
                // The acid name is never locked, even on a pro row.
                shouldShowProLock = false
            }
            6 -> {
                content = FormulaFormatter.formatAnion(rowData.anionFormula, rowData.valency)
                description = texts.headerAnion + ". " + rowData.acidName + ". " + texts.proTitle
                gravity = Gravity.CENTER
                paddingLeft = 0
                maxLines = 0
            }
            8 -> {
                content = rowData.saltName
                paddingLeft = getResources().getDimensionPixelSize(R.dimen.acids_and_salts_list_names_left_padding)
                description = texts.headerSalt + ". " + rowData.acidName + ". " + texts.proTitle
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                maxLines = 10
            }
            else -> {
                content = ""
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                paddingLeft = 0
                maxLines = 0
                description = null
            }
        }
        return this.buildCellView(content, gravity, paddingLeft, maxLines, shouldShowProLock, description)
    }

    /**
     * Re-registering the adapter and repopulating rebuilds every cell, so lock cells follow the
     * new entitlements.
     */
    override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
        this.customerInfo = customerInfo
        if (viewReady) {
            initGenerators()
            populateSpreadsheet()
        }
    }

    /**
     * Each data row fills four frames starting at columns 0, 2, 6 and 8, the starts createCellView
     * switches on; the widths 2, 4 and 2 match the gaps between them and column 8 gets 3. The
     * header row is added last, then flushNow commits the batch.
     */
    fun populateSpreadsheet() {
        val builder: UiBuilder = getSpreadsheetLayout().createGridHost()
        // An empty row list leaves only the header row.
        val iterator = data.indices.iterator()
        while (iterator.hasNext()) {
            val row: Int = iterator.nextInt() + 1
            builder.addItem(CellFrame(0, row, 2, 1))
            builder.addItem(CellFrame(2, row, 4, 1))
            builder.addItem(CellFrame(6, row, 2, 1))
            builder.addItem(CellFrame(8, row, 3, 1))
        }
        builder.addItem(CellFrame(0, 0, 2, 1))
        builder.addItem(CellFrame(2, 0, 4, 1))
        builder.addItem(CellFrame(6, 0, 2, 1))
        builder.addItem(CellFrame(8, 0, 3, 1))
        builder.flushNow()
    }

    /**
     * Localized strings read once in onAttach, before any cell is built.
     */
    data class AcidsAndSaltsTexts(
        val headerFormula: String,
        val headerAcidName: String,
        val headerAnion: String,
        val headerSalt: String,
        val proTitle: String
    ) {
        constructor(context: Context) : this(
            context.getString(R.string.TableAcidsAndSaltsHeaderAcidFormula),
            context.getString(R.string.TableAcidsAndSaltsHeaderAcidName),
            context.getString(R.string.TableAcidsAndSaltsHeaderAnion),
            context.getString(R.string.TableAcidsAndSaltsHeaderSalt),
            context.getString(R.string.PaywallChemistryProTitle)
        )

        /**
         * The output starts with "Texts(" rather than the class name.
         */
        override fun toString(): String {
            return "Texts(headerFormula=" + headerFormula + ", headerAcidName=" + headerAcidName + ", headerAnion=" + headerAnion + ", headerSalt=" + headerSalt +
                ", proTitle=" + proTitle + ")"
        }
    }
}
