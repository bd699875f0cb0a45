package screen

import analytics.AnalyticsReporter
import app.environment.AdEnvironment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The base of the app's dialogs: a bottom sheet with the environment, whose screen view is
 * reported each time it shows.
 */
abstract class ScreenFragment(private val analyticsId: AnalyticsReporter.Screen) : BottomSheetDialogFragment() {

    val environment by lazy { AdEnvironment(requireContext()) }

    override fun onResume() {
        super.onResume()
        environment.appComponents.reporter.reportScreenView(analyticsId, activity)
    }
}
