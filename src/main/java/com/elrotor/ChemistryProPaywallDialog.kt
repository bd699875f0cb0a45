/*
 * Shows a subscription paywall as a bottom sheet fragment, built from the current RevenueCat
 * offering. loadOfferings fetches the offering and stores the result in paywallInfo or
 * errorMessage. updateUi then redraws the title, bullets, reviews, price, button, error and
 * spinner from those fields and showAds alone. The customer info listener also ends in updateUi.
 * Purchase and restore go through the shared Purchases instance and close the sheet when the
 * returned customer has an active subscription. Async callbacks reach the fragment only through a
 * WeakReference, and PaywallLauncher preloads an offering and opens a new dialog with it.
 */
package com.elrotor

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.purchaseWith
import com.revenuecat.purchases.restorePurchasesWith
import screen.ScreenFragment
import analytics.AnalyticsReporter
import analytics.DelayedRunner
import analytics.isEntitlementUnlocked
import analytics.EntitlementIdentifier
import analytics.AppComponents
import app.chem.PurchaseObserver
import app.chemistry.binding.ChemistryProPaywallBinding
import app.chemistry.binding.PaywallReviewBinding
import binding.PaywallFooterBinding
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import io.sentry.SentryLevel
import io.sentry.Sentry
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChemistryProPaywallDialog : ScreenFragment(AnalyticsReporter.Screen.ChemistryProPaywall),
	PurchaseObserver.CustomerInfoListener
{
	// Null means the offering is still loading or failed; updateUi then hides the title, subtitle,
	// benefits and reviews.
	var paywallInfo: PaywallInfo? = null
	// True when the NO_ADS entitlement is not unlocked; only then are free trial phases and offer
	// pricing shown.
	var showAds = false
	// Set only by a failed offerings fetch and cleared at the start of each load; while set, the
	// spinner is hidden and the error button is shown.
	var errorMessage: String? = null

	// Packages come first-in-order, and only the first is ever offered for purchase, via
	// selectedPackage.
	data class PaywallInfo(val packages: List<Package>, val ui: PaywallUiConfig) {
		data class PaywallUiConfig(
			private val titleSubtitleVersion: Int,
			private val bulletPoint: String,
			val displayReviews: Boolean,
			val blackTextOnYellowBackground: Boolean,
		) {
			/**
			 * Only the "checkmark.circle.fill" name maps to a check mark; any other value,
			 * including an empty one, gets the hexagon.
			 */
			val bulletSymbol: String
				get() =
					when (bulletPoint) {
						"checkmark.circle.fill" -> "✔"
						else -> "⬣" // Just fallback
					}

			/**
			 * Version 1 picks the alternate subtitle; every other number, such as 0 or 2, gets the
			 * default.
			 */
			val subtitleRes: Int
				get() =
					when (titleSubtitleVersion) {
						1 -> R.string.PaywallChemistryProSubtitle1
						else -> R.string.PaywallChemistryProSubtitle
					}

			val titleRes: Int
				get() = R.string.PaywallChemistryProTitle

			/**
			 * Prints under the name "Interface" and includes the private fields, which the
			 * generated data class toString would also do.
			 */
			override fun toString(): String =
				"Interface(titleSubtitleVersion=$titleSubtitleVersion, bulletPoint=$bulletPoint, " +
					"displayReviews=$displayReviews, blackTextOnYellowBackground=$blackTextOnYellowBackground)"
		}
	}

	@Suppress("unused")
	class PaywallLauncher {
		private var paywallInfo: PaywallInfo? = null

		/**
		 * Starts fetching as soon as the launcher is built, so an offering may already be cached
		 * when show is called.
		 */
		init {
			loadOfferings()
		}

		fun loadOfferings() {
			// The offerings call is callback based; the coroutine only puts the request on the
			// main thread.
			CoroutineScope(Dispatchers.Main).launch {
				// Failures have no handler here, so paywallInfo simply stays as it was, possibly
				// null.
				Purchases.sharedInstance.getOfferingsWith(
					onSuccess = { offerings ->
						val offering = offerings.currentOrDefaultOffering()
						setPaywallInfo(
							offering?.toPaywallConfig(),
						)
					},
				)
			}
		}

		@Suppress("MemberVisibilityCanBePrivate")
		fun setPaywallInfo(value: PaywallInfo?) {
			paywallInfo = value
		}

		fun show(childFragmentManager: FragmentManager) {
			// A new dialog's paywallInfo is always null, so the cached offering is always copied
			// in.
			ChemistryProPaywallDialog().also {
				if (it.paywallInfo == null) {
					it.paywallInfo = this.paywallInfo
				}
			}.show(childFragmentManager, "Chemistry Pro Paywall")
		}
	}

	fun purchasePackage(selectedPackage: Package) {
		// The purchase callbacks may run after the sheet is closed; the weak reference lets the
		// fragment be collected and turns later UI calls into no-ops.
		val weakSelf = WeakReference(this)
		Sentry.addBreadcrumb("Purchasing package")
		Purchases.sharedInstance.purchaseWith(
			PurchaseParams.Builder(requireActivity(), selectedPackage).build(),
			onError = { error, userCancelled ->
				if (!userCancelled) {
					weakSelf.get()?.getPaywallEnvironment()?.reporter?.reportPurchaseFailure(
						selectedPackage.product.sku,
						error.code.code,
					)
					Sentry.captureMessage(error.message, SentryLevel.ERROR)
					weakSelf.get()?.showPurchaseError(false)
				}
			},
			onSuccess = { _, customerInfo ->
				weakSelf.get()?.getPaywallEnvironment()
					?.reporter
					?.reportPurchaseSuccess(
						selectedPackage.product.sku,
						selectedPackage.product.price.formatted,
						"Subscription",
						selectedPackage.product.period?.iso8601,
					)
				weakSelf.get()?.showRestoreError(customerInfo.activeSubscriptions.isNotEmpty())
			},
		)
	}

	fun restorePurchases() {
		val weakSelf = WeakReference(this)
		Sentry.addBreadcrumb("Restoring Purchase")
		Purchases.sharedInstance.restorePurchasesWith(
			onError = { error ->
				Sentry.captureMessage(error.message, SentryLevel.ERROR)
				weakSelf.get()?.getPaywallEnvironment()?.reporter?.reportPurchaseRestoringFailed(error.code.code)
				weakSelf.get()?.showRestoreError(false)
			},
			onSuccess = { customerInfo ->
				weakSelf.get()?.getPaywallEnvironment()?.reporter?.reportPurchaseRestored()
				weakSelf.get()?.showRestoreError(
					customerInfo.activeSubscriptions.isNotEmpty(),
				)
			},
		)
	}

	fun bindReviews(binding: ChemistryProPaywallBinding) {
		val container = binding.reviews
		// Looks up string resources named Paywall.Review1 through Paywall.Review6 by name and
		// drops empty ones.
		val reviews = (1 until 7).map {
			val reference =
				resources.getIdentifier(
					"Paywall.Review$it",
					"string",
					requireContext().packageName,
				)
			getString(reference)
		}.filter {
			it.isNotEmpty()
		}

		// With fewer than three non-empty reviews the whole section is hidden, footer included.
		if (reviews.size < 3) {
			container.visibility = View.GONE
			return
		}

		val icons = ReviewIcons(ReviewIcons.Variant.fromLocale(environment.locale)).load(resources, requireContext().packageName)
		reviews.forEachIndexed { index, text ->
			val review = PaywallReviewBinding.inflate(layoutInflater, container, true)
			review.contentView.text = text
			// Icons are indexed by position in the filtered list, so the icon set must hold at
			// least as many entries as there are reviews.
			review.photoView.setImageResource(icons[index])
		}

		// The footer is appended after the last review inside the same container.
		PaywallFooterBinding.inflate(layoutInflater, container, true)
	}

	fun updateUi() {
		// Before onCreateView, or after the view is destroyed, there is nothing to draw and the
		// call does nothing.
		val view = this.view ?: return

		val binding = ChemistryProPaywallBinding.bind(view)

		val purchaseFrame = binding.productPurchase
		val selectedPackage = selectedPackage
		val paywallInfo = paywallInfo
		val errorMessage = this.errorMessage

		val view1 = binding.title
		val view2 = binding.subtitle
		val view3 = binding.benefits
		val bulletViews = arrayOf(
			binding.bullet1, binding.bullet2, binding.bullet3, binding.bullet4,
		)
		val reviews = binding.reviews

		when {
			paywallInfo == null -> {
				view1.visibility = View.INVISIBLE
				view2.visibility = View.INVISIBLE
				view3.visibility = View.INVISIBLE
				reviews.visibility = View.GONE
			}

			else -> {
				view1.visibility = View.VISIBLE
				view2.visibility = View.VISIBLE
				view3.visibility = View.VISIBLE

				// Every redraw with an offering restarts the 300 ms fade-in from fully
				// transparent.
				for (view in arrayOf(view1, view2, view3)) {
					view.alpha = 0f
					view.animate().alpha(1f).setDuration(300).start()
				}

				view1.text = resources.getString(paywallInfo.ui.titleRes)
				view2.text = resources.getString(paywallInfo.ui.subtitleRes)
				val bulletSymbol = paywallInfo.ui.bulletSymbol
				for (view in bulletViews) {
					view.text = bulletSymbol
				}

				val uiVisibility =
					if (paywallInfo.ui.displayReviews) {
						reviews.alpha = 0f
						reviews.animate().alpha(1f).setDuration(300).start()
						View.VISIBLE
					} else {
						View.GONE
					}

				reviews.visibility = uiVisibility
			}
		}

		when {
			// No package yet, or an offering with an empty package list, hides the purchase frame.
			selectedPackage == null -> {
				purchaseFrame.visibility = View.GONE
			}

			else -> {
				purchaseFrame.visibility = View.VISIBLE
				purchaseFrame.alpha = 0f
				purchaseFrame.animate().alpha(1f).setDuration(300).start()
				binding.price.text = getPriceSummary()
				val hasFreePhase =
					showAds && (selectedPackage.product.defaultOption?.freePhase != null)
				binding.subscribe.text =
					resources.getText(
						if (hasFreePhase) {
							R.string.PaywallSubscriptionButtonTryFreeThenSubscribe
						} else {
							R.string.PaywallSubscriptionButtonTitlePart
						},
					)
				// point5 is only hidden here and never made visible again.
				if (!hasFreePhase) {
					binding.point5.visibility = View.GONE
				}
			}
		}

		if (errorMessage == null) {
			binding.errorMessage.visibility = View.GONE
		} else {
			binding.errorMessage.visibility = View.VISIBLE
			// The error view is found by id and cast to Button so its label can show the fetch
			// error text.
			view.findViewById<Button>(R.id.error_message)!!.text = errorMessage
		}

		// The spinner shows while there is neither a package nor an error; an offering with no
		// packages therefore keeps it spinning.
		binding.loadingIndicator.visibility = if (selectedPackage == null && errorMessage == null) {
			View.VISIBLE
		} else {
			View.GONE
		}
	}

	override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
		// Without feature flags, showAds falls back to false, so no trial wording is used.
		this.showAds =
			environment.featureFlags?.let { flags ->
				!customerInfo.entitlements.isEntitlementUnlocked(
					EntitlementIdentifier.NO_ADS,
					flags,
				)
			} ?: false
		updateUi()
	}

	// Passing true closes the sheet instead of alerting; the alert is skipped when the fragment is
	// no longer attached to a context.
	fun showPurchaseError(dismissIfSuccess: Boolean) {
		if (dismissIfSuccess) {
			dismiss()
			return
		}
		val context = this.context ?: return
		AlertDialog.Builder(context)
			.setTitle(R.string.ErrorAlertTitle)
			.setMessage(R.string.PaywallSubscriptionSubscribingError)
			.setPositiveButton(R.string.Ok) { _, _ -> }
			.show()
	}

	fun showRestoreError(dismissIfSuccess: Boolean) {
		if (dismissIfSuccess) {
			dismiss()
			return
		}
		val context = this.context ?: return
		AlertDialog.Builder(context)
			.setTitle(R.string.ErrorAlertTitle)
			.setMessage(R.string.GooglePlayPaywallSubscriptionRestoringError)
			.setPositiveButton(R.string.Ok) { _, _ -> }
			.show()
	}

	private fun getPaywallEnvironment(): AppComponents? = environment.appComponents

	// Without ads or offer, it builds "<price> <connection> <duration>" with every space turned
	// into a non-breaking one. Otherwise each pricing phase becomes text and the phases are joined
	// with ", " plus the offer phrase. Example: a free first phase then a paid month gives "<start
	// label> – <free price>, <phrase> <price> / <month>". It returns null when there is no package
	// or the product has no period.
	fun getPriceSummary(): String? {
		val selectedPackage = selectedPackage
		selectedPackage?.let {
			val product = it.product ?: return@let

			val context = requireContext()

			val activeOffer = product.subscriptionOptions?.defaultOffer

			if (!showAds || activeOffer == null) {
				val price = product.price
				val duration = product.period?.periodTitle(context) ?: return@let

				return "${price.formatted} ${resources.getString(R.string.PaywallPriceAndDurationConnection)} $duration".replace(
					" ",
					"\u00A0",
				)
			}

			val phases = activeOffer.pricingPhases
			val phasesCount = phases.size

			val phasesStrings =
				phases.mapIndexed { index, phase ->
					val durationString =
						if (index == 0 && phasesCount > 1) { // Opening phase of a multi-phase offer
							phase.billingPeriod.periodStartLabel(context)
						} else {
							phase.billingPeriod.periodTitle(context)
						}
					val priceString = phase.price.formatted
					// A zero-priced phase puts the duration first; a paid phase puts the price
					// first.
					if (phase.price.amountMicros == 0L) {
						"$durationString – $priceString"
					} else {
						"$priceString / $durationString"
					}
				}

			val conjunction = "${resources.getString(R.string.PaywallOfferConnectionPhrase)}\u00A0"

			return phasesStrings.joinToString(", $conjunction")
		}

		return null
	}

	val selectedPackage: Package?
		get() = paywallInfo?.packages?.firstOrNull()

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Registration here is paired with removal in onDetach so updates stop once the fragment
		// leaves its host.
		PurchaseObserver.addListener(this)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		val weakSelf = WeakReference(this)

		val context = requireContext()

		// The theme is chosen from paywallInfo before loadOfferings below resets that field to
		// null.
		val styleId =
			if (paywallInfo?.ui?.blackTextOnYellowBackground == true) {
				R.style.ChemistryProPaywallBlackOnYellow
			} else {
				R.style.ChemistryProPaywall
			}

		val inflater = inflater.cloneInContext(ContextThemeWrapper(context, styleId))

		// Fetching starts before the binding exists; the first updateUi inside it returns early
		// because the view is not created yet.
		loadOfferings()

		val binding = ChemistryProPaywallBinding.inflate(inflater)

		binding.closeButton.setOnClickListener {
			weakSelf.get()?.dismiss()
		}
		binding.subscribe.setOnClickListener {
			weakSelf.get()?.let {
				val selectedPackage = it.selectedPackage ?: return@let

				it.purchasePackage(selectedPackage)
			}
		}
		binding.restore.setOnClickListener {
			weakSelf.get()?.restorePurchases()
		}
		binding.errorMessage.setOnClickListener {
			// Retrying waits 1000 ms before applying the result, so the spinner stays visible for
			// at least that long.
			weakSelf.get()?.loadOfferings(1000L)
		}

		bindReviews(binding)

		return binding.root
	}

	override fun onDetach() {
		super.onDetach()
		PurchaseObserver.removeListener(this)
	}

	override fun onStart() {
		super.onStart()
		val dialog = this.dialog ?: return

		// Stretches the Material bottom sheet container to full height before layout.
		val view = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
		view.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT

		this.view?.let { it ->
			it.post {
				val contentView = this.view ?: return@post
				val parent = contentView.parent ?: return@post
				val behaviour = ((parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
				// Peek height is the content height minus the top margin dimension, leaving that
				// margin free at the top of the screen.
				behaviour.setPeekHeight((contentView.measuredHeight - resources.getDimension(
					R.dimen.dialogue_top_margin,
				)).toInt())
				(view.parent as View).setBackgroundColor(Color.TRANSPARENT)
			}
		}

		updateUi()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		updateUi()
	}

	fun loadOfferings(delayMs: Long = 0L) {
		// Clearing both fields first makes updateUi show the spinner and hide any earlier error
		// during the fetch.
		errorMessage = null
		paywallInfo = null
		updateUi()
		val weakSelf = WeakReference(this)
		// Both outcomes are applied through the runner, so the delay holds for success and error
		// alike.
		val runner = DelayedRunner(delayMillis = delayMs)
		Purchases.sharedInstance.getOfferingsWith(
			onError = { error ->
				Sentry.captureMessage(error.message, SentryLevel.ERROR)
				weakSelf.get()?.getPaywallEnvironment()?.reporter?.reportOffersLoadingFailed(error.code.code)
				runner.runDelayed {
					val self = weakSelf.get() ?: return@runDelayed
					self.paywallInfo = null
					self.errorMessage = error.message
					self.updateUi()
				}
			},
			onSuccess = { offerings ->
				runner.runDelayed {
					val self = weakSelf.get() ?: return@runDelayed
					val offering = offerings.currentOrDefaultOffering()
					// An offering that cannot be turned into a config leaves paywallInfo null with
					// no error, so the spinner keeps showing.
					self.paywallInfo = offering?.toPaywallConfig()
					self.errorMessage = null
					self.updateUi()
				}
			},
		)
	}
}
