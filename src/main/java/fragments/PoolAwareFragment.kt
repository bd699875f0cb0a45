package fragments

import app.render.StructureRenderer

/**
 * A tab fragment that borrows text views from the main window's pool while it shows, and gives
 * them back when it is released.
 */
abstract class PoolAwareFragment(layoutId: Int) : BaseFragment(layoutId) {
    var textViewPool: StructureRenderer? = null

    open fun release() {
        textViewPool = null
    }
}
