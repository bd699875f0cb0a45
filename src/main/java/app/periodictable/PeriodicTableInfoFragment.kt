/*
 * Builds the screen that lists the element categories: it inflates a view binding and fills each
 * of its ten category labels with a localized string whose first letter is uppercased. The
 * superclass constructor receives the PeriodicTableInfo analytics screen.
 */
package app.periodictable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsReporter
import analytics.StringUtils
import app.chemistry.binding.PeriodicTableInfoBinding
import com.elrotor.R
import screen.ScreenFragment

class PeriodicTableInfoFragment : ScreenFragment(AnalyticsReporter.Screen.PeriodicTableInfo) {
  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View? {
    // The superclass result is discarded; this screen always returns its own binding root instead.
    super.onCreateView(inflater, container, savedInstanceState)
    // Inflates through the fragment's own layoutInflater rather than the inflater argument, with
    // no parent, so the root is not attached to container here.
    val binding = PeriodicTableInfoBinding.inflate(layoutInflater)

    // Each of the ten labels repeats the same step: read the string resource, uppercase its first
    // letter, and assign it to the matching view.
    binding.elementAlkaliMetals.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_alkali_metals))
    binding.elementAlkalineEarthMetal.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_alkaline_earth_metal))
    binding.elementTransitionMetal.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_transition_metal))
    binding.elementPostTransitionMetal.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_post_transition_metal))
    binding.elementMetaloid.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_metaloid))
    binding.elementOtherNonMetal.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_other_non_metal))
    binding.elementHalogen.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_halogen))
    binding.elementNobelHase.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_nobel_hase))
    binding.elementLantanoids.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_lantanoids))
    binding.elementActinoids.text =
        StringUtils.uppercaseFirstLetter(this.resources.getString(R.string.element_actinoids))

    return binding.root
  }
}
