/*
 * Connects a SavedStateOwner's lifecycle to an a_2 controller. performAttach throws unless the
 * lifecycle is still INITIALIZED; it adds a Recreator observer, passes the lifecycle to e and
 * marks the controller attached. performRestore attaches first if needed, throws once the owner
 * has reached STARTED, then passes the bundle to f; performSave passes its bundle to g.
 */
package app.savedstate

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.savedstate.Recreator
import androidx.savedstate.a_2

class SavedStateController private constructor(owner: SavedStateOwner) {
    val savedStateRegistryController = a_2()
    private val owner = owner

    /**
     * Set only by performAttach, so performRestore attaches only when that has not yet run.
     */
    private var attached = false

    fun performAttach() {
        val lifecycle = owner.lifecycle
        if (lifecycle.currentState !== Lifecycle.State.INITIALIZED) {
            throw IllegalStateException("Restarter must be created only during owner's initialization stage")
        }
        lifecycle.addObserver(Recreator(owner))
        savedStateRegistryController.e(lifecycle)
        attached = true
    }

    fun performRestore(savedState: Bundle?) {
        if (!attached) {
            performAttach()
        }
        val currentState = owner.lifecycle.currentState
        check(!currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "performRestore cannot be called when owner is $currentState"
        }
        savedStateRegistryController.f(savedState)
    }

    fun performSave(outBundle: Bundle) {
        savedStateRegistryController.g(outBundle)
    }

    companion object {
        @JvmStatic
        fun create(owner: SavedStateOwner): SavedStateController {
            return SavedStateController(owner)
        }
    }
}
