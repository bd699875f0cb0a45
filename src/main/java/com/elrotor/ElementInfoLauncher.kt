/*
 * Adds a launcher to the ChemicalElementInfoActivity companion. It packs one element's localized
 * name, symbol, atomic number, molar mass, period and group into a Bundle, then starts that
 * activity with it. The name lookup passes atomicNumber minus one, and the locale comes from the
 * WikiLocale string resource.
 */
package com.elrotor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chem.StructureFormatter
import app.chem.Language
import chemistry.setAtomicNumber
import chemistry.setGroup
import chemistry.setMolarMass
import chemistry.setName
import chemistry.setPeriod
import chemistry.setSymbol
import com.elrotor.data.ElementGroup
import com.elrotor.data.PeriodicTable

fun ChemicalElementInfoActivity.Companion.openElementInfo(context: Context, e: PeriodicTable.Element, period: Int) {
	val elementName = StructureFormatter.getElementName(e.atomicNumber - 1, Language.fromCode(context.getString(R.string.WikiLocale)))
	val extras = Bundle()
	extras.setName(elementName)
	extras.setSymbol(e.symbol)
	extras.setAtomicNumber(e.atomicNumber)
	extras.setMolarMass(e.atomicMass)
	extras.setPeriod(period)
	// Lanthanides and actinides share one group value
	val groupNumber = e.atomicNumber.let {
		// For example, atomic number 92 lies in 89..103, so ElementGroup receives 2 whatever
		// e.group holds.
		if (it in 57..71 || it in 89..103)
			2
		else
			e.group
	}
	val group = ElementGroup(groupNumber).value()
	extras.setGroup(group)
	val intent = Intent(context, ChemicalElementInfoActivity::class.java)
	intent.putExtras(extras)
	context.startActivity(intent)
}
