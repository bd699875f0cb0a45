package fragments

import analytics.AnalyticsReporter
import android.os.Bundle
import android.view.View
import com.elrotor.R
import com.elrotor.layouts.ZoomableSpreadsheetLayout

/**
 * A screen of one spreadsheet (its layout's zoomable_spreadsheet view), reported to analytics as
 * analyticsId while it shows.
 */
abstract class NestableFragment(layoutId: Int, private val analyticsId: AnalyticsReporter.Screen) :
    BaseFragment(layoutId) {

    fun getSpreadsheetLayout(): ZoomableSpreadsheetLayout = requireView().findViewById(R.id.zoomable_spreadsheet)!!

    /** Hands the spreadsheet its adapter; runs when the view is created, before the cells are built. */
    abstract fun initGenerators()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initGenerators()
    }

    override fun onResume() {
        super.onResume()
        environment.appComponents.reporter.reportScreenView(analyticsId, activity)
    }
}
