/*
 * Base for the table screens. It creates the shared labelFactory in onCreate, which runs before
 * the subclasses' onViewCreated uses it.
 */
package app.ralvabex

import android.os.Bundle
import fragments.NestableFragment
import analytics.AnalyticsReporter

abstract class TableFragment(layoutId: Int, analyticsId: AnalyticsReporter.Screen) :
    NestableFragment(layoutId, analyticsId) {
    lateinit var labelFactory: LabelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelFactory = createLabelFactory(this)
    }
}
