/*
 * Shows a screen of element-category labels, each filled in onCreate by passing a string resource
 * through TextFormatter.format into a view of the inflated binding. onCreate also stores the
 * AppContainer that onStart uses to report the screen to its screenTracker, and the home action
 * closes the activity.
 */
package com.elrotor

import android.os.Bundle
import android.view.MenuItem
import h1.BaseActivity
import o1.PeriodicTableInfoBinding
import v1.AppContainer
import v1.ScreenTracker
import v1.TextFormatter

class PeriodicTableInfoActivity : BaseActivity() {
    /**
     * Set in onCreate, which runs before onStart reads it; if it or its screenTracker is null, the
     * safe calls in onStart skip tracking.
     */
    private var appContainer: AppContainer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBase()
        appContainer = AppContainer.getInstance(application)
        val binding = PeriodicTableInfoBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        binding.alkaliMetals.text =
            TextFormatter.format(resources.getString(R.string.element_alkali_metals))
        binding.alkalineEarthMetal.text =
            TextFormatter.format(resources.getString(R.string.element_alkaline_earth_metal))
        binding.transitionMetal.text =
            TextFormatter.format(resources.getString(R.string.element_transition_metal))
        binding.postTransitionMetal.text =
            TextFormatter.format(resources.getString(R.string.element_post_transition_metal))
        binding.metalloid.text =
            TextFormatter.format(resources.getString(R.string.element_metaloid))
        binding.otherNonMetal.text =
            TextFormatter.format(resources.getString(R.string.element_other_non_metal))
        binding.halogen.text =
            TextFormatter.format(resources.getString(R.string.element_hologen))
        binding.nobleGas.text =
            TextFormatter.format(resources.getString(R.string.element_nobel_hase))
        binding.lanthanoids.text =
            TextFormatter.format(resources.getString(R.string.element_lantanoids))
        binding.actinoids.text =
            TextFormatter.format(resources.getString(R.string.element_actinoids))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This is the action-bar home item: finishing returns to the previous activity, true marks
        // the event handled, and any other item goes to the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, including after returning from the
        // background, so the screen is reported on every return and not only once.
        appContainer?.screenTracker?.trackScreen(ScreenTracker.Screen.PeriodicTableInfo, this)
    }
}
