package app.ui.base

import android.net.Uri

/** A screen that acts on an app link that was opened for it. */
interface AppLinkHandler {
    fun performAppLinkAction(url: Uri)
}
