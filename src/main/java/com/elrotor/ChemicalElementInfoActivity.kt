/*
 * Shows the detail screen of one chemical element. The element comes either from a deep link on
 * host elements.example whose last path segment is its number, or from intent extras. onCreate
 * resolves the element, symbol and number before super.onCreate, so they are set before
 * createContentFragment packs them into the fragment's arguments. A Wikipedia action button and a
 * menu item both open WebViewActivity with a localized and an English article URL. The fragment
 * reports scroll-threshold changes through a weak delegate, which toggles the toolbar title, and
 * the time since onStart decides whether the visit counts toward the rating prompt.
 */
package com.elrotor

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.fragment.app.Fragment
import analytics.Analytics
import analytics.AppRater
import app.ui.base.BaseToolbarActivity
import app.chem.Language
import app.chem.StructureFormatter
import chemistry.getAtomicNumber
import chemistry.getGroup
import chemistry.getMolarMass
import chemistry.getName
import chemistry.getPeriod
import chemistry.getSymbol
import chemistry.setAtomicNumber
import chemistry.setEnglishUrl
import chemistry.setGroup
import chemistry.setMolarMass
import chemistry.setName
import chemistry.setPeriod
import chemistry.setSymbol
import chemistry.setTitle
import chemistry.setUrl
import com.elrotor.data.ChemicalElementInfo
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.net.URLEncoder

class ChemicalElementInfoActivity : BaseToolbarActivity(), ElementInfoFragment.VisibilityListener {

    private var elementNumber = 0
    private var elementName: String? = null
    private var symbol: String? = null
    private lateinit var element: ChemicalElementInfo
    /**
     * Reset in onStart, so onDestroy measures only from the most recent start.
     */
    private var startTime = System.currentTimeMillis()


    private fun buildWikiUrl(locale: String): String? {
        // Titles are looked up by zero-based index, so element 1 uses index 0; with no title found
        // there is no URL at all.
        val wiki_title = StructureFormatter.findTitle(elementNumber - 1, locale) ?: return null
        var encoded: String
        encoded = wiki_title
        try {
            encoded = encodeTitle(wiki_title)
        } catch (e: UnsupportedEncodingException) {
            // Fall back to the unencoded title.
        }
        return "https://$locale.m.wikipedia.org/wiki/$encoded"
    }

    /**
     * onCreate casts the pair's first value to ChemicalElementInfo and its second to the symbol
     * string.
     */
    private fun findElementResult(atomicNumber: Int): Pair<*, *>? {
        return ChemicalElementInfo.find(atomicNumber)
    }

    private fun parseElementResult(number: String): Pair<*, *>? {
        // A segment that does not parse gives null here, and onCreate then falls back to the
        // extras.
        val atomicNumber = StructureFormatter.parseElementNumber(number)
        if (null != atomicNumber) {
            return findElementResult(atomicNumber.toInt())
        } else {
            return null
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun encodeTitle(title: String): String {
        // Spaces become underscores first, because URLEncoder would otherwise encode them as '+'.
        return URLEncoder.encode(title.replace(" ", "_"), "utf-8")
    }

    fun openWikipedia(){
        // When browsing is restricted, neither the button nor the menu item opens anything.
        if(environment.isWebBrowsingRestricted)
            return
        val locale = getString(R.string.WikiLocale)
        val link = buildWikiUrl(locale)
        val englishLink = buildWikiUrl("en")
        val intent = Intent(this@ChemicalElementInfoActivity, WebViewActivity::class.java)
        val bundle = Bundle()
        // Either URL may be null when no title exists for that locale.
        bundle.setUrl(link)
        bundle.setEnglishUrl(englishLink)
        // Uses the same zero-based index and the same WikiLocale string that chose the localized
        // URL.
        bundle.setTitle(StructureFormatter.buildTitle(elementNumber - 1,
                Language.fromName(getString(R.string.WikiLocale))))
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun setupTabs() {
        val actionButton1 = BaseToolbarActivity.ActionButton("Wikipedia") {
            openWikipedia()
        }
        setActionButtons(arrayOf(actionButton1))
    }

    override fun createContentFragment(): Fragment {
        val fragment = ElementInfoFragment()
        // A weak reference, so the fragment does not keep the activity alive through its delegate.
        fragment.delegate = WeakReference(this)
        fragment.arguments = Bundle().apply {
            setAtomicNumber(elementNumber)
            setName(elementName)
            setSymbol(symbol)
            setMolarMass(element.atomicWeight)
            setPeriod(element.period)
            setGroup(element.group)
        }
        return fragment
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        var resultPair: Pair<*, *>? = null
        val data = intent.data
        // A URI on host elements.example ending in "/26" resolves element 26; any other host, or
        // no data, skips to the extras.
        if (data != null && data.host == "elements.example") {
            val number = data.lastPathSegment
            if (number != null) {
                resultPair = parseElementResult(number)
            }
        }
        if (null != resultPair) {
            element = resultPair.first as ChemicalElementInfo
            symbol = resultPair.second as String
            elementNumber = element.atomicNumber
        } else {
            symbol = intent.extras?.getSymbol() ?: ""
            elementNumber = intent.extras?.getAtomicNumber() ?: 0
            // Each missing extra defaults to 0, "" or 0.0.
            element = ChemicalElementInfo.createElement(intent.extras?.getPeriod() ?: 0,
                    intent.extras?.getGroup() ?: "",
                    elementNumber, intent.extras?.getMolarMass() ?: 0.0)
        }
        // The name always comes from extras, so a deep link without extras leaves it empty.
        elementName = intent.extras?.getName() ?: ""
        super.onCreate(savedInstanceState)
        setupTabs()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        super.onCreateOptionsMenu(menu)
        menuInflater.inflate(R.menu.share_and_wikipedia, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only visits that last longer than 5000 ms since the last onStart count as element views.
        if (System.currentTimeMillis() - startTime > 5000) {
            AppRater.countElementView()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // When the share handler declines the item, super handles it below.
            R.id.menu_item_share -> if (MenuHandler.handleMenuItem(item, supportFragmentManager.findFragmentByTag("content") ?: this, this, environment.appComponents)) {
                return true
            }
            R.id.wikipedia -> {

                openWikipedia()

                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onScrollThresholdChanged(thresholdActive: Boolean) {
        // The name shows only while the threshold is active; otherwise the title is blank.
        setTitleText(if (thresholdActive) elementName ?: "" else "")
    }

    override fun onStart() {
        super.onStart()
        startTime = System.currentTimeMillis()
        val analytics = environment.appComponents.analytics
        // Only the postponed and marketplace outcomes are tracked, each with this activity.
        AppRater.maybeShowRating(this, object : AppRater.DefaultRatingListener() {
            override fun onPostponed() {
                analytics.trackRateAction(Analytics.RateAction.Postponed, this@ChemicalElementInfoActivity)
            }

            override fun onWentToMarketplace() {
                analytics.trackRateAction(Analytics.RateAction.WentToMarketplace, this@ChemicalElementInfoActivity)
            }
        })
    }

    public override fun onContentAttached(fragment: Fragment) {
        super.onContentAttached(fragment)
        if (fragment is ElementInfoFragment) {
            // Gives the delegate to a content fragment that did not come from
            // createContentFragment, such as one restored by the fragment manager.
            fragment.delegate = WeakReference(this)
        }
    }

    companion object
}
