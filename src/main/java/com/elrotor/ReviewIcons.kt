package com.elrotor

import android.content.res.Resources
import java.util.Locale

/**
 * The reviewers' pictures on the paywall: drawables paywall_review_1 to paywall_review_6.
 */
class ReviewIcons(private val variant: Variant) {
    enum class Variant {
        DEFAULT;

        companion object {
            fun fromLocale(locale: Locale): Variant = DEFAULT
        }
    }

    fun load(resources: Resources, packageName: String): List<Int> =
        (1..6).map { resources.getIdentifier("paywall_review_$it", "drawable", packageName) }
}
