/*
 * Shows two cards that link to other apps, each card shown only in the languages listed for it. A
 * tap tries to open the store listing through the store app's package. If that throws, it opens a
 * web link instead. Either way it reports the tap, using the app package name as the label.
 * AppComponents is looked up in onCreate and used null-safely for both the tap and screen-view
 * reports.
 */
package com.elrotor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import analytics.AnalyticsReporter
import analytics.AppComponents
import app.ui.base.ChemistryBaseActivity
import app.chem.Language
import io.sentry.Sentry

class OtherAppsReferencesActivity : ChemistryBaseActivity() {

    private var appComponents: AppComponents? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.other_apps_references_activity)
        setBackButtonEnabled(true)
        appComponents = AppComponents.from(application)
        setTitle(resources.getString(R.string.OtherAppsReferences))
        // With !!, a missing view fails right here instead of later in this method.
        val productivity = findViewById<TextView>(R.id.productivity_title)!!
        val safety = findViewById<TextView>(R.id.safety_title)!!
        val productivityCard = findViewById<CardView>(R.id.parcae_card)!!
        val safetyCard = findViewById<CardView>(R.id.lockme_card)!!
        // With German as the language, for example, the productivity title and card are hidden,
        // while the safety ones stay because its list adds DE.
        val productivityLanguages = arrayOf(Language.RU,Language.EN,Language.ES)
        val safetyLanguages = arrayOf(Language.RU,Language.EN,Language.ES,Language.DE)
        if(!productivityLanguages.contains(environment.language)){
            productivityCard.visibility = View.GONE
            productivity.visibility = View.GONE
        }
        if(!safetyLanguages.contains(environment.language)){
            safetyCard.visibility = View.GONE
            safety.visibility = View.GONE
        }
        productivityCard.setOnClickListener {
            openStoreLink("https://play.google.com/store/apps/details?id=com.example.productivity&referrer=chemistry_android",
                "https://www.productivity.example/","com.example.productivity")
        }
        safetyCard.setOnClickListener {
            // For this card the fallback is the same store URL, opened without a package
            // restriction.
            openStoreLink("https://play.google.com/store/apps/details?id=com.example.safety&referrer=chemistry_android",
                "https://play.google.com/store/apps/details?id=com.example.safety&referrer=chemistry_android",
                "com.example.safety")
        }
    }

    private fun openStoreLink(playstoreLink:String,httpsLink:String,label:String) {
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(playstoreLink)
            // Pinning the package makes startActivity throw when no activity in that package can
            // handle the URL, which leads to the fallback.
            intent.setPackage("com.android.vending")
            startActivity(intent)
        } catch (e: Exception) {
            // The failure is recorded, then the fallback link is opened without a package, so any
            // app that handles it can open it.
            Sentry.captureException(e)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(httpsLink)))
        }
        // Runs after either path, so a tap is reported whether the store or the fallback opened.
        appComponents?.reporter?.reportOtherAppsTap(label)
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
        // Nothing is reported if AppComponents.from returned null.
        appComponents?.reporter?.reportScreenView(AnalyticsReporter.Screen.OtherAppsReferencesActivity,this)
    }
}
