package app.ralvabex

import android.os.Bundle
import fragments.NestableFragment
import utils.Analytics

abstract class TableFragment(layoutId: Int, analyticsId: Analytics.ScreenId) :
    NestableFragment(layoutId, analyticsId) {
    /**
     * Set in onCreate, so it is ready by onViewCreated and when cells are created.
     */
    lateinit var labelFactory: LabelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        labelFactory = createLabelFactory(this)
    }
}
