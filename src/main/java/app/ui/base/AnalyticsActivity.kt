package app.ui.base

import analytics.AnalyticsReporter
import analytics.AppComponents
import android.os.Bundle
import android.view.MenuItem

abstract class AnalyticsActivity(
  private val analyticsId: AnalyticsReporter.Screen,
): BaseToolbarActivity() {
  private var components: AppComponents? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    setBackButtonEnabled(true)

    this.components = AppComponents.from(application)
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    when (item.itemId) {
      // The home button always closes the activity and reports the item as handled.
      android.R.id.home -> {
        finish()
        return true
      }
    }

    return super.onOptionsItemSelected(item)
  }

  override fun onStart() {
    super.onStart()
    // Reporting is skipped when no components or no reporter is available, so a screen view can go
    // unrecorded.
    components?.let {
      it.getReporter()?.reportScreenView(analyticsId, this)
    }
  }
}
