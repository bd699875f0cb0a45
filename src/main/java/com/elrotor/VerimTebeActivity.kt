/*
 * Shows a partner info screen with three entry points. The header reports a click and then opens
 * an external web page, and two buttons open the teen screen and the teacher/parent screen.
 * appComponents is looked up in onCreate and used for that click report and for a screen-view
 * report in onStart. Both reports are skipped while appComponents or its reporter is null.
 */
package com.elrotor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import app.chemistry.binding.ActivityVerimTebeBinding
import app.ui.base.ChemistryBaseActivity
import analytics.AppComponents
import analytics.AnalyticsReporter
import analytics.Banner
import com.elrotor.screen.verim_tebe.VerimTebeTeacherParentActivity
import com.elrotor.screen.verim_tebe.VerimTebeTeenActivity

class VerimTebeActivity : ChemistryBaseActivity() {

	private var appComponents: AppComponents? = null
	private lateinit var binding: ActivityVerimTebeBinding

	/**
	 * Minimal Banner handed to reportAdClickWithId: it reports the name "custom", returns a blank
	 * View, and does nothing on show or destroy.
	 */
	class CustomBannerStub() : Banner {
		override fun getName(): String {
			return "custom"
		}

		override fun getView(): View {
			return View(null)
		}

		override fun show() {
			// Nothing to be done here
		}

		override fun onDestroy() {
			// Nothing to be done here
		}
	}

	private fun trackAndOpenUrl(url: String) {
		// If appComponents or reporter is null, the report is skipped but the URL still opens.
		appComponents?.reporter?.reportAdClickWithId(CustomBannerStub(), "verim-tebe")
		openUrl(url)
	}

	fun openUrl(url: String) {
		// An ACTION_VIEW intent carrying the parsed URI lets the system open the page in an app
		// that handles it.
		val intent = Intent(Intent.ACTION_VIEW)
		intent.data = Uri.parse(url)
		startActivity(intent)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityVerimTebeBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setBackButtonEnabled(true)

		// Set here so that onStart, which always runs after onCreate, can send the screen-view
		// report.
		appComponents = AppComponents.from(application)

		setTitle(resources.getString(R.string.VerimTebeLink))

		binding.verimTebeHeader.setOnClickListener { view ->  openWebsite(this, view) }
		binding.buttonVerimTebeTeen.setOnClickListener { view -> openTeenPage(this, view) }
		binding.buttonVerimTebeTeacher.setOnClickListener { view -> openTeacherParentPage(this, view) }
	}

	override fun onStart() {
		super.onStart()
		appComponents?.reporter?.reportScreenView(AnalyticsReporter.Screen.VerimTebeActivity, this)
	}

	companion object {
		private fun openWebsite(activity: VerimTebeActivity, view: View) {
			// The click is reported under the id "verim-tebe" before the page opens.
			activity.trackAndOpenUrl("https://learning-partner.example/?utm_source=ChemistryApp&utm_medium=Lead&utm_campaign=Chemistry&utm_id=Chemistry");
		}

		private fun openTeenPage(activity: VerimTebeActivity, view: View) {
			activity.startActivity(Intent(activity, VerimTebeTeenActivity::class.java))
		}

		private fun openTeacherParentPage(activity: VerimTebeActivity, view: View) {
			activity.startActivity(Intent(activity, VerimTebeTeacherParentActivity::class.java))
		}
	}
}
