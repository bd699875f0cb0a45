/*
 * Shows an animated atom model of one element, chosen through intent extras. The activity reads
 * the symbol and name from the extras and passes the same extras to the fragment as its arguments.
 * The fragment then reads the atomic number and both electron configuration strings from them. It
 * builds the atom from the atomic number, colors its core by element category, and keeps the
 * play/pause button in step with the model through a callback. Playback is stopped when the view
 * is destroyed, and each resume reports a screen view along with the element symbol.
 */
package com.elrotor

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsReporter
import app.ui.base.BaseToolbarActivity
import app.chemistry.binding.BohrModelBinding
import chemistry.getAtomicNumber
import chemistry.getElectronConfiguration
import chemistry.getElectronConfigurationLong
import chemistry.getName
import chemistry.getSymbol
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.ElementCategories
import fragments.BaseFragment

class BohrModelActivity : BaseToolbarActivity() {

    class BohrModelFragment : BaseFragment(R.layout.fragment_bohr_model) {

        override fun onDestroyView() {
            // Binds again through requireView() because no binding is kept as a field, then stops
            // the animation before the view goes away.
            BohrModelBinding.bind(requireView()).bohrModel.playing = false
            super.onDestroyView()
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val binding = BohrModelBinding.bind(view)
            // With no arguments or no number this is 0, and that 0 is used both for the element
            // and for the category color.
            val atomicNumber = arguments?.getAtomicNumber() ?: 0

            val electronConfig = arguments?.getElectronConfiguration()
            val electronConfigLong = arguments?.getElectronConfigurationLong()
            // The model only takes element.atom from this, so the atomic number is the one input
            // that shapes it.
            val element = ChemicalElementInfo.createElement(0, "", atomicNumber, 0.0)

            binding.bohrModel.apply {
                atom = element.atom
                coreColor = this@BohrModelFragment.resources.getColor(
                        ElementCategories.Category.of(atomicNumber)
                                .colorRes(environment.colorScheme))
                interactive = true
                // The icon and accessibility text are set here rather than in the click listener,
                // so they follow the model's playing state.
                onPlayingChange = { playing ->
                    binding.playPauseButton.apply {
                        setImageResource(if (playing) R.drawable.ic_button_pause else R.drawable.ic_button_play)
                        contentDescription = getString(if (playing) R.string.PauseButton else R.string.PlayButton)
                    }
                }
            }

            binding.electronConfiguration.text = electronConfig
            binding.electronConfigurationLong.text = electronConfigLong

            binding.playPauseButton.setOnClickListener {
                // Only flips the flag; the button's look changes through onPlayingChange.
                binding.bohrModel.playing = !binding.bohrModel.playing
            }
        }
    }

    /**
     * Set in onCreate, so it is ready by onResume, where it is reported.
     */
    private lateinit var elementSymbol: String

    private val appComponents
        get() = environment.appComponents

    override fun createContentFragment(): Fragment {
        val fragment = BohrModelFragment()
        fragment.arguments = intent.extras
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate; it falls back to an empty string when the extra is missing.
        elementSymbol = intent.extras?.getSymbol() ?: ""
        super.onCreate(savedInstanceState)
        setBackButtonEnabled(true)
        setTitleText(intent.extras?.getName() ?: "")
    }

    override fun onResume() {
        super.onResume()
        // Both lookups are null-safe, so nothing is reported when components or reporter are
        // absent.
        appComponents?.reporter?.apply {
            reportScreenView(AnalyticsReporter.Screen.BohrModelActivity, this@BohrModelActivity)
            reportBohrModelView(elementSymbol)
        }
    }
}
