/*
 * Supports the subscription paywall. These helpers turn a billing period into localized titles,
 * pick which offering to show, and convert an offering into the paywall's packages and UI
 * settings. toPaywallConfig reads the "interface" metadata map and hands it to parseAndroidConfig,
 * which combines Android values with the shared ones.
 */
package com.elrotor

import android.content.Context

import com.elrotor.ChemistryProPaywallDialog.PaywallInfo
import com.elrotor.ChemistryProPaywallDialog.PaywallInfo.PaywallUiConfig
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.models.Period

fun Period.periodTitle(context: Context): String = formatPeriodTitle(context)
fun Period.periodStartLabel(context: Context): String = formatPeriodStartLabel(context)

/**
 * Only five (unit, value) pairs have localized text. For example, MONTH 3 gives Period3Months,
 * while MONTH 6 falls through to the Period's own toString.
 */
fun Period.formatPeriodTitle(context: Context): String =
    Pair(unit, value).let { np ->
        when {
            np == Pair(Period.Unit.MONTH, 3) -> context.resources.getString(R.string.Period3Months)
            np == Pair(Period.Unit.DAY, 3) -> context.resources.getString(R.string.Period3Days)
            np == Pair(Period.Unit.MONTH, 1) -> context.resources.getString(R.string.Period1Month)
            np == Pair(Period.Unit.WEEK, 1) -> context.resources.getString(R.string.Period1Week)
            np == Pair(Period.Unit.YEAR, 1) -> context.resources.getString(R.string.Period1Year)
            else -> toString()
        }
    }

fun Period.formatPeriodStartLabel(context: Context): String =
    Pair(unit, value).let { np ->
        when {
            np == Pair(Period.Unit.MONTH, 3) -> context.resources.getString(R.string.StartPeriod3Months)
            np == Pair(Period.Unit.DAY, 3) -> context.resources.getString(R.string.StartPeriod3Days)
            np == Pair(Period.Unit.MONTH, 1) -> context.resources.getString(R.string.StartPeriod1Month)
            np == Pair(Period.Unit.WEEK, 1) -> context.resources.getString(R.string.StartPeriod1Week)
            np == Pair(Period.Unit.YEAR, 1) -> context.resources.getString(R.string.StartPeriod1Year)
            else -> toString()
        }
    }

/**
 * Falls back to a fixed offering identifier when no current offering is set, and gives null if
 * neither exists.
 */
fun Offerings.currentOrDefaultOffering(): Offering? =
    current ?: get("Chemistry Pro 3 months 3 days free")

/**
 * A missing or non-map "interface" entry yields a config made entirely of defaults.
 */
fun Offering.toPaywallConfig(): PaywallInfo =
    PaywallInfo(
        packages = availablePackages,
        ui = (metadata["interface"] as? Map<Any?, Any?> ?: emptyMap()).parseAndroidConfig(),
    )

// Values under "android" override the shared interface settings.
@Suppress("UNCHECKED_CAST")
fun Map<Any?, Any?>.parseAndroidConfig(): PaywallUiConfig {
    val aosConfig = this["android"] as? Map<Any?, Any?> ?: emptyMap()
    // The second putAll wins, so {"reviews": true, "android": {"reviews": false}} gives
    // displayReviews false.
    val merged = buildMap {
        putAll(this@parseAndroidConfig)
        putAll(aosConfig)
    }
    // A missing key or a value of another type falls back to the default shown here; for example,
    // "bullet" given as a number still yields "hexagon.fill".
    return PaywallUiConfig(
        titleSubtitleVersion = merged["title_subtitle_version"] as? Int ?: 0,
        bulletPoint = merged["bullet"] as? String ?: "hexagon.fill",
        displayReviews = merged["reviews"] as? Boolean ?: true,
        blackTextOnYellowBackground = merged["black_text_on_yellow_background"] as? Boolean ?: false,
    )
}
