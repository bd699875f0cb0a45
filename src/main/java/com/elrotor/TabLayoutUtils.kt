/*
 * Extension helpers for tabs and cutouts. addTab creates a tab, sets main_tab_bar_item as its
 * custom view, binds the TabItem through CustomTabBar and appends the tab; wrapTab wraps a tab's
 * custom view; toInsets turns a cutout's safe insets into Insets.
 */
package com.elrotor

import com.google.android.material.tabs.TabLayout
import androidx.core.graphics.Insets
import androidx.core.view.DisplayCutoutCompat

fun TabLayout.addTab(tabItem: TabFragment.TabItem) {
    addTabToLayout(this, tabItem)
}

fun TabLayout.Tab.wrapTab(): CustomTabBar? = tabViewOf(this)

fun DisplayCutoutCompat.toInsets(): Insets = toPadding(this)

private fun addTabToLayout(layout: TabLayout, tabItem: TabFragment.TabItem) {
    val tab: TabLayout.Tab = layout.newTab()
    configureTab(tab, tabItem)
    layout.addTab(tab)
}

/**
 * The custom view must be set first, because wrapTab returns null without one and bind is then
 * skipped.
 */
private fun configureTab(tab: TabLayout.Tab, tabItem: TabFragment.TabItem) {
    tab.setCustomView(R.layout.main_tab_bar_item)
    tab.wrapTab()?.bind(tabItem)
}

private fun tabViewOf(tab: TabLayout.Tab): CustomTabBar? =
    tab.customView?.let { CustomTabBar.fromView(it) }

// Builds insets from the cutout's values in left, top, right, bottom order
private fun toPadding(cutout: DisplayCutoutCompat): Insets =
    Insets.of(
        cutout.safeInsetLeft,
        cutout.safeInsetTop,
        cutout.safeInsetRight,
        cutout.safeInsetBottom
    )
