package app.ui.base

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.environment.AdEnvironment

/**
 * The base of the app's activities: the environment, the action bar's back button and the
 * toolbar that a screen hands in as its action bar.
 */
abstract class ChemistryBaseActivity : AppCompatActivity() {

    val environment by lazy { AdEnvironment(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupViews()
    }

    /** Runs at the end of onCreate, before the subclass's own onCreate code. */
    protected open fun setupViews() {
    }

    /** Shows or hides the action bar's back button, which closes the activity. */
    fun setBackButtonEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    /** Opens a web, mailto: or tel: link in the app that handles it. */
    fun openLink(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    open fun onToolbarReady(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
