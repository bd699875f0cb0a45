/*
 * Stores the periodic table's display settings in a Preferences DataStore and exposes them as
 * plain blocking properties. Each Settings getter builds a small Flow wrapper over store.data, and
 * the wrapper's collector maps each Preferences snapshot to a typed value: an enum, a FlagUtils or
 * a Date. read keeps only the first snapshot, inside runBlocking. Each setter wraps the new value
 * in a suspend action that writes one key into MutablePreferences, and write hands that action to
 * DataStore edit, also under runBlocking. Enum settings are saved by their code field, and a
 * missing key falls back to a fixed default entry; the Entry-based action and flow do the same job
 * for string keys.
 */
package app.image

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import app.datastore.preferencesDataStore
import app.flags.FlagUtils
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.image.PeriodicTablePrefs.Entry
import app.image.PeriodicTablePrefs.Settings

/**
 * An extension property, so any Context reaches the same store named "periodic_table"; load passes
 * it into Settings.
 */
private val Context.periodicTableStore: DataStore<Preferences> by preferencesDataStore("periodic_table")

/**
 * The periodic table's settings, kept in the "periodic_table" preferences: its layout, the
 * grouping and colour scheme of its cells, its option flags and the time they were last changed.
 */
class PeriodicTablePrefs(private val context: Context) {

    /** One stored string setting. */
    class Entry(val key: Preferences.Key<String>)

    /** The settings as stored now; each setter writes through. */
    class Settings(private val store: DataStore<Preferences>) {
        /**
         * The getters' collectors and the write actions share these keys through the Settings
         * instance, so changing a key string leaves values already saved under the old name
         * unread.
         */
        val colorSchemeKey = intPreferencesKey("colorScheme")
        val groupingKey = intPreferencesKey("grouping")
        val layoutStyleKey = intPreferencesKey("layoutStyle")
        /**
         * Holds all option flags as one Int, with each Option setting its own bit.
         */
        val intKey = intPreferencesKey("options")
        val dateKey = longPreferencesKey("lastUpdated")

        /**
         * Index and code are equal for every entry, but only code is saved, so changing a code
         * stops saved values from matching on read.
         */
        enum class LayoutStyle(val index: Int, val code: Int) {
            MODERN(0, 0), CLASSIC(1, 1), LONG(2, 2);
            companion object { @JvmStatic fun all() = entries.toTypedArray() }
        }

        /**
         * Saved by code, as LayoutStyle is; DEFAULT is what a missing key reads as.
         */
        enum class Grouping(val index: Int, val code: Int) {
            DEFAULT(0, 0), GROUPS(1, 1), BLOCKS(2, 2), MINIMAL(3, 3);
            companion object { @JvmStatic fun all() = entries.toTypedArray() }
        }

        /**
         * Saved by code; LATEST is what a missing key reads as.
         */
        enum class ColorScheme(val index: Int, val code: Int) {
            LATEST(0, 0), V1(1, 1);
            companion object { @JvmStatic fun all() = entries.toTypedArray() }
        }

        /** Bits of the option flags. */
        enum class Option(val bit: Int) { ELECTRON_CONFIGURATION(1) }

        /**
         * runBlocking holds the calling thread until DataStore emits its current snapshot, and
         * first then cancels the collection, so a getter returns one value and does not observe
         * later changes.
         */
        private fun <T> read(flow: Flow<T>): T = runBlocking { flow.first() }
        /**
         * edit applies the action to a mutable copy and persists it before it returns, so a setter
         * returns only after the value is written.
         */
        private fun write(action: suspend (MutablePreferences) -> Unit) = runBlocking { store.edit(action) }

        /**
         * Each getter builds a new flow over store.data, so no value is cached between reads.
         */
        var layoutStyle: LayoutStyle
            get() = read(OrdinalEnumFlow(store.data, this))
            set(value) { write(OrdinalEnumWriteAction(this, value)) }
        var grouping: Grouping
            get() = read(GroupingFlow(store.data, this))
            set(value) { write(GroupingWriteAction(this, value)) }
        var colorScheme: ColorScheme
            get() = read(IntEnumFlow(store.data, this))
            set(value) { write(EnumIntWriteAction(this, value)) }
        /**
         * Reads the flags of the FlagUtils built by OptionalIntCollector; the setter writes the
         * Int unchanged under intKey.
         */
        var flags: Int
            get() = read(OptionalIntFlow(store.data, this)).flags
            set(value) { write(IntValueWriteAction(this, value)) }
        var lastUpdated: Date?
            get() = read(DateFlow(store.data, this))
            set(value) { write(DateWriteAction(this, value)) }
    }

    // Builds a new Settings on each call, and every instance wraps the same store from
    // periodicTableStore.
    fun load(): Settings = Settings(context.periodicTableStore)
}

/**
 * A write action for one string Entry, run through DataStore edit like the typed actions below.
 */
class SetOrRemoveKeyAction(
    private val label: String?,
    private val entry: Entry
) : suspend (MutablePreferences) -> Unit {

    // A null label clears the stored value instead of writing it.
    override suspend fun invoke(session: MutablePreferences) {
        if (label == null) {
            session.remove(entry.key)
        } else {
            session.set(entry.key, label)
        }
    }
}

class MappedFlowCollector(
    private val collector: FlowCollector<Any?>,
    private val entry: Entry
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        // Emits the Entry's string, or null when that snapshot lacks the key.
        collector.emit(value[entry.key])
    }
}

class MappedFlow(private val flow: Flow<Preferences>, private val entry: Entry) :
    Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // Wraps the downstream collector so that each upstream Preferences snapshot is mapped
        // before it is passed on.
        flow.collect(MappedFlowCollector(collector, entry))
    }
}

class IntEnumCollector(
    private val collector: FlowCollector<Settings.ColorScheme>,
    private val settings: Settings
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val code = value[settings.colorSchemeKey]
        // Example: a stored 1 matches V1, and an absent key yields LATEST. A stored code that
        // matches no entry makes first throw NoSuchElementException, which reaches the getter's
        // caller.
        val colorScheme = code?.let { nonnullCode ->
            Settings.ColorScheme.entries.first {
                it.code == nonnullCode
            }
        } ?: Settings.ColorScheme.LATEST
        collector.emit(colorScheme)
    }
}

class IntEnumFlow(
    private val flow: Flow<Preferences>,
    private val settings: Settings
) : Flow<Settings.ColorScheme> {

    override suspend fun collect(collector: FlowCollector<Settings.ColorScheme>) {
        flow.collect(IntEnumCollector(collector, settings))
    }
}

class EnumIntWriteAction(
    private val settings: Settings,
    private val value: Settings.ColorScheme
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(session: MutablePreferences) {
        // Saves the code, not the ordinal, so V1 writes 1.
        session.set(settings.colorSchemeKey, value.code)
    }
}

class GroupingCollector(
    private val collector: FlowCollector<Settings.Grouping>,
    private val settings: Settings
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val code = value[settings.groupingKey]
        // Example: a stored 2 gives BLOCKS, and an absent key gives DEFAULT. A code that matches
        // no entry throws from first.
        val grouping = code?.let { nonnullCode ->
            Settings.Grouping.entries.first {
                it.code == nonnullCode
            }
        } ?: Settings.Grouping.DEFAULT
        collector.emit(grouping)
    }
}

class GroupingFlow(
    private val flow: Flow<Preferences>,
    private val settings: Settings
) : Flow<Settings.Grouping> {

    override suspend fun collect(collector: FlowCollector<Settings.Grouping>) {
        flow.collect(GroupingCollector(collector, settings))
    }
}

class GroupingWriteAction(
    private val settings: Settings,
    private val value: Settings.Grouping
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(session: MutablePreferences) {
        session.set(settings.groupingKey, value.code)
    }
}

class OptionalIntCollector(
    private val collector: FlowCollector<FlagUtils>,
    private val settings: Settings
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val optionalValue = value[settings.intKey]
        // When the key is missing, FlagUtils.absent() goes to create in place of a value wrapped
        // by FlagUtils.of.
        val flags = FlagUtils.create(optionalValue?.let { FlagUtils.of(it) } ?: FlagUtils.absent())
        collector.emit(flags)
    }
}

class OptionalIntFlow(
    private val flow: Flow<Preferences>,
    private val settings: Settings
) : Flow<FlagUtils> {

    override suspend fun collect(collector: FlowCollector<FlagUtils>) {
        flow.collect(OptionalIntCollector(collector, settings))
    }
}

class IntValueWriteAction(
    private val settings: Settings,
    private val value: Int
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(session: MutablePreferences) {
        // Saves the whole Int, which replaces every bit saved before.
        session.set(settings.intKey, value)
    }
}

class DateCollector(
    private val collector: FlowCollector<Date?>,
    private val settings: Settings
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val epochMillis = value[settings.dateKey]
        // Stored milliseconds become a Date, so 1000L gives Date(1000); a missing key gives null.
        collector.emit(epochMillis?.let { Date(it) })
    }
}

class DateFlow(private val flow: Flow<Preferences>, private val settings: Settings) :
    Flow<Date?> {

    override suspend fun collect(collector: FlowCollector<Date?>) {
        flow.collect(DateCollector(collector, settings))
    }
}

class DateWriteAction(
    private val settings: Settings,
    private val date: Date?
) : suspend (MutablePreferences) -> Unit {

    // A missing date is stored as epoch 0.
    override suspend fun invoke(session: MutablePreferences) {
        session.set(settings.dateKey, date?.time ?: 0L)
    }
}

class OrdinalEnumCollector(
    private val collector: FlowCollector<Settings.LayoutStyle>,
    private val settings: Settings
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val code = value[settings.layoutStyleKey]
        // Example: a stored 2 gives LONG, and a missing key gives MODERN. A code that matches no
        // entry throws from first, and values() builds a new array on each emission.
        val layoutStyle = if (code != null) {
            Settings.LayoutStyle.values().first {
                it.code == code
            }
        } else {
            Settings.LayoutStyle.MODERN
        }
        collector.emit(layoutStyle)
    }
}

class OrdinalEnumFlow(private val flow: Flow<Preferences>, private val settings: Settings) :
    Flow<Settings.LayoutStyle> {

    override suspend fun collect(collector: FlowCollector<Settings.LayoutStyle>) {
        flow.collect(OrdinalEnumCollector(collector, settings))
    }
}

class OrdinalEnumWriteAction(
    private val settings: Settings,
    private val value: Settings.LayoutStyle
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(session: MutablePreferences) {
        // Saves the code, so CLASSIC writes 1.
        session.set(settings.layoutStyleKey, value.code)
    }
}
