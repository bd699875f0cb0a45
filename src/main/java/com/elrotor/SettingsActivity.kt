/*
 * Lets the user pick the app language from a spinner. onCreate builds the supported locales sorted
 * by display name and preselects the current locale. Each new selection then opens a confirmation
 * dialog: confirming applies the locale through AppCompatDelegate, while cancelling puts the
 * spinner back to selectedIndex. selectedIndex ties the spinner, the skip check and the dialog
 * callbacks together.
 */
package com.elrotor

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import app.chemistry.LocaleUtils
import app.chemistry.binding.ActivitySettingsBinding
import app.ui.base.ChemistryBaseActivity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.LocaleManagerCompat
import androidx.core.os.LocaleListCompat
import java.util.Locale

class SettingsActivity : ChemistryBaseActivity(), AdapterView.OnItemSelectedListener {
	companion object {
		private fun onLanguageConfirmed(locale: Locale, activity: SettingsActivity, position: Int, di: DialogInterface, i1: Int) {
			AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(locale))
			// Recording the confirmed position makes onItemSelected ignore later callbacks for the
			// same position.
			activity.selectedIndex = position
		}

		private fun onLanguageCancelled(activity: SettingsActivity, di: DialogInterface, i: Int) {
			activity.binding.languagePicker.setSelection(activity.selectedIndex)
		}
	}

	/**
	 * Stays -1 when no supported locale matched the current one, until a change is confirmed.
	 */
	private var selectedIndex: Int = -1
	private lateinit var locales: List<Locale>
	private lateinit var binding: ActivitySettingsBinding

	override fun onCreate(bundle: Bundle?) {
		super.onCreate(bundle)
		setTitle(R.string.SettingsTitle)
		binding = ActivitySettingsBinding.inflate(layoutInflater)
		setContentView(binding.root)
		binding.languagePicker.onItemSelectedListener = this

		val pairs: List<Pair<Locale, String>> = LocaleUtils.getSupportedLanguages()
			.map { locale -> Pair(locale, LocaleUtils.getLanguageName(locale)) }
			.sortedWith(LocaleNameComparator())

		// locales and names keep the same indices, so a spinner position maps straight into
		// locales.
		locales = pairs.map { it.first}
		val names: List<String> = pairs.map { it.second }

		val languagePickerAdapter = ArrayAdapter(this, android.R.layout.simple_spinner_item, names)
		languagePickerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
		binding.languagePicker.adapter = languagePickerAdapter

		val applicationLocales = AppCompatDelegate.getApplicationLocales()
		// Takes the first app-specific locale, or the first system locale when none is set.
		val currentLocale: Locale? = applicationLocales.get(0) ?: LocaleManagerCompat.getSystemLocales(this).get(0)
		if (currentLocale != null) {
			val i = locales.indexOf(currentLocale)
			if (i != -1) {
				selectedIndex = i
				// Because selectedIndex already equals this position, the resulting onItemSelected
				// call returns early instead of showing the dialog.
				binding.languagePicker.setSelection(selectedIndex)
			} else {
				// Fall back to a supported locale with the same language
				val j = locales.indexOfFirst { it.language == currentLocale.language }
				// For example, a current locale fr-CA with only fr in the list selects the index
				// of fr.
				if (j != -1) {
					selectedIndex = j
					binding.languagePicker.setSelection(selectedIndex)
				}
			}
		}
	}

	override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
		// Skips callbacks that only echo the current selection, such as the initial preselection
		// or the reset made by onLanguageCancelled.
		if (selectedIndex == position)
			return

		val locale = locales[position]

		AlertDialog.Builder(this)
			.setTitle(R.string.LanguageChangeConfirmationAlertTitle)
			.setMessage("${resources.getString(R.string.LanguageChangeConfirmationAlertMessage)} ${LocaleUtils.getLanguageName(locale)}?")
			.setPositiveButton(R.string.Yes) { di, i -> onLanguageConfirmed(locale, this, position, di, i) }
			.setNegativeButton(R.string.Cancel) { di, i -> onLanguageCancelled(this, di, i)  }
			.setOnCancelListener { di -> onLanguageCancelled(this, di, DialogInterface.BUTTON_NEGATIVE) }
			.show()
	}

	override fun onNothingSelected(parent: AdapterView<*>?) {
		// Nothing to do
	}
}
