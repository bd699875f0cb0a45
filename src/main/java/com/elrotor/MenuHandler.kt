/*
 * Handles two options-menu ids: settings opens SettingsActivity, and share records a share through
 * the analytics reporter and opens a plain-text share chooser. The shared link, subject and
 * message come from the active object when it is a ShareableFragment, and from string resources
 * otherwise.
 */
package com.elrotor

import analytics.AppComponents
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import androidx.core.app.ShareCompat
import app.chemistry.ShareableFragment

abstract class MenuHandler {
    companion object {
        /**
         * Dispatches on the item id. Ids other than settings and share do nothing, and the result
         * is false for every id, handled or not.
         */
        @JvmStatic
        fun handleMenuItem(item: MenuItem, activeObject: Any, activity: Activity, analytics: AppComponents): Boolean {
            when (item.itemId) {
                R.id.menu_item_settings -> {
                    activity.startActivity(
                        Intent(
                            activity, SettingsActivity::class.java))
                }

                R.id.menu_item_share -> {
                    shareContent(activity, activeObject, analytics)
                }
            }

            return false
        }

        /**
         * Tracks the share before building the intent. Url, comment and title each fall back on
         * their own, so a ShareableFragment with a null url still gets the locale link.
         */
        fun shareContent(activity: Activity, activeObject: Any, analytics: AppComponents) {
            analytics.reporter.trackShare()
            val sharable = activeObject as? ShareableFragment
            val shareUri = sharable?.url
                                ?: Uri.parse(
                                    "https://lab.example/${activity.getString(
                                        R.string.WikiLocale)}")
            // Subject and title use the same fallback string when no ShareableFragment supplies
            // them.
            val subtitle = sharable?.shareableComment
                                ?: activity.resources.getString(
                                    R.string.SocialAppSharingText)
            val title = sharable?.shareableTitle
                            ?: activity.resources.getString(
                                R.string.SocialAppSharingText)
            val text = listOf(
                title, shareUri)
                    .joinToString(" ")

            ShareCompat.IntentBuilder(activity)
                    .setType("text/plain")
                    .setSubject(subtitle)
                    .setText(text)
                    .setChooserTitle(activity.resources.getString(
                        R.string.ShareAppComment))
                    .startChooser()
        }
    }
}
