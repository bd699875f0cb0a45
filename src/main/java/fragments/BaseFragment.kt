package fragments

import androidx.fragment.app.Fragment
import app.environment.AdEnvironment

/**
 * The base of the app's fragments: a fragment with its layout and the environment.
 */
abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {
    val environment by lazy { AdEnvironment(requireContext()) }
}
