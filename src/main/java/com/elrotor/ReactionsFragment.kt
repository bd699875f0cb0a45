/*
 * Runs chemical-reaction searches typed into a text field and shows the results in a list, or an
 * example placeholder when there are none. A query builds a queue of search sources, and
 * findAnswerUsingNextAnswerCreator tries them one at a time with this fragment as the listener.
 * onAnswerCreated either merges element matches into a non-empty answer or moves on to the next
 * source; when the queue runs out, element search alone decides between didFinishSearch and
 * searchDidFail. lastAnswer holds the shared result state: reloadData renders it and it is saved
 * across instance state. customerInfo, pushed by PurchaseObserver, decides whether ads, the pro
 * section and the pro button appear.
 */
package com.elrotor

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import analytics.Analytics.RateAction
import analytics.Analytics.SearchResult as AnalyticsSearchResult
import analytics.Analytics.SearchSource
import analytics.Analytics.SearchTimeBucket
import analytics.AnalyticsReporter
import analytics.AppRater
import analytics.AppRater.DefaultRatingListener
import analytics.isEntitlementLocked
import analytics.EntitlementIdentifier
import analytics.FormulaText
import analytics.StringUtils
import app.ui.base.AppLinkFragment
import app.ui.base.AppLinkHandler
import app.chem.PurchaseObserver
import app.chem.PurchaseObserver.CustomerInfoListener
import com.elrotor.ChemistryProPaywallDialog.PaywallLauncher
import app.chemistry.binding.ReactionsExampleBinding
import app.chemistry.search.ElementSearcher
import app.chemistry.search.ReactionSearcher
import reaction.ReactionListener
import reaction.ReactionSource
import remote.AppengineAnswerCreator
import remote.AppengineAnswerCreator.SearcherFactory
import app.chemistry.search2.ReactionSearchClient
import app.chemistry.ShareableFragment
import app.table.ChemicalElementView
import widgets.ReactionsAdapter

import com.elrotor.reaction_loaders.SearchResult
import com.elrotor.screen.EducationActivity
import com.revenuecat.purchases.CustomerInfo

import io.sentry.Sentry
import io.sentry.SentryLevel
import io.sentry.android.core.SentryLogcatAdapter

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Date
import java.util.LinkedList

class ReactionsFragment :
    AppLinkFragment(R.layout.fragment_reactions, AnalyticsReporter.Screen.Reactions),
    ReactionListener,
    AppLinkHandler,
    CustomerInfoListener,
    ShareableFragment {

	/**
	 * Queue of sources not yet tried for the current query. It is rebuilt for every new query and
	 * emptied from the front.
	 */
	private var answerCreators: ArrayList<ReactionSource>? = null
	private var answersView: RecyclerView? = null
	private var appengineAnswerCreatorFactory: SearcherFactory? = null
	private var content: FrameLayout? = null
	/**
	 * Source whose search is in flight, or null once the queue is exhausted. It is cancelled when
	 * a new query starts and names the source in the success report.
	 */
	private var currentAnswerCreator: ReactionSource? = null
	private var customerInfo: CustomerInfo? = null
	private var existingPlaceholderAdView: ChemicalElementView? = null
	/**
	 * Results of the most recent search. reloadData renders them and onSaveInstanceState persists
	 * them.
	 */
	private var lastAnswer: List<SearchResult>? = null
	private var progressIndicator: ProgressDialog? = null
	/**
	 * Set when a query starts, so reported durations cover every source tried, not only the
	 * Appengine one.
	 */
	private var startTimeToReceiveAppengineAnswer: Long = 0

	private val paywallPresenter = PaywallLauncher()

	private val showProButton: Boolean
		get() = showAds

	override val shareableTitle: String
		get() = getString(R.string.Reactions)

	override val shareableComment: String?
		get() = null

	/**
	 * Returns the site root when there are no results or the field is empty. Otherwise it returns
	 * a language-specific search URL; for example, "H2 + O2" is encoded as "H2+%2B+O2". The query
	 * comes from the current field text, not from the query that produced lastAnswer.
	 */
	override val url: Uri
		get() {
			var url: Uri? = null
			val textView = requireView().findViewById<TextView>(R.id.reaction_input)!!
			var question: CharSequence? = textView.text
			val lastAnswer = lastAnswer
			if (lastAnswer == null || lastAnswer.isEmpty() || question == null || question.isEmpty()) {
				url = Uri.parse("https://molecule-site.example/")
			} else {
				try {
					question = URLEncoder.encode(question.toString(), "UTF-8")
				} catch (e: UnsupportedEncodingException) {
					Sentry.captureException(e)
				}
				val language = environment.language.code
				url = Uri.parse("https://molecule-site.example/$language/reactions/?search=$question")
			}
			return url!!
		}

	override fun customerInfoDidUpdate(customerInfo: CustomerInfo) {
		setCustomerInfo(customerInfo)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Registered here and removed in onDetach, so purchase updates arrive only while the
		// fragment is attached.
		PurchaseObserver.addListener(this)
        // The factory needs resources, so it lives only between attach and detach. While it is
        // null, queries skip the Appengine source.
        appengineAnswerCreatorFactory = SearcherFactory(resources, environment)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		if (savedInstanceState != null && savedInstanceState.containsKey(LAST_ANSWER_KEY)) {
			// The class loader must be set before SearchResult items can be unparcelled.
			savedInstanceState.classLoader = SearchResult::class.java.classLoader
			// API 33 and later use the typed overload; older versions fall back to the untyped
			// call.
			lastAnswer = if (Build.VERSION.SDK_INT >= 33) {
				savedInstanceState.getParcelableArrayList(LAST_ANSWER_KEY, SearchResult::class.java)
			} else {
				savedInstanceState.getParcelableArrayList<SearchResult>(LAST_ANSWER_KEY)
			}
		}
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		super.onCreateOptionsMenu(menu, inflater)
		inflater.inflate(R.menu.share, menu)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
		// The results list is built in code and reaches the screen only through
		// showSearchResultsList.
		val answers = RecyclerView(requireContext())
		answers.setHasFixedSize(true)
		val manager = LinearLayoutManager(requireContext())
		answers.setLayoutManager(manager)
		val decoration = DividerItemDecoration(answers.context, manager.orientation)
		answers.addItemDecoration(decoration)
		answersView = answers
		val content = view.findViewById<FrameLayout>(R.id.content)
		this.content = content
		return view
	}

	override fun onDestroyView() {
		// answersView is nulled so that a late didFinishSearch can detect the missing view and
		// stop.
		content!!.removeAllViews()
		answersView = null
		super.onDestroyView()
	}

	override fun onDetach() {
		PurchaseObserver.removeListener(this)
		super.onDetach()
		appengineAnswerCreatorFactory = null
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val activity = activity
		val components = environment.appComponents
		// Falls back to default handling when there is no activity or no app components.
		return if (activity == null || components == null) {
			super.onOptionsItemSelected(item)
		} else {
			MenuHandler.handleMenuItem(item, this, activity, components) || super.onOptionsItemSelected(item)
		}
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		lastAnswer?.let {
			// Copied because the Bundle call needs an ArrayList, while lastAnswer may be any List.
			outState.putParcelableArrayList(LAST_ANSWER_KEY, ArrayList(it))
		}
	}

	override fun onStart() {
		super.onStart()
		val analytics = environment.appComponents.analytics
		// The rating prompt may appear on every start; the listener only records which choice the
		// user made.
		AppRater.maybeShowRating(activity, object : DefaultRatingListener() {
			override fun onPostponed() {
				analytics.trackRateAction(RateAction.Postponed, activity)
			}

			override fun onWentToMarketplace() {
				analytics.trackRateAction(RateAction.WentToMarketplace, activity)
			}
		})
	}

	override fun onStop() {
		super.onStop()
		hideKeyboard()
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Runs before the listeners are wired, so a restored lastAnswer is shown at once.
		reloadData()
		setupUIEventListeners(view)
	}

	override fun performAppLinkAction(url: Uri) {
		val components = environment.appComponents
		components.reporter.reportScreenView(AnalyticsReporter.Screen.Reactions, activity)
		// Only the "search" parameter is used; without it the link just reports the screen view.
		val searchRequest = url.getQueryParameter("search")
		if (searchRequest != null) {
			performSearch(searchRequest)
		}
	}

	/**
	 * Receives each source's result. For a non-empty answer, element matches are searched and
	 * placed before the reactions, so 1 element and 2 reactions give 3 items with the element
	 * first. A null or empty answer passes this source's error on to the next source.
	 */
	override fun onAnswerCreated(ask: String, answer: List<SearchResult>?, error: Exception?) {
		// Assigned even when null or empty, so a failure leaves nothing from the previous query to
		// render.
		lastAnswer = answer
		AppRater.countSearch()
		Sentry.addBreadcrumb("Search result received answer for request $ask")
		if (answer != null && !answer.isEmpty()) {
			findChemicalElements(ask, object : ReactionListener {
				override fun onAnswerCreated(ask: String, elements: List<SearchResult>?, error: Exception?) {
					if (elements != null) {
						val combined = ArrayList<SearchResult>()
						combined.addAll(elements)
						combined.addAll(answer)
						lastAnswer = combined
						didFinishSearch(ask, combined)
					} else {
						didFinishSearch(ask, answer)
					}
				}
			})
		} else {
			findAnswerUsingNextAnswerCreator(ask, error)
		}
	}

	/**
	 * Ends a successful search: it closes the progress dialog, renders lastAnswer (which the
	 * caller must set first), reports metrics and hides the keyboard.
	 */
	private fun didFinishSearch(ask: String, answer: List<SearchResult>) {
		hideProgressIndicator()
		val now = Date().time
		val duration = now - startTimeToReceiveAppengineAnswer
		val reportDuration = SearchTimeBucket.fromMillis(duration)
		val answerSize = answer.size
		Sentry.addBreadcrumb("Search result answer size = " + answer.size)
		// Callbacks can arrive after the fragment has left its manager; touching views then would
		// crash.
		if (!isAdded) {
			Sentry.addBreadcrumb("Don't display results as the ReactionsFragment is not added to the fragment manager to avoid crash")
			return
		}
		if (answersView == null) {
			Sentry.captureMessage("Detected answerView = null", SentryLevel.FATAL)
			return
		}
		reloadData()
		val result = AnalyticsSearchResult.Found
		AppRater.countSuccessfulSearch()
		val components = environment.appComponents
		if (components != null) {
			// The null argument and the answer size go to the reporter together with the full
			// query duration.
			components.reporter.reportSearch(ask, duration, null, answerSize)
			// The source that produced the answer is the current one
			when (currentAnswerCreator) {
				is ReactionSearcher -> components.reporter.reportSearchSuccess("Local Database")
				is AppengineAnswerCreator -> components.reporter.reportSearchSuccess("Appengine")
			}
		}
		// A successful search is another point where the rating prompt may appear.
		AppRater.maybeShowRating(activity, object : DefaultRatingListener() {
			override fun onPostponed() {
				if (components != null) {
					val analytics = components.analytics
					analytics?.trackRateAction(RateAction.Postponed, activity)
				}
			}

			override fun onWentToMarketplace() {
				if (components != null) {
					val analytics = components.analytics
					analytics?.trackRateAction(RateAction.WentToMarketplace, activity)
				}
			}
		})
		if (components != null) {
			val analytics = components.analytics
			// Tracked as SearchSource.Server whichever source produced the answer.
			analytics?.trackSearch(result, SearchSource.Server, reportDuration, activity)
		}
		hideKeyboard()
	}

	/**
	 * Takes the head of the queue and starts its search. With no source left, element search is
	 * the last try. On failure, that branch reports the error from the last reaction source, not
	 * the element error.
	 */
	private fun findAnswerUsingNextAnswerCreator(ask: String, error: Exception?) {
		var nextCreator: ReactionSource? = null
        if (answerCreators != null && !answerCreators!!.isEmpty()) {
            // Removing from the front means each source runs at most once per query, in the order
            // it was added.
            nextCreator = answerCreators!!.removeAt(0)
		}
		currentAnswerCreator = nextCreator
		when (currentAnswerCreator) {
			null -> {
				currentAnswerCreator = null
				findChemicalElements(ask, object : ReactionListener {
					override fun onAnswerCreated(ask: String, ce_list: List<SearchResult>?, elementError: Exception?) {
						if (ce_list != null && !ce_list.isEmpty()) {
							lastAnswer = ce_list
							didFinishSearch(ask, ce_list)
						} else {
							searchDidFail(error)
						}
					}
				})
			}
			else        -> currentAnswerCreator!!.search(ask, this)
		}
	}

	/**
	 * A new searcher is created on each call with the current language.
	 */
	private fun findChemicalElements(ask: String, listener: ReactionListener) {
		ElementSearcher(environment.language).search(ask, listener)
	}

	private fun hideKeyboard() {
		val view = requireView().findViewById<EditText>(R.id.reaction_input)!!
		val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
		imm?.hideSoftInputFromWindow(view.windowToken, 0)
	}

	private fun hideProgressIndicator() {
		// A failing dismiss is reported instead of thrown; progressIndicator then keeps its value.
		try {
			if (progressIndicator != null) {
				progressIndicator!!.dismiss()
				progressIndicator = null
			}
		} catch (e: IllegalArgumentException) {
			Sentry.captureException(e)
		}
	}

	private fun onUserWantToFindReaction(request: String) {
		var tmpQuestion = request
		// In this mode every request other than the samples is searched as "H2O"
		if (environment.isLocalOnly && !arrayOf("NaOH", "H + O", "HCOOH").contains(request)) {
			tmpQuestion = "H2O"
		}
		val question = tmpQuestion
		// The trim predicate drops spaces and control characters, so whitespace-only input only
		// hides the keyboard.
		if (question.trim { it <= ' ' }.isEmpty()) {
			Sentry.addBreadcrumb("User requested to find empty reaction", "user input")
			hideKeyboard()
		} else {
			Sentry.addBreadcrumb("Reaction search request '$question'", "user input")
			Log.i("user input", "user wants to find reaction \"$question\"")
			// Arrow normalization applies only to the query sent to the sources; the text field
			// keeps what the user typed.
			val preparedQuestion = StringUtils.normalizeArrows(question)
			// Cancelling here stops the old search from feeding its result into the new queue.
			if (currentAnswerCreator != null) {
				currentAnswerCreator!!.cancel()
				SentryLogcatAdapter.w("user input", "task already in progress")
			}
			// Source order is the search client first, then Appengine if the factory exists, then
			// the local database if installed.
			answerCreators = ArrayList()
			answerCreators!!.add(ReactionSearchClient(environment))
			if (appengineAnswerCreatorFactory != null) {
				answerCreators!!.add(appengineAnswerCreatorFactory!!.create())
			}
			val application = environment.application
			if (application != null) {
				if (application.hasLocalDatabase) {
					answerCreators!!.add(ReactionSearcher())
				} else {
					// This query runs without the local source; the request only affects later
					// searches.
					application.requestLocalDatabase(view, requireContext())
				}
			}
			startTimeToReceiveAppengineAnswer = Date().time
			// Either didFinishSearch or searchDidFail dismisses this dialog through
			// hideProgressIndicator.
			progressIndicator = ProgressDialog.show(
				activity,
				resources.getText(R.string.ChemicalReactionsLoadingTitle),
				resources.getText(R.string.ChemicalReactionsLoadingMessage)
			)
			// Only the first source starts here; onAnswerCreated advances to the later ones.
			findAnswerUsingNextAnswerCreator(preparedQuestion, null)
		}
	}

	/**
	 * Shared by app links and example buttons: the field shows the query before the search runs.
	 */
	private fun performSearch(request: String) {
		val inputField = requireView().findViewById<EditText>(R.id.reaction_input)!!
		inputField.setText(request)
		onUserWantToFindReaction(request)
	}

	/**
	 * Reuses the list's ReactionsAdapter or creates one, fills it with normalized results and the
	 * current customerInfo, then shows either the list or the placeholder. It does nothing without
	 * a view or while not added.
	 */
	private fun reloadData() {
		if (view != null && isAdded) {
			val recyclerView = answersView
			if (recyclerView != null) {
				val adapterBase = recyclerView.adapter
				val adapter: ReactionsAdapter
				adapter = if (adapterBase is ReactionsAdapter) {
					adapterBase
				} else {
					ReactionsAdapter(LinkedList(), environment)
				}
				val answer = lastAnswer
				// With no lastAnswer, the adapter receives an empty list.
				var list: List<SearchResult>? = LinkedList()
                if(answer != null){
                    list = FormulaText.normalizeResults(answer)
                }

				adapter.setItems(list!!)
                adapter.setCustomerInfo(customerInfo)
				answersView!!.setAdapter(adapter)
			}
            // A null or empty answer shows the placeholder and turns the pro state off in the
            // navigation bar.
            if(!lastAnswer.isNullOrEmpty()){
                showSearchResultsList()
                updateNavigationBarState(showProButton)
            }else{
                showPlaceholder()
                updateNavigationBarState(false)
            }
		}
	}

	private fun searchDidFail(error: Exception?) {
		hideProgressIndicator()
		// With lastAnswer null or empty, this shows the placeholder again.
		reloadData()
		val components = environment.appComponents
		components?.reporter?.reportSearchFailure()
		val result = AnalyticsSearchResult.NotFoundOrError
		val now = Date().time
		val duration = now - startTimeToReceiveAppengineAnswer
		var reportDuration = SearchTimeBucket.fromMillis(duration)
		showResultNotFoundAlert()
		Log.i("answer", "not founded")
		Sentry.addBreadcrumb("Search result answer is empty")
		// Any error from the last source replaces the time bucket with ConnectionError.
		if (error != null) {
			reportDuration = SearchTimeBucket.ConnectionError
		}
		if (components != null) {
			val analytics = components.analytics
			analytics?.trackSearch(result, SearchSource.Server, reportDuration, activity)
		}
	}

	private fun setCustomerInfo(newCustomerInfo: CustomerInfo) {
		// Compares by identity, so any new object triggers a reload, even if its content is equal.
		if (customerInfo !== newCustomerInfo) {
			customerInfo = newCustomerInfo
			reloadData()
		}
	}

	private fun setupUIEventListeners(v: View) {
		val input = v.findViewById<EditText>(R.id.reaction_input)!!
		// An action with no key event, as soft-keyboard actions often have, always searches.
		// Otherwise a search or done action, or Enter key-down, triggers the search. Because &&
		// binds tighter than ||, the Shift check applies to all three cases.
		input.setOnEditorActionListener { v, actionId, event ->
			var consumed = false
			when {
				event == null -> {
					consumed = true
					onUserWantToFindReaction(v.text.toString())
				}
				actionId == EditorInfo.IME_ACTION_SEARCH
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| event.action == KeyEvent.ACTION_DOWN
						&& event.keyCode == KeyEvent.KEYCODE_ENTER -> {
					// Shift+Enter is left unconsumed, so the field handles it itself.
					if (!event.isShiftPressed) {
						consumed = true
						onUserWantToFindReaction(v.text.toString())
					}
				}
			}
			consumed
		}
		val button = v.findViewById<View>(R.id.searchButton)!!
		button.setOnClickListener { onUserWantToFindReaction(input.text.toString()) }
	}

	/**
	 * True while customerInfo has not arrived yet, or while the NO_ADS entitlement is locked under
	 * the current feature flags.
	 */
	private val showAds: Boolean
		get() {
			return customerInfo == null || customerInfo!!.entitlements.isEntitlementLocked(
				EntitlementIdentifier.NO_ADS,
				environment.featureFlags
			)
		}

	private fun showChemistryProPaywall() {
		paywallPresenter.show(childFragmentManager)
		val components = environment.appComponents
		components.reporter.reportChemistryProTap("Reactions")
	}

	/**
	 * Rebuilds the placeholder on every call: the example layout sits in a vertical column, with
	 * the view held in existingPlaceholderAdView on top when ads are shown.
	 */
	private fun showPlaceholder() {
		val container = content ?: return
		container.removeAllViews()
		val context = requireContext()
		val layout = LinearLayout(context)
		layout.orientation = LinearLayout.VERTICAL
		val binding = ReactionsExampleBinding.inflate(layoutInflater, layout, false)
		val showAds = showAds
        // A button with empty text is hidden; otherwise it opens EducationActivity.
        if(binding.assistantButton.text.isEmpty()){
            binding.assistantButton.visibility = View.GONE
        }else{
            binding.assistantButton.setOnClickListener {
                startActivity(Intent(this.requireContext(), EducationActivity::class.java))
            }
        }
		if (showAds) {
			// A new view is made when there is none or when it was built with a different context,
			// for example after the activity is recreated.
			if (existingPlaceholderAdView == null || existingPlaceholderAdView!!.context !== requireContext()) {
				val context = requireContext()
				val adView = ChemicalElementView(context, environment)
				// Converts 50 dp to pixels; at density 2.0 this gives 100 px.
				val heightPx = TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP,
					50f,
					resources.displayMetrics
				).toInt()
				adView.minimumHeight = heightPx
				existingPlaceholderAdView = adView
			} else {
				// Reuse the ad view, detached from its previous parent
				val oldParent = existingPlaceholderAdView!!.parent
				oldParent?.let {
					(it as ViewGroup).removeView(existingPlaceholderAdView)
				}
			}
			layout.addView(existingPlaceholderAdView)
		} else {
			// Users for whom showAds is false do not see the pro section.
			binding.chemistryProSection.visibility = View.GONE
		}
		layout.addView(binding.root)
		for (example in
		listOf(
			binding.example1,
			binding.example2,
			binding.example3
		)) {
			// Each example button searches its own label text.
			example.setOnClickListener { v -> performSearch((v as Button).text.toString()) }
		}
		binding.chemistryProLink.setOnClickListener() {
			showChemistryProPaywall()
		}
		container.addView(layout)
	}

	private fun showResultNotFoundAlert() {
		val activity = activity
		if (activity != null) {
			val application = environment.application
			if (application != null) {
				// The message depends on whether the local database is installed. The dialog can
				// only be closed with OK.
				AlertDialog.Builder(activity)
                    .setMessage(
                        resources.getText(
                            if (application.hasLocalDatabase)
                                R.string.ChemicalReactionsNoAnswerTitle
                            else
                                R.string.ChemicalReactionNotFoundDueToMissedLocalDatabase
                        )
                    )
                    .setCancelable(false)
                    .setNegativeButton(resources.getText(android.R.string.ok)) { dialogInterface, i -> dialogInterface.cancel() }
                    .create()
                    .show()
			}
		}
	}

	private fun showSearchResultsList() {

		content!!.removeAllViews()
		// Dropping the reference makes the next placeholder create a fresh view.
		existingPlaceholderAdView = null
		content!!.addView(answersView)
	}

	private fun updateNavigationBarState(showProButton: Boolean) {
		// Nothing happens when there is no delegate or it returns null. Loading and share
		// visibility are always opposite each other.
		delegate?.get()?.let {
			it.setLoadingVisible(!showProButton)
			it.setShareVisible(showProButton)
			it.setNavigationClickListener {
				showChemistryProPaywall()
			}
		}
	}

	companion object {

		/**
		 * Bundle key under which lastAnswer is saved and restored.
		 */
		private const val LAST_ANSWER_KEY = "lastAnswer"
	}
}
