/*
 * Maps each layout style to a table renderer; MODERN and LONG both receive the negation of
 * minimalGrouping as their extended flag.
 */
package app.periodictable

import app.image.PeriodicTablePrefs.Settings.LayoutStyle

fun LayoutStyle.createLayout(factory: CellFactory, minimalGrouping: Boolean): TableRenderer =
    when (this) {
        LayoutStyle.MODERN -> PeriodicTableLayout(factory, extended = !minimalGrouping)
        LayoutStyle.CLASSIC -> PeriodicTableBinder(factory)
        LayoutStyle.LONG -> PeriodicTableAdapter(factory, !minimalGrouping)
    }
