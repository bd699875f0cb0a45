/*
 * Stores the owner as this view's tag under the registry owner id.
 */
@file:JvmName("ViewTreeSavedStateSetter")

package app.savedstate

import android.view.View
import androidx.savedstate.R

fun View.setViewTreeSavedStateOwner(owner: SavedStateOwner?) {
    setTag(R.id.view_tree_saved_state_registry_owner, owner)
}
