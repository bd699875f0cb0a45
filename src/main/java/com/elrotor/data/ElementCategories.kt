/*
 * Maps an atomic number to one of ten categories and each category to a colour resource.
 * Category.of tests fixed sets of atomic numbers in a set order, and colorRes picks the V1
 * resource only for the V1 scheme and the latest one for any other scheme.
 */
package com.elrotor.data

import app.image.PeriodicTablePrefs.Settings.ColorScheme
import com.elrotor.R

/** The element categories, each with its colour in each colour scheme of the periodic table. */
abstract class ElementCategories {
    enum class Category(private val latest: Int, private val v1: Int) {
        ALKALI_METALS(R.color.category_alkali_metals, R.color.category_alkali_metals_v1),
        ALKALINE_EARTH_METALS(R.color.category_alkaline_earth_metals, R.color.category_alkaline_earth_metals_v1),
        TRANSITION_METALS(R.color.category_transition_metals, R.color.category_transition_metals_v1),
        POST_TRANSITION_METALS(R.color.category_post_transition_metals, R.color.category_post_transition_metals_v1),
        METALLOIDS(R.color.category_metalloids, R.color.category_metalloids_v1),
        OTHER_NONMETALS(R.color.category_other_nonmetals, R.color.category_other_nonmetals_v1),
        HALOGENS(R.color.category_halogens, R.color.category_halogens_v1),
        NOBLE_GASES(R.color.category_noble_gases, R.color.category_noble_gases_v1),
        LANTANOIDS(R.color.category_lantanoids, R.color.category_lantanoids_v1),
        ACTINOIDS(R.color.category_actinoids, R.color.category_actinoids_v1);

        /** The colour resource of this category in the given scheme. */
        fun colorRes(scheme: ColorScheme): Int = if (scheme == ColorScheme.V1) v1 else latest

        /**
         * The first matching branch of of() wins.
         */
        companion object {
            private val alkali = setOf(3, 11, 19, 37, 55, 87)
            private val alkalineEarth = setOf(4, 12, 20, 38, 56, 88)
            private val metalloids = setOf(5, 14, 32, 33, 51, 52)
            private val otherNonmetals = setOf(1, 6, 7, 8, 15, 16, 34)
            private val halogens = setOf(9, 17, 35, 53, 85, 117)
            private val nobleGases = setOf(2, 10, 18, 36, 54, 86, 118)
            /**
             * A list built by joining four ranges, so a lookup scans it, e.g. 30 is found but 31
             * is not.
             */
            private val transition = (21..30) + (39..48) + (72..80) + (104..112)

            /**
             * Numbers outside every set and range fall to POST_TRANSITION_METALS, e.g. 13, and
             * also 0, negatives or 200. Example: 104 passes the 89..103 check and then matches the
             * transition list.
             */
            @JvmStatic
            fun of(atomicNumber: Int): Category = when (atomicNumber) {
                in alkali -> ALKALI_METALS
                in alkalineEarth -> ALKALINE_EARTH_METALS
                in metalloids -> METALLOIDS
                in otherNonmetals -> OTHER_NONMETALS
                in halogens -> HALOGENS
                in nobleGases -> NOBLE_GASES
                in 57..71 -> LANTANOIDS
                in 89..103 -> ACTINOIDS
                in transition -> TRANSITION_METALS
                else -> POST_TRANSITION_METALS
            }
        }
    }
}
