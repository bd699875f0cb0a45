/*
 * Shows a photo of one element and its credit line, chosen by the atomic number in the intent
 * extras. The activity passes those extras to the fragment as arguments. The toolbar title is the
 * element name, the home button finishes the activity, and a screen view is reported on each
 * start.
 */
package com.elrotor

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import analytics.AnalyticsReporter
import app.ui.base.BaseToolbarActivity
import app.chemistry.binding.PhotoCreditsBinding
import app.chem.ElementImages
import chemistry.getAtomicNumber
import chemistry.getName
import fragments.BaseFragment

class InteractiveImageActivity : BaseToolbarActivity() {

    override fun createContentFragment(): Fragment {
        // Falls back to an empty Bundle so the arguments are never null; the fragment then uses
        // atomic number 0.
        return InteractiveImageFragment().apply { arguments = intent.extras ?: Bundle() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setBackButtonEnabled(true)
        setTitleText(intent.extras?.getName()?:"")
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        environment.appComponents?.reporter?.reportScreenView(AnalyticsReporter.Screen.ChemicalElementImageActivity,this)
    }

    class InteractiveImageFragment : BaseFragment(R.layout.fragment_interactive_image) {

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val atomicNumber = arguments?.getAtomicNumber() ?: 0
            val binding = PhotoCreditsBinding.bind(view)
            binding.image.apply {
                val imageHelper = ElementImages.ElementImageHelper
                val id = imageHelper.getElementImage(atomicNumber)
                // With no image, neither the image nor the credit view is changed.
                if(id != null) {
                    setImageResource(id)
                    val credit = imageHelper.getImageCredit(atomicNumber)
                    // The credit line is hidden when the image exists but has no credit.
                    if(credit != null)
                        binding.credits.text = credit
                    else
                        binding.credits.visibility = View.GONE
                }
            }
        }
    }
}
