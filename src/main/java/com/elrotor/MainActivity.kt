/*
 * Hosts the main screen: one TabFragment tagged "content" inside R.id.main, with five bottom tabs.
 * onCreate either reuses a TabFragment already held under that tag or adds a new MainFragment. It
 * then makes the activity that fragment's weak toolbar delegate and hands it the tab list.
 * Incoming intents go to the content in onStart and onNewIntent, so content must be set first;
 * back presses are ignored while the content's navigation is visible.
 */
package com.elrotor

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import androidx.core.view.WindowCompat
import app.ui.base.ChemistryBaseActivity
import chemistry.SolubilityFragment
import androidx.core.content.ContextCompat
import app.periodictable.PeriodicTableFragment
import styling.ColorStates
import java.lang.ref.WeakReference

class MainActivity : ChemistryBaseActivity(), TabFragment.ToolbarListener {

    /**
     * Reading content before onCreate assigns this throws, because the property is lateinit.
     */
    private lateinit var _content: TabFragment

    val content: TabFragment get() = _content

    fun showNavigation(content: TabFragment) {
        val transaction = supportFragmentManager.beginTransaction()
        // When replacing, the old fragment's delegate is cleared so it stops calling back into
        // this activity.
        if (::_content.isInitialized) {
            _content.delegate.clear()
            transaction.replace(R.id.main, content, "content")
        } else {
            transaction.add(R.id.main, content, "content")
        }
        // The delegate and the field are set at once, although commit() only schedules the
        // transaction.
        attachDelegate(content)
        _content = content
        transaction.commit()
    }

    private fun attachDelegate(content: TabFragment) {
        setTitle(null)
        content.delegate = WeakReference<TabFragment.ToolbarListener>(this)
    }

    override fun onBackPressed() {
        // While the content's navigation is visible, back does nothing here.
        if (!content.isNavigationVisible) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val currentapiVersion = Build.VERSION.SDK_INT
        // Lay out behind the system bars on API 23 to 34
        if (Build.VERSION_CODES.M <= currentapiVersion && currentapiVersion <= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
        }
        setContentView(R.layout.activity_main)
        val buttonColor = ColorStates(R.color.main_tab_bar_button_inactive, R.color.primaryDarkColor)
        val inactiveIconColor = ContextCompat.getColor(this, buttonColor.inactive)
        val activeIconColor = ContextCompat.getColor(this, buttonColor.active)
        // Resource ids are resolved to color ints, and every tab uses the same pair for both of
        // its color arguments.
        val props = ColorStates(inactiveIconColor, activeIconColor)
        val tabs = arrayOf(
                TabFragment.TabItem(R.string.Reactions, R.string.Reactions, R.drawable.ic_bottom_navigation_reactions, props, props, ReactionsFragment::class.java),
                TabFragment.TabItem(R.string.Table, R.string.MendeleevTableActivityTitle, R.drawable.ic_bottom_navigation_table, props, props, PeriodicTableFragment::class.java, false),
                TabFragment.TabItem(R.string.Solubility, R.string.SolubilityActivityTitle, R.drawable.ic_bottom_navigation_solubility, props, props, SolubilityFragment::class.java),
                TabFragment.TabItem(R.string.MolarMass, R.string.MolarMassCalculatorTitle, R.drawable.ic_bottom_navigation_calc, props, props, MolarMassFragment::class.java),
                TabFragment.TabItem(R.string.SchemesTitle, R.string.SchemesTitle, R.drawable.ic_bottom_navigation_schemes, props, props, TablesListFragment::class.java),
        )
        // Without a touchscreen the table tab comes first
        if (resources.configuration.touchscreen == Configuration.TOUCHSCREEN_NOTOUCH) {
            // Swaps the first two tabs, so the table tab moves ahead of reactions.
            val tab0 = tabs[0]
            val tab1 = tabs[1]
            tabs[0] = tab1
            tabs[1] = tab0
        }

        // A fragment already exists under this tag when the fragment manager restores it, for
        // example after the activity is recreated.
        val main = supportFragmentManager.findFragmentByTag("content") as? TabFragment
        if (main != null) {
            _content = main
            main.tabs = tabs
            attachDelegate(main)
        }
        // A reused fragment has its delegate and tabs set both above and below; a new one gets
        // them from showNavigation and below.
        if (main != null) {
            _content = main
        } else {
            showNavigation(MainFragment())
        }
        attachDelegate(content)
        content.tabs = tabs
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // The parameter is non-null, so let always runs.
        intent?.let { content.handleIntent(it) }
    }

    override fun onStart() {
        super.onStart()
        // Passes the activity's current intent on every start, so the same intent can reach the
        // content more than once.
        content.handleIntent(intent)
    }
}
