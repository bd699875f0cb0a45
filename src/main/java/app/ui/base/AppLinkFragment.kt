/*
 * Holds one pending app link until the fragment is resumed, then hands it to the fragment's own
 * AppLinkHandler implementation. Each resume also reports a screen view and adds a Sentry
 * breadcrumb.
 */
package app.ui.base

import analytics.AnalyticsReporter
import android.net.Uri
import android.view.View
import fragments.BaseFragment
import io.sentry.Sentry
import java.lang.ref.WeakReference

abstract class AppLinkFragment(
  layoutId: Int,
  private val analyticsId: AnalyticsReporter.Screen
): BaseFragment(layoutId) {

  open var delegate: WeakReference<Delegate>? = null
  private var urlToOpen: Uri? = null

  interface Delegate {
    fun setToolbarVisible(visible: Boolean)
    fun setNavigationClickListener(listener: View.OnClickListener?)
    fun setLoadingVisible(visible: Boolean)
    fun setShareVisible(visible: Boolean)
  }

  private fun handlePendingAppLink() {
    if (isResumed == false) {
      return
    }

    val urlToOpen = this.urlToOpen ?: return
    // The link is cleared before dispatch, so it runs at most once. A later openAppLink overwrites
    // an unhandled one, and a fragment that is not an AppLinkHandler drops it.
    this.urlToOpen = null

    (this as? AppLinkHandler)?.performAppLinkAction(urlToOpen)
  }

  override fun onResume() {
    super.onResume()

    environment.appComponents.getReporter().reportScreenView(analyticsId, activity)
    Sentry.addBreadcrumb("Switching to $analyticsId screen", "user action")

    handlePendingAppLink()
  }

  fun openAppLink(url: Uri) {
    this.urlToOpen = url
    handlePendingAppLink()
  }

}
