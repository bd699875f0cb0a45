package app.chemistry

import android.net.Uri

/**
 * A screen that can be shared: its title, a comment and its link.
 */
interface ShareableFragment {
    val shareableTitle: String?
    val shareableComment: String?
    val url: Uri?
}
