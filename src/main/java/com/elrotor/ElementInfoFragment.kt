/*
 * Shows one chemical element's detail screen. onAttach reads the symbol, name, atomic number,
 * period, group and molar mass from the fragment arguments into an element model. onViewCreated
 * then binds the header, image, counts and title fade, and onStart builds the value rows.
 * rebuildValues turns the sections from ElementInfoSections into divider, key/value, long-text,
 * Bohr model and locked rows, and uses locked rows while the entitlement is missing. The fragment
 * listens to PurchaseObserver only between onStart and onStop, and each customer info update
 * rebuilds the rows.
 */
package com.elrotor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.chem.BohrModelRow
import app.chem.ElementImages
import app.chem.ElementInfoSections
import app.chem.Language
import app.chem.LongValueRow
import app.chem.PurchaseObserver
import app.chem.StructureFormatter
import app.chem.ValueRow
import chemistry.getAtomicNumber
import chemistry.getGroup
import chemistry.getMolarMass
import chemistry.getName
import chemistry.getPeriod
import chemistry.getSymbol
import chemistry.setAtomicNumber
import chemistry.setElectronConfiguration
import chemistry.setElectronConfigurationLong
import chemistry.setName
import chemistry.setSymbol
import app.chemistry.ShareableFragment
import app.chemistry.binding.ChemicalElementInfoBinding
import app.chemistry.binding.ChemicalElementInfoKeyValueBinding
import app.image.BackgroundTint
import app.image.PeriodicTablePrefs
import app.text.KeyFormatter
import app.ui.base.applyAnimationDuration
import fragments.BaseFragment
import analytics.AnalyticsReporter
import analytics.isEntitlementUnlocked
import analytics.EntitlementIdentifier
import com.elrotor.ChemistryProPaywallDialog.PaywallLauncher
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.ElementCategories
import com.elrotor.views.BohrModelView
import com.revenuecat.purchases.CustomerInfo
import io.sentry.Sentry
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.text.NumberFormat

class ElementInfoFragment : BaseFragment(R.layout.activity_chemical_element_info), PurchaseObserver.CustomerInfoListener,
    ShareableFragment {

    /**
     * Set in onAttach and read by every view-building method, so it must not be touched before the
     * fragment is attached.
     */
    lateinit var element : ChemicalElementInfo
    /**
     * Element symbol from the arguments; onAttach replaces a missing one with an empty string.
     */
    var subtitle : String ?= null
    var atomicNumber : Int = 0
    var name : String = ""

    /**
     * Set in onViewCreated and cleared in onDestroyView, so the fragment holds no views while its
     * view is gone.
     */
    var _binding: ChemicalElementInfoBinding? = null

    /**
     * Latest purchase state from PurchaseObserver; rebuildValues treats null as not entitled.
     */
    var customerInfo: CustomerInfo? = null
    lateinit var colorScheme: PeriodicTablePrefs.Settings.ColorScheme
    /**
     * Held weakly so this fragment does not keep its listener alive; scroll notifications are
     * dropped once the listener has been collected.
     */
    var delegate = WeakReference<VisibilityListener?>(null)
    val paywallPresenter = PaywallLauncher()

    /**
     * Notified only when the scroll position crosses the title threshold in either direction, not
     * on every scroll event.
     */
    interface VisibilityListener {
        fun onScrollThresholdChanged(isPastThreshold: Boolean)
    }

    /**
     * Opens the paywall as a child dialog and records the tap under this screen's name.
     */
    fun showChemistryProPaywall() {
        paywallPresenter.show(childFragmentManager)
        environment.appComponents.reporter.reportChemistryProTap("Chemical Element Info")
    }

    /**
     * Inflates the Bohr model block. The pro flag is true when the block must be locked, since
     * rebuildValues passes row.pro && !isPro. When locked, the model is blurred, the full-screen
     * button is hidden and a locked row is added in the lock container; otherwise the lock
     * container is hidden.
     */
    fun createBohrModelView(pro: Boolean, padlockTitle: String) : View {
        val inflater = layoutInflater
        val result =
            inflater.inflate(R.layout.chemical_element_info_bohr_model, null)
        val bohrModelView =
            result.findViewById<BohrModelView>(R.id.bohr_model)!!
        bohrModelView.atom = element.bohrAtom()
        bohrModelView.blurred = pro

        if (pro) {
            val lockContainer =
                result.findViewById<FrameLayout>(R.id.lock_container)!!
            result.findViewById<View>(R.id.full_screen_button)!!.visibility =
                View.GONE
            lockContainer.addView(createLockedRow(padlockTitle))
        }
        else {
            result.findViewById<View>(R.id.lock_container)!!.visibility =
                View.GONE
        }
        val res = resources
        // The nucleus colour follows the element's category in the current colour scheme, which is
        // the same colour used to tint the header background.
        bohrModelView.coreColor = res.getColor(ElementCategories.Category.of(element.atomicNumber).colorRes(colorScheme))

        // A tap on a locked model opens the paywall instead of the full-screen Bohr model screen.
        bohrModelView.setOnClickListener { view: View?, ->
            if (pro) {
                showChemistryProPaywall()
            }
            else {
                openBohrModelActivity()
            }
        }
        return result
    }

    fun createDivider(
        title : String?,
    ) : View {
        val inflater = layoutInflater
        val result =
            inflater.inflate(R.layout.chemical_element_info_divider, null)
        val txtView = result.findViewById<TextView>(R.id.title)!!
        txtView.text = title
        return result
    }
    /**
     * Builds one key/value row. Its accessibility text joins the formatted key with the value's
     * own description when one is given, and otherwise with the value text. The indent is the
     * row-indent dimension times the level: with a 16 px indent and level 2 the spacer is 32 px,
     * while level 0 or below keeps the layout's own width.
     */
    fun createKeyValueRow(
        key : String,
        value : String,
        indentationLevel : Int,
        valueContentDescription: String?,
    ) : View {
        val binding = ChemicalElementInfoKeyValueBinding.inflate(layoutInflater)
        val spanKey = KeyFormatter.format(key)
        binding.key.text = spanKey
        binding.value.text = value
        if (valueContentDescription != null) {
            binding.value.contentDescription = valueContentDescription
        }
        binding.row.contentDescription =
            "${spanKey}: ${valueContentDescription ?: value}"
        if (indentationLevel > 0) {
            binding.indent.layoutParams.width =
                resources.getDimension(R.dimen.chemical_element_view_row_indent).toInt() * indentationLevel
        }
        return binding.root
    }

    /**
     * Locked placeholder that shows only the key and opens the paywall on tap. The weak reference
     * keeps the click listener from holding the fragment if the view outlives it.
     */
    fun createLockedRow(key: String): View {
        val r = layoutInflater
            .inflate(R.layout.chemical_element_info_key_value_locked, null)
        r.findViewById<TextView>(R.id.key)!!.text = KeyFormatter.format(key)
        val weakSelf = WeakReference(this)
        r.setOnClickListener { button ->
            val info = weakSelf.get()
            info?.showChemistryProPaywall()
        }
        return r
    }

    fun createValueRow(
        value : String,
    ) : View {
        val inflater = layoutInflater
        val result =
            inflater.inflate(R.layout.chemical_element_info_value, null)
        val txtView = result.findViewById<TextView>(R.id.value)!!
        txtView.text = value
        return result
    }

    /**
     * Starts the full-screen Bohr model screen, passing the symbol, localized name and both
     * electron configurations as extras. getElementName is given atomicNumber - 1, so hydrogen (1)
     * is looked up at position 0, and the language comes from the WikiLocale string resource.
     */
    fun openBohrModelActivity() {
        val i = Intent(requireContext(), BohrModelActivity::class.java)
        val b = Bundle()
        b.setSymbol(subtitle)
        b.setName(StructureFormatter.getElementName(element.atomicNumber - 1, Language.fromCode(getString(R.string.WikiLocale))))
        b.setAtomicNumber(element.atomicNumber)
        b.setElectronConfiguration(element.electronConfiguration)
        b.setElectronConfigurationLong(element.electronConfigurationLong)
        i.putExtras(b)
        startActivity(i)
    }

    /**
     * Throws outside the window from onViewCreated to onDestroyView, so any caller must run while
     * the view exists.
     */
    val binding get() = _binding!!

    /**
     * Shows the element photo when ElementImages has one and makes it open the interactive image
     * screen. Without a resource the button is hidden, although its content description is set in
     * both cases.
     */
    fun bindElementImage(atomicNumber: Int, elementName: String) {
        val button = binding.image
        val imageResId = ElementImages.getElementImage(atomicNumber)
        button.contentDescription = "$elementName – ${getString(R.string.NSUserActivityChemicalElementDescription)}"
        if (imageResId != null) {
            button.setImageResource(imageResId)
            button.setOnClickListener { v ->
                openInteractiveImage(elementName, atomicNumber, this@ElementInfoFragment, v)
            }
        } else {
            button.visibility = View.GONE
        }
    }

    fun bindElementCounts(atomicNumber: Int) {
        binding.normalizedShell.text =
            NumberFormat.getInstance().format(ChemicalElementInfo.protonCount(atomicNumber))
        binding.occupiedElectrons.text =
            NumberFormat.getInstance().format(ChemicalElementInfo.electronCount(atomicNumber))
        binding.freeElectrons.text =
            NumberFormat.getInstance().format(ChemicalElementInfo.neutronCount(atomicNumber))
    }

    /**
     * Called only while registered, from onStart to onStop, when the binding exists, so rebuilding
     * here is allowed.
     */
    override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
        this.customerInfo = customerInfo
        rebuildValues()
    }

    /**
     * Clears the container before refilling it, so repeated calls never duplicate rows.
     */
    fun rebuildValues() {
        val container = binding.values
        container.removeAllViews()

        val infoSections = ElementInfoSections(resources, element).buildSections()

        val chemistryProText = resources.getString(R.string.PaywallChemistryProTitle)
        val featureFlags = environment.featureFlags
        // Missing customer info or missing feature flags both count as not entitled, so pro
        // content stays locked until both are present.
        val isPro = if (customerInfo == null || featureFlags == null) {
            false
        } else {
            customerInfo!!.entitlements.isEntitlementUnlocked(
                EntitlementIdentifier.CHEMICAL_ELEMENTS_INFO,
                featureFlags
            )
        }
        for ((index, section) in infoSections.withIndex()) {
            // Every section gets a divider except a first section with no title. For example,
            // sections [untitled, "Properties"] produce one divider, while two titled sections
            // produce two.
            if (index != 0 || section.title != null) {
                container.addView(
                    createDivider(
                        section.title,
                    )
                )
            }
            // A whole pro section collapses into a single locked row labelled with the paywall
            // title, and none of its rows are shown.
            if (section.pro && !isPro) {
                container.addView(createLockedRow(chemistryProText))
            } else {
                for (row in section.rows) {
                    when (row) {
                        is ValueRow ->
                            if (row.pro) {
                                if (!isPro) {
                                    container.addView(createLockedRow(row.key))
                                } else {
                                    container.addView(
                                        createKeyValueRow(
                                            row.key,
                                            row.value,
                                            row.indentationLevel,
                                            row.valueContentDescription
                                        )
                                    )
                                }
                            } else {
                                container.addView(
                                    createKeyValueRow(
                                        row.key,
                                        row.value,
                                        row.indentationLevel,
                                        row.valueContentDescription
                                    )
                                )
                            }
                        is LongValueRow ->
                            container.addView(createValueRow(row.value))
                        is BohrModelRow ->
                            container.addView(
                                createBohrModelView(
                                    row.pro && !isPro,
                                    chemistryProText
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Joins the header texts as "title (subtitle)", e.g. "Iron (Fe)".
     */
    override val shareableTitle: String?
        get() {
            val title = binding.title.text
            val subtitle = binding.subtitle.text

            return if (title != null && subtitle != null) {
                "$title ($subtitle)"
            }
            else null
        }

    /**
     * The share link is built from the app language code and the UTF-8 URL-encoded title, so a
     * space in the title becomes "+". If encoding throws, the raw title is used instead, and a
     * null title gives a link that carries only the language.
     */
    override val url: Uri
        get() {
            val title = binding.title.text
            val localePath = environment.language.code

            val urlEncodedTitle = try {
                URLEncoder.encode(title.toString(), "utf-8")
            }
            catch (e: UnsupportedEncodingException) {
                title
            }

            return if (title != null) {
                Uri.parse("https://elements.example/$localePath/${urlEncodedTitle}/")
            }
            else {
                Uri.parse("https://website.example/$localePath/")
            }
        }

    override val shareableComment: String?
        get() = null

    /**
     * Runs before any view exists. Missing arguments fall back to "", 0 and 0.0, so element is
     * initialised before onViewCreated and onStart read it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        val arguments = arguments
        subtitle = arguments?.let { it.getSymbol() } ?: ""
        atomicNumber = arguments?.let { it.getAtomicNumber() } ?: 0
        element = ChemicalElementInfo.createElement(
            arguments?.let { it.getPeriod() } ?: 0,
            arguments?.let { it.getGroup() } ?: "",
            atomicNumber,
            arguments?.let { it.getMolarMass() } ?: 0.0,
        )
        name = arguments?.let { it.getName() } ?: ""
        colorScheme = environment.colorScheme
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onResume() {
        super.onResume()

        Sentry.addBreadcrumb("Switching to Chemical Element Info screen", "user action")

        // Analytics.
        val analytics = environment.appComponents.reporter
        // Reported on every resume, followed by the viewed element's symbol.
        analytics.reportScreenView(AnalyticsReporter.Screen.ChemicalElementInfo, requireActivity())
        subtitle?.let { analytics.reportChemicalElementView(it) }
    }

    /**
     * Each start rebuilds the rows from the stored customer info before registering for further
     * purchase updates.
     */
    override fun onStart() {
        super.onStart()

        // Initial binding.
        rebuildValues()

        PurchaseObserver.addListener(this)
    }

    override fun onStop() {
        super.onStop()

        // Unregistering here means no purchase update rebuilds the rows while the fragment is
        // stopped.
        PurchaseObserver.removeListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = ChemicalElementInfoBinding.bind(view)

        val iconContainer = binding.iconContainer
        // Posting defers the layout request to the view's message queue, so it runs after
        // onViewCreated returns.
        iconContainer.post {
            relayout(iconContainer)
        }

        val background = iconContainer.background
        val category = ElementCategories.Category.of(element.atomicNumber)
        // Header background takes the element's category colour for the current scheme.
        BackgroundTint.tint(
            background,
            iconContainer.resources.getColor(category.colorRes(colorScheme))
        )

        subtitle?.let { binding.subtitle.text = it }

        binding.title.text = name
        binding.titleOverlay.text = name

        bindElementImage(atomicNumber, name)

        bindElementCounts(atomicNumber)

        // View scroll listeners require API 23, so on older versions the title never fades.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var scrolled = false
            binding.root.setOnScrollChangeListener { v, _, scrollY, _, _ ->
                if (scrollY > binding.title.y + binding.title.height / 2 != scrolled) {
                    scrolled = scrollY > binding.title.y + binding.title.height / 2

                    // Inform our delegate.
                    delegate.get()?.onScrollThresholdChanged(scrolled)

                    // Fade the title out or back in.
                    val opacity = if (scrolled) 0f else 1f
                    val displacedDownwards =
                        if (scrolled) -binding.title.height.toFloat() / 4 else 0f
                    binding.title.animate().alpha(opacity).translationY(displacedDownwards)
                        .applyAnimationDuration(scrolled)
                        .start()
                    binding.titleOverlay.animate().alpha(opacity).translationY(displacedDownwards)
                        .applyAnimationDuration(scrolled)
                        .start()
                }
            }
        }
    }

    companion object {
        fun relayout(v: View) {
            v.requestLayout()
        }

        /**
         * Starts the interactive image screen with the element name and atomic number. The view
         * supplies the intent's context and the fragment starts the activity.
         */
        fun openInteractiveImage(
            elementName: String,
            atomicNumber: Int,
            fragment: ElementInfoFragment,
            view: View
        ) {
            val args = Bundle()
            args.setName(elementName)
            args.setAtomicNumber(atomicNumber)
            val intent = Intent(view.context, InteractiveImageActivity::class.java)
            intent.putExtras(args)
            fragment.startActivity(intent)
        }
    }
}
