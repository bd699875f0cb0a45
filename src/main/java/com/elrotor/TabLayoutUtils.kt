package com.elrotor

import com.google.android.material.tabs.TabLayout
import h0.f_2
import q0.r_2

fun TabLayout.addTab(tabItem: TabFragment.MenuItem) {
    addTabToLayout(this, tabItem)
}

fun TabLayout.Tab.wrapTab(): CustomTabBar? = tabViewOf(this)

fun r_2.toInsets(): f_2 = toPadding(this)

private fun addTabToLayout(layout: TabLayout, tabItem: TabFragment.MenuItem) {
    val tab: TabLayout.Tab = layout.newTab()
    configureTab(tab, tabItem)
    // Added after binding, so the tab enters the layout already configured.
    layout.addTab(tab)
}

private fun configureTab(tab: TabLayout.Tab, tabItem: TabFragment.MenuItem) {
    // The custom view must be set first; without one, tabViewOf returns null and bind is skipped.
    tab.setCustomView(R.layout.main_tab_bar_item)
    tab.wrapTab()?.bind(tabItem)
}

private fun tabViewOf(tab: TabLayout.Tab): CustomTabBar? =
    tab.customView?.let { CustomTabBar.factory(it) }

// Builds insets from the cutout's values in left, top, right, bottom order
private fun toPadding(cutout: r_2): f_2 =
    f_2.b(
        cutout.b(),
        cutout.d(),
        cutout.c(),
        cutout.a()
    )
