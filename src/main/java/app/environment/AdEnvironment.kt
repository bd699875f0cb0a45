package app.environment

import analytics.AppComponents
import analytics.FeatureFlags
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import app.chem.Language
import app.chem.User
import app.image.PeriodicTablePrefs
import app.flags.FeatureFlagClient
import com.elrotor.ChemistryApplication
import java.util.Locale

/**
 * What a screen knows of its surroundings: the app's language and locale (as the context's
 * configuration gives them, the default locale without a context), the app's components
 * (analytics, reporter), the feature flags and the periodic table's colour scheme.
 */
class AdEnvironment @JvmOverloads constructor(private val context: Context? = null) {

    val locale: Locale
        get() = context?.resources?.configuration?.locales?.get(0) ?: Locale.getDefault()

    val language: Language
        get() = Language.fromLocale(locale)

    val isRussian: Boolean
        get() = language == Language.RU

    /** The exam-style table preset (EGE, the Russian state exam) is offered in Russian. */
    val egeEnabled: Boolean
        get() = isRussian

    /** True where the layout runs right to left. */
    fun isMirroredLayout(): Boolean =
        context?.resources?.configuration?.layoutDirection == View.LAYOUT_DIRECTION_RTL

    val appComponents: AppComponents
        get() = AppComponents.from(requireNotNull(context).applicationContext as Application)

    /** The app, which holds the local reactions database; null without a context. */
    val application: ChemistryApplication?
        get() = context?.applicationContext as? ChemistryApplication

    /**
     * The demo mode of the reaction search (every request but the examples searches "H2O"), and
     * the banners' hidden mode: no build of the app turns them on.
     */
    val isLocalOnly: Boolean
        get() = false
    val isHidden: Boolean
        get() = false

    val featureFlags: FeatureFlags by lazy {
        FeatureFlags(FeatureFlagClient(), User.fromContext(requireNotNull(context)), this)
    }

    /** True on a device without a web view, where no web page can open. */
    val isWebBrowsingRestricted: Boolean
        get() = !requireNotNull(context).packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

    /** The colour scheme chosen for the periodic table, which the element screens follow too. */
    val colorScheme: PeriodicTablePrefs.Settings.ColorScheme
        get() = PeriodicTablePrefs(requireNotNull(context)).load().colorScheme
}
