package app.ui.screen

import analytics.AnalyticsReporter
import android.os.Bundle
import android.view.View
import app.ui.base.AppLinkFragment

/**
 * A tab screen (AppLinkFragment) that reads its saved preferences once its view exists, through
 * [loadPreferences].
 */
abstract class BaseScreenFragment(layoutId: Int, screen: AnalyticsReporter.Screen) : AppLinkFragment(layoutId, screen) {
    open fun loadPreferences() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadPreferences()
    }
}
