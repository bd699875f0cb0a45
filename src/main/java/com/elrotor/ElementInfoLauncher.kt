package com.elrotor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chem.StructureFormatter
import app.chem.Language
import app.chemistry.ElementBundles
import com.elrotor.data.ElementGroup
import com.elrotor.data.PeriodicTable

fun ChemicalElementInfoActivity.Companion.openElementInfo(context: Context, e: PeriodicTable.Element, period: Int) {
	// The name lookup is zero-based: hydrogen (1) maps to index 0.
	val elementName = StructureFormatter.getElementName(e.atomicNumber - 1, Language.fromCode(context.getString(R.string.WikiLocale)))
	val extras = Bundle()
	ElementBundles.setName(extras, elementName)
	ElementBundles.setSymbol(extras, e.symbol)
	ElementBundles.setAtomicNumber(extras, e.atomicNumber)
	ElementBundles.setMolarMass(extras, e.atomicMass)
	ElementBundles.setPeriod(extras, period)
	// Lanthanides and actinides share one group value
	val ones = e.atomicNumber.let {
		// Lanthanides (57–71) and actinides (89–103). For example, 60 and 92 both become 2,
		// replacing e.group.
		if (it in 57..71 || it in 89..103)
			2
		else
			e.group
	}
	val group = ElementGroup(ones).value()
	ElementBundles.setGroup(extras, group)
	val intent = Intent(context, ChemicalElementInfoActivity::class.java)
	intent.putExtras(extras)
	context.startActivity(intent)
}
