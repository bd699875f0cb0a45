/*
 * Builds a menu screen that opens reference tables and other activities, shares the app on social
 * networks, drafts a support email and shows or hides a Pro section depending on the user's
 * purchases. The fragment registers with PurchaseObserver from attach to detach, and each
 * CustomerInfo it receives is stored in customerInfo. That setter re-runs updateProSection
 * whenever a view exists. updateProSection sets showAds, whose setter pushes share, loading and
 * navigation state to the weakly held delegate, and assigning a new delegate pushes the same state
 * again. Customer info can arrive before the view is created, so onViewCreated also calls
 * updateProSection to catch up.
 */
package com.elrotor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import androidx.core.net.toUri
import app.jaltatix.JaltaTixLabels
import app.jaltatix.ChemistryLabels
import app.jaltatix.ElectrodePotentialTerms
import app.jaltatix.StandardReductionLocalizations
import app.chem.PurchaseObserver
import app.chem.Language
import app.chemistry.ShareableFragment
import app.chemistry.binding.MoreMenuBinding
import app.ui.base.AppLinkFragment
import app.ui.base.AppLinkFragment.Delegate
import app.ui.base.AppLinkHandler
import analytics.AnalyticsReporter
import analytics.AnalyticsReporter.Screen
import analytics.EntitlementIdentifier
import analytics.StringUtils
import analytics.isEntitlementUnlocked
import com.elrotor.tables.ChemicalTableActivity
import com.elrotor.tables.ReactivitySeriesActivity
import com.revenuecat.purchases.CustomerInfo
import java.lang.ref.WeakReference

class TablesListFragment
: AppLinkHandler, AppLinkFragment(R.layout.fragment_tables, AnalyticsReporter.Screen.TablesList)
, PurchaseObserver.CustomerInfoListener
, ShareableFragment {

    // Registration here pairs with removal in onDetach, so purchase callbacks can arrive while no
    // view exists yet; the customerInfo setter handles that case.
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PurchaseObserver.addListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call the framework would not invoke onCreateOptionsMenu and the share and
        // settings items would never appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.share_and_settings, menu)
    }

    override fun onDetach() {
        super.onDetach()
        PurchaseObserver.removeListener(this)
    }

    // MenuHandler gets the first chance to handle the item, and super runs only if it returns
    // false. While the fragment has no activity, only super is consulted.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val activity = activity
        val env = environment.appComponents
        return when {
            activity != null ->
                MenuHandler.handleMenuItem(item, this, activity, env) || super.onOptionsItemSelected(item)
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = MoreMenuBinding.bind(view)
        binding.electronegativityButton.localizeButton()
        binding.reactivitySeriesButton.localizeButton()
        binding.molecularWeightButton.text = StringUtils.toSentenceCase(molecularWeightTitle)
        binding.acidsStrengthsButton.text = StringUtils.toSentenceCase(acidsStrengthsTitle)
        binding.standardElectrodePotentialsButton.text = StringUtils.toSentenceCase(electrodePotentialsTitle)
        val reductionText = StringUtils.toSentenceCase(reductionPotentialsTitle)
        binding.standardReductionPotentialsButton.text = reductionText
        // An empty localized title hides the reduction potentials button instead of showing a
        // blank entry.
        if (reductionText!!.isEmpty()) {
            binding.standardReductionPotentialsButton.visibility = View.GONE
        }

        // All table buttons except the reactivity series open the same ChemicalTableActivity, told
        // apart only by the Screen passed to createTableClickListener.
        val electronegativitySeriesClickListener = createTableClickListener(Screen.ElectronegativityTable)

        val molecularWeightClickListener = createTableClickListener(Screen.MolecularWeightsOfOrganicSubstancesTable)

        val reactivitySeriesClickListener = View.OnClickListener { view -> TablesListFragment.openReactivitySeries(view) }

        val acidsStrengthsClickListener = createTableClickListener(Screen.AcidsStrengthsTable)

        val standardElectrodePotentialsClickListener = createTableClickListener(Screen.StandardElectrodePotentialsTable)
        val standardReductionClickListener = createTableClickListener(Screen.StandardReductionPotentialTable)
        val ralvaBexClickListener = createTableClickListener(Screen.AcidsAndSaltsListTable)

        val otherAppsClickListener = View.OnClickListener { view -> TablesListFragment.openOtherApps(view) }
        val verimTebeClickListener = View.OnClickListener { view -> TablesListFragment.openVerimTebe(view) }

        // The reporter is read once here and captured by every share listener below.
        val analyticsReporter = environment.appComponents.reporter
        val shareClickListener = View.OnClickListener { view -> TablesListFragment.shareApp(analyticsReporter, this, view) }
        val facebookClickListener = View.OnClickListener { view -> TablesListFragment.shareOnFacebook(analyticsReporter, this, view) }
        val twitterClickListener = View.OnClickListener { view -> TablesListFragment.shareOnTwitter(analyticsReporter, this, view) }
        val vkClickListener = View.OnClickListener { view -> TablesListFragment.shareOnVk(analyticsReporter, this, view) }
        val tgClickListener = View.OnClickListener { view -> TablesListFragment.shareOnTelegram(analyticsReporter, this, view) }

        val contactUsClickListener = View.OnClickListener { view -> TablesListFragment.sendSupportEmail(this, view) }

        binding.electronegativityButton.setOnClickListener(electronegativitySeriesClickListener)
        binding.molecularWeightButton.setOnClickListener(molecularWeightClickListener)
        binding.reactivitySeriesButton.setOnClickListener(reactivitySeriesClickListener)
        binding.acidsStrengthsButton.setOnClickListener(acidsStrengthsClickListener)
        binding.standardElectrodePotentialsButton.setOnClickListener(standardElectrodePotentialsClickListener)
        binding.standardReductionPotentialsButton.setOnClickListener(standardReductionClickListener)
        binding.acidsAndSaltsListButton.setOnClickListener(ralvaBexClickListener)

        binding.otherAppsButton.setOnClickListener(otherAppsClickListener)
        binding.verimTebeButton.setOnClickListener(verimTebeClickListener)
        binding.contactUsButton.setOnClickListener(contactUsClickListener)

        binding.shareButton.setOnClickListener(shareClickListener)
        binding.facebookButton.setOnClickListener(facebookClickListener)
        binding.vkButton.setOnClickListener(vkClickListener)
        binding.twitterButton.setOnClickListener(twitterClickListener)
        binding.tgButton.setOnClickListener(tgClickListener)

        binding.manageSubscriptionsButton.setOnClickListener { view -> TablesListFragment.openSubscriptions(this, view) }

        // Catches up on customer info that arrived before the view existed, because the
        // customerInfo setter skips the update when view is null.
        updateProSection(binding)

        // The button and its divider use the same condition, so they are always shown or hidden
        // together: shown only for Russian with the feature flag visible.
        binding.verimTebeButton.visibility = when {
            environment.isRussian
            && environment.featureFlags.isVisible() -> View.VISIBLE
            else -> View.GONE
        }
        binding.verimTebeDivider.visibility = when {
            environment.isRussian
            && environment.featureFlags.isVisible() -> View.VISIBLE
            else -> View.GONE
        }
    }

    // The URL is not inspected; any app link that reaches this fragment only reports a TablesList
    // screen view, passing the current activity, which may be null.
    override fun performAppLinkAction(url: Uri) {
        val reporter = environment.appComponents.reporter
        reporter.reportScreenView(Screen.TablesList,
                                  activity)
    }

    override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
        // The assignment goes through the customerInfo setter, which may refresh the Pro section.
        this.customerInfo = customerInfo
    }

    override var delegate: WeakReference<Delegate>?
        get() = super.delegate
        set(delegate) {
            super.delegate = delegate
            // Pushing state right after the assignment means a delegate attached after
            // updateProSection has run still gets the current showAds state.
            updateDelegate()
        }

    override val shareableComment: String? get() = null
    override val shareableTitle: String get() = getString(R.string.SchemesTitle)
    override val url: Uri get() =
        Uri.parse("https://learning-app.example/${environment.language.code}/schemes/")

    // Returns the landing link already percent-encoded so it can be embedded as a query value in
    // the share URLs. For utmSource android_chemistry_fb it decodes to the language-specific site
    // root with utm_source=android_chemistry_fb, utm_medium=social and utm_campaign=app_link.
    fun buildShareUrl(utmSource: String): String {
        return "https%3A%2F%2Flearning-app.example%2F${environment.language.code}%2F%3Futm_source%3D$utmSource%26utm_medium%3Dsocial%26utm_campaign%3Dapp_link"
    }

    fun createTableClickListener(screen: Screen): View.OnClickListener {
        return View.OnClickListener { view -> TablesListFragment.openChemicalTable(screen, view) }
    }

    // Returns the same link as buildShareUrl but unencoded; shareApp puts it into plain text
    // rather than into a URL.
    private fun buildTelegramLink(utmSource: String): String {
        return "https://learning-app.example/${environment.language.code}/" +
                "?utm_source=$utmSource&utm_medium=social&utm_campaign=app_link"
    }

    // Does nothing when the button or its text is null; otherwise it replaces the text with its
    // sentence-case form.
    private fun Button?.localizeButton() {
        if (this == null) return
        val currentText = text ?: return
        text = StringUtils.toSentenceCase(currentText.toString())
    }

    // All four title getters follow one pattern. They look up the label map for the current
    // language and fall back to the default language. The !! throws if neither map exists, while a
    // missing key yields null.
    private val acidsStrengthsTitle: String?
        get() {
            val titlesByLocale = JaltaTixLabels.getLocalizedLabels()
            val titles = titlesByLocale[environment.language]
                    ?: titlesByLocale[Language.defaultLanguage()]
            return titles!!["h"]
        }

    private val molecularWeightTitle: String?
        get() {
            val titlesByLocale = ChemistryLabels.getLabelsByLocale()
            val titles = titlesByLocale[environment.language]
                    ?: titlesByLocale[Language.defaultLanguage()]
            return titles!!["m"]
        }

    private val electrodePotentialsTitle: String?
        get() {
            val titlesByLocale = ElectrodePotentialTerms.getLocalizedTerms()
            val titles = titlesByLocale[environment.language]
                    ?: titlesByLocale[Language.defaultLanguage()]
            return titles!!["h"]
        }

    private val reductionPotentialsTitle: String?
        get() {
            val titlesByLocale = StandardReductionLocalizations.getLocalizations()
            val titles = titlesByLocale[environment.language]
                    ?: titlesByLocale[Language.defaultLanguage()]
            return titles!!["h"]
        }

    private val paywallPresenter = ChemistryProPaywallDialog.PaywallLauncher()

    // The paywall is hosted in the child fragment manager, and the tap is reported with the source
    // "Tables List" after the dialog is requested.
    private fun showChemistryProPaywall() {
        val fragmentManager = childFragmentManager
        paywallPresenter.show(fragmentManager)
        val reporter = environment.appComponents.reporter
        reporter.reportChemistryProTap("Tables List")
    }

    // Every assignment, even of an unchanged value, calls updateDelegate again.
    private var showAds = false
        set(newValue) {
            field = newValue
            updateDelegate()
        }

    private fun updateProSection(binding: MoreMenuBinding) {
        // Customer info callbacks and onViewCreated can both reach here, so the guard skips work
        // when the fragment has no view or is not added.
        if (view == null || !isAdded) {
            return
        }
        val env = environment
        val features = env.featureFlags
        val chemProSection = binding.chemistryProSection
        // Missing customer info or entitlements count as not unlocked, so ads stay on until the
        // NO_ADS entitlement is confirmed.
        val entitlements = customerInfo?.entitlements
        if (entitlements != null
                && entitlements.isEntitlementUnlocked(EntitlementIdentifier.NO_ADS, features)) {
            showAds = false
            chemProSection.visibility = View.VISIBLE
            return
        }
        showAds = true
        chemProSection.visibility = View.GONE
    }

    private fun updateDelegate() {
        // Returns without effect when no delegate was set or the weak reference has been cleared.
        // Otherwise share visibility follows showAds, loading visibility is its inverse, and the
        // navigation button opens the paywall.
        val delegateWeakRef = delegate
        if (delegateWeakRef != null) {
            val delegate: Delegate = delegateWeakRef.get() ?: return
            delegate.setShareVisible(showAds)
            delegate.setLoadingVisible(!showAds)
            delegate.setNavigationClickListener { view -> onProButtonClick(this, view) }
        }
    }

    // The setter compares by identity, so a new CustomerInfo object refreshes the UI even if its
    // contents are equal, while the same instance is ignored. It binds the current view again
    // instead of keeping a stored binding.
    private var customerInfo: CustomerInfo? = null
        set(newValue) {
            val oldValue = field
            if (oldValue !== newValue) {
                field = newValue

                view?.let { updateProSection(MoreMenuBinding.bind(it)) }
            }
        }

    // Click helpers take the clicked view and start activities through its context. Those that
    // need strings or customer info also receive the fragment.
    companion object {
        fun openChemicalTable(screen: Screen, v: View) {
            val intent = Intent(v.context, ChemicalTableActivity::class.java)
            // The target activity gets the Screen enum's name string, for example
            // "AcidsStrengthsTable", under the key tableId.
            intent.putExtra("tableId", screen.name)
            v.context.startActivity(intent)
        }

        fun openReactivitySeries(v: View) {
            val intent = Intent(v.context, ReactivitySeriesActivity::class.java)
            v.context.startActivity(intent)
        }

        fun openOtherApps(v: View) {
            val intent = Intent(v.context, OtherAppsReferencesActivity::class.java)
            v.context.startActivity(intent)
        }

        fun openVerimTebe(v: View) {
            val intent = Intent(v.context, VerimTebeActivity::class.java)
            v.context.startActivity(intent)
        }

        fun shareOnTelegram(
            reporter: AnalyticsReporter,
            fragment: TablesListFragment,
            v: View,
        ) {
            reporter.reportInvite("Telegram",
                                  "Tables list")
            // The encoded landing link goes into the url parameter, and the localized sharing text
            // is appended as text.
            val intent = Intent(Intent.ACTION_VIEW,
                                "https://t.me/share/url?url=${fragment.buildShareUrl("android_chemistry_tg")}&text=${fragment.getString(
                                    R.string.SocialAppSharingText)}".toUri())

            v.context.startActivity(intent)
        }

        fun shareOnVk(
            reporter: AnalyticsReporter,
            fragment: TablesListFragment,
            v: View,
        ) {
            reporter.reportInvite("VKontakte",
                                  "Tables list")
            // VK receives the encoded link plus the app name as title and the sharing text as
            // description.
            val intent = Intent(Intent.ACTION_VIEW,
                                "https://vk.com/share.php?url=${fragment.buildShareUrl("android_chemistry_vk")}&title=${fragment.getString(
                                    R.string.CFBundleName)}&description=${fragment.getString(R.string.SocialAppSharingText)}".toUri())
            v.context.startActivity(intent)
        }

        fun shareOnTwitter(
            reporter: AnalyticsReporter,
            fragment: TablesListFragment,
            v: View,
        ) {
            reporter.reportInvite("Twitter",
                                  "Tables list")
            // Twitter does not use buildShareUrl: it always shares one fixed chemistry link,
            // whatever the current language.
            val intent = Intent(Intent.ACTION_VIEW,
                                "https://twitter.com/intent/tweet?text=${fragment.getString(R.string.SocialAppSharingText)}&url=https%3A%2F%2Flearning-app.example%2Fchemistry&via=sampleapp".toUri())

            v.context.startActivity(intent)
        }

        fun shareOnFacebook(
            reporter: AnalyticsReporter,
            fragment: TablesListFragment,
            v: View,
        ) {
            reporter.reportInvite("Facebook",
                                  "Tables list")
            val intent = Intent(Intent.ACTION_VIEW,
                                "https://www.facebook.com/sharer/sharer.php?u=${fragment.buildShareUrl(
                                    "android_chemistry_fb")}".toUri())

            v.context.startActivity(intent)
        }

        fun shareApp(
            reporter: AnalyticsReporter,
            fragment: TablesListFragment,
            v: View,
        ) {
            reporter.reportInvite("Other",
                                  "Tables list")
            // A plain-text ACTION_SEND with the sharing text and the unencoded link is wrapped in
            // a chooser titled with ShareAppComment.
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, "${fragment.getString(R.string.SocialAppSharingText)} ${fragment.buildTelegramLink("android_chemistry")}")

            v.context.startActivity(Intent.createChooser(shareIntent, fragment.getString(R.string.ShareAppComment)))
        }

        fun sendSupportEmail(fragment: TablesListFragment, v: View) {
            val resources = fragment.resources
            val recipient = "${resources.getString(R.string.ChemistrySupportEmailName)} <support@mail.example>"
            val emailTimeStamp = resources.getString(R.string.ChemistrySupportEmailTimestampDescription)
            val locale = resources.getString(R.string.WikiLocale)
            // Until a CustomerInfo has arrived, the body reports the id as "undefined".
            val reporterId = fragment.customerInfo?.originalAppUserId ?: "undefined"
            val emailInfo = "$emailTimeStamp: " +
                    "${(System.currentTimeMillis() / 1000)}\n" +
                    "Platform: Android\n" +
                    "Id: $reporterId\n" +
                    "App: com.elrotor\n" +
                    "Locale: $locale\n" +
                    "Store: PlayStore\n" +
                    "App version: 5.3.1\n" +
                    "Android version: ${Build.VERSION.SDK_INT}\n\n\n\n"

            // ACTION_SENDTO with mailto: data restricts the handlers to email apps. The recipient
            // goes through EXTRA_EMAIL and the diagnostic block becomes the prefilled body.
            val chooser = Intent(Intent.ACTION_SENDTO)
            chooser.data = Uri.parse("mailto:")
            chooser.putExtra(Intent.EXTRA_EMAIL, arrayOf(recipient))
            chooser.putExtra(Intent.EXTRA_TEXT, emailInfo)

            v.context.startActivity(chooser)
        }

        fun openSubscriptions(
            fragment: TablesListFragment,
            view: View,
        ) {
            // Opens the Play Store subscriptions page filtered to package com.elrotor, started
            // through the fragment rather than the view's context.
            val url = "https://play.google.com/store/account/subscriptions?package=" +
                    "com.elrotor"
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            fragment.startActivity(intent)
        }

        fun onProButtonClick(
            fragment: TablesListFragment,
            view: View,
        ) {
            // This is the handler updateDelegate installs as the delegate's navigation click
            // listener.
            fragment.showChemistryProPaywall()
        }
    }
}
