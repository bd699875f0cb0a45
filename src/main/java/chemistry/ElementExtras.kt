/*
 * Typed getters and setters on a Bundle for an element's details and a web page's URL, English URL
 * and title, each reading or writing under one ExtraKey entry's key.
 */
package chemistry

import android.os.Bundle
import extras.ExtraKey

// The element's extras and those of the web page, under the keys of ExtraKey.

fun Bundle.getSymbol(): String? = getString(ExtraKey.SYMBOL.key)
fun Bundle.setSymbol(value: String?) = putString(ExtraKey.SYMBOL.key, value)
/**
 * Like the symbol, the name reads as null when the Bundle holds no entry under its key.
 */
fun Bundle.getName(): String? = getString(ExtraKey.NAME.key)
fun Bundle.setName(value: String?) = putString(ExtraKey.NAME.key, value)
/**
 * getInt answers 0 when the key is absent, so an unset atomic number reads as 0.
 */
fun Bundle.getAtomicNumber(): Int = getInt(ExtraKey.ATOMIC_NUMBER.key)
fun Bundle.setAtomicNumber(value: Int) = putInt(ExtraKey.ATOMIC_NUMBER.key, value)
fun Bundle.getPeriod(): Int = getInt(ExtraKey.PERIOD.key)
fun Bundle.setPeriod(value: Int) = putInt(ExtraKey.PERIOD.key, value)
/**
 * The group is kept as text, unlike the period.
 */
fun Bundle.getGroup(): String? = getString(ExtraKey.GROUP.key)
fun Bundle.setGroup(value: String?) = putString(ExtraKey.GROUP.key, value)
/**
 * An absent molar mass reads as 0.0.
 */
fun Bundle.getMolarMass(): Double = getDouble(ExtraKey.MOLAR_MASS.key)
fun Bundle.setMolarMass(value: Double) = putDouble(ExtraKey.MOLAR_MASS.key, value)
fun Bundle.getElectronConfiguration(): String? = getString(ExtraKey.ELECTRON_CONFIGURATION.key)
fun Bundle.setElectronConfiguration(value: String?) = putString(ExtraKey.ELECTRON_CONFIGURATION.key, value)
/**
 * The long configuration sits under its own key, apart from the short one.
 */
fun Bundle.getElectronConfigurationLong(): String? = getString(ExtraKey.ELECTRON_CONFIGURATION_LONG.key)
fun Bundle.setElectronConfigurationLong(value: String?) = putString(ExtraKey.ELECTRON_CONFIGURATION_LONG.key, value)
fun Bundle.setUrl(value: String?) = putString(ExtraKey.URL.key, value)
fun Bundle.setEnglishUrl(value: String?) = putString(ExtraKey.ENGLISH_URL.key, value)
fun Bundle.setTitle(value: String?) = putString(ExtraKey.TITLE.key, value)
