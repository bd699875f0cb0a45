package app.periodictable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import analytics.AnalyticsReporter
import screen.ScreenFragment
import app.chemistry.binding.PeriodicTablePreferencesBinding
import app.flags.defaultFlags
import app.flags.hasFlag
import app.flags.withFlag
import app.flags.withoutFlag
import app.image.PeriodicTablePrefs
import app.image.PeriodicTablePrefs.Settings
import com.elrotor.R
import java.lang.ref.WeakReference

/**
 * [ScreenFragment] for periodic table preferences.
 */
class TablePreferencesFragment: ScreenFragment(AnalyticsReporter.Screen.PeriodicTablePreferencesFragment), AdapterView.OnItemSelectedListener {
    /** Listener for when periodic table settings are changed. */
    interface TablePreferencesListener {
        /** Notify that the table type has been changed. */
        fun onTableTypeChanged(layoutStyle: Settings.LayoutStyle)
        /** Notify that the elements grouping has been changed. */
        fun onGroupingChanged(grouping: Settings.Grouping)
        /** Notify that the color scheme has been changed. */
        fun onColorSchemeChanged(colorScheme: Settings.ColorScheme)
        /** Notify that a settings preset was applied. */
        fun onPresetApplied(layoutStyle: Settings.LayoutStyle, grouping: Settings.Grouping, colorScheme: Settings.ColorScheme, flags: Int)
        /** Notify that the options flags have been changed. */
        fun onFlagsChanged(flags: Int)
    }

    /** User's latest preferences, always synced with the views below. */
    private lateinit var preferences: Settings
    /** View binding for the periodic table preferences screen. */
    private lateinit var binding: PeriodicTablePreferencesBinding

    /** Listener to be notified when table preferences are changed. */
    private var listener: WeakReference<TablePreferencesListener?> = WeakReference(null)

    /** True when type selection notifications should be ignored. */
    private var ignoreTypeSelection = false
    /** True when grouping selection notifications should be ignored. */
    private var ignoreGroupingSelection = false
    /** Set when the color scheme spinner is synced with the preferences. */
    private var ignoreColorSelection = false
    /** True when electron configuration checkbox should ignore changes. */
    private var ignoreElectronToggle = false

    /** Update views to represent the current preferences. */
    private fun syncViews() {
        syncTypeSpinner()
        syncGroupingSpinner()
        syncColorSpinner()
        syncElectronToggle()
    }

    /** Update the type selection spinner to represent the current preferences. */
    private fun syncTypeSpinner() {
        // Spinner delivers onItemSelected later, not inside setSelection. So the flag is cleared
        // in onItemSelected, when the callback arrives, rather than here. Until then the next
        // callback from this spinner is swallowed. An unchanged selection sends no callback, so
        // the flag is raised only for a change.
        ignoreTypeSelection = binding.layoutPicker.selectedItemPosition != preferences.layoutStyle.index
        binding.layoutPicker.setSelection(preferences.layoutStyle.index)
    }

    /** Update the grouping selection spinner to represent the current preferences. */
    private fun syncGroupingSpinner() {
        ignoreGroupingSelection = binding.elementsGrouping.selectedItemPosition != preferences.grouping.index
        binding.elementsGrouping.setSelection(preferences.grouping.index)
    }

    /** Update the color scheme spinner to represent the current preferences. */
    private fun syncColorSpinner() {
        ignoreColorSelection = true
        binding.colorScheme.setSelection(preferences.colorScheme.index)
    }

    /** Update electron configuration checkbox to represent the current preferences. */
    private fun syncElectronToggle() {
        // A checkbox calls its change listener synchronously inside the isChecked setter. That is
        // why the flag can be lowered again right after the assignment.
        ignoreElectronToggle = true
        binding.electronConfigurationCheckbox.isChecked =
            !preferences.flags.hasFlag(Settings.Option.ELECTRON_CONFIGURATION)
        ignoreElectronToggle = false
    }

    /** Set listener to be notified of table preference changes. */
    fun setListener(listener: WeakReference<TablePreferencesListener?>) {
        // Only a weak reference is held, so this fragment does not keep the listener alive. Once
        // it is collected, get() returns null and changes are still recorded in preferences but
        // reported to no one.
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Load before anything else: syncViews() and every handler read this lateinit field.
        preferences = PeriodicTablePrefs(requireContext()).load()
        binding = PeriodicTablePreferencesBinding.inflate(layoutInflater)

        binding.layoutPicker.let { picker ->
            val types = Settings.LayoutStyle.all().map { type ->
                return@map when(type) {
                    Settings.LayoutStyle.MODERN -> resources.getString(R.string.PTP_TableType_Modern)
                    Settings.LayoutStyle.CLASSIC -> resources.getString(R.string.PTP_TableType_Classic)
                    Settings.LayoutStyle.LONG -> resources.getString(R.string.PTP_TableType_Long)
                }
            }
            // One handler serves all three spinners; onItemSelected tells them apart by the parent
            // view.
            picker.onItemSelectedListener = this@TablePreferencesFragment
            picker.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, types).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.elementsGrouping.let { picker ->
            val types = Settings.Grouping.all().map { type ->
                return@map when(type) {
                    Settings.Grouping.DEFAULT -> resources.getString(R.string.PTP_ElementsGrouping_Default)
                    Settings.Grouping.GROUPS -> resources.getString(R.string.PTP_ElementsGrouping_Groups)
                    Settings.Grouping.BLOCKS -> resources.getString(R.string.PTP_ElementsGrouping_Blocks)
                    Settings.Grouping.MINIMAL -> resources.getString(R.string.PTP_ElementsGrouping_Minimal)
                }
            }
            picker.onItemSelectedListener = this@TablePreferencesFragment
            picker.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, types).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.colorScheme.let { picker ->
            val schemes = Settings.ColorScheme.all().map { type ->
                return@map when(type) {
                    Settings.ColorScheme.LATEST -> resources.getString(R.string.PTP_ColorScheme_Latest)
                    Settings.ColorScheme.V1 -> resources.getString(R.string.PTP_ColorScheme_V1)
                }
            }
            picker.onItemSelectedListener = this@TablePreferencesFragment
            picker.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_spinner_item, schemes).apply {
                setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
            }
        }
        binding.electronConfigurationCheckbox.let { button ->
            button.setOnCheckedChangeListener { compoundButton, checked -> onElectronToggled(compoundButton, checked) }
        }

        // The classic preset button is shown only when environment.egeEnabled is set.
        binding.egeStyleButton.visibility = if (environment.egeEnabled) View.VISIBLE else View.GONE
        binding.egeStyleButton.setOnClickListener { onClassicPresetClicked(it) }
        binding.resetStyleButton.setOnClickListener { onModernPresetClicked(it) }

        // Runs after all adapters are attached, since setSelection needs the items to exist. It
        // also raises the ignore flags, so the first selection callbacks from the new spinners do
        // not echo the stored values back to the listener.
        syncViews()

        return binding.root
    }


    // region - Option Handlers

    /** Notify listener when electron configuration checkbox state changes. */
    private fun onElectronToggled(button: CompoundButton, checked: Boolean) {
        if (!ignoreElectronToggle) {
            // preferences is updated before notifying, so the listener receives the new flag
            // value. The table shows the shells while the flag is absent, as the box shows them.
            preferences.flags =
                if (checked) preferences.flags.withoutFlag(Settings.Option.ELECTRON_CONFIGURATION)
                else preferences.flags.withFlag(Settings.Option.ELECTRON_CONFIGURATION)
            listener.get()?.onFlagsChanged(preferences.flags)
        }
    }

    /** Apply classic settings preset to the table. */
    private fun onClassicPresetClicked(button: View) {
        preferences.layoutStyle = Settings.LayoutStyle.CLASSIC
        preferences.grouping = Settings.Grouping.MINIMAL
        // The classic preset removes only the electron configuration option and keeps every other
        // flag. The modern preset replaces all flags with defaultFlags().
        preferences.flags = preferences.flags.withoutFlag(Settings.Option.ELECTRON_CONFIGURATION)
        // The listener gets one combined preset event. The syncViews() call that follows raises
        // the ignore flags, so the spinners' resulting callbacks do not also send separate type or
        // grouping events.
        listener.get()?.onPresetApplied(
            preferences.layoutStyle, preferences.grouping,
            preferences.colorScheme, preferences.flags
        )
        syncViews()
    }

    /** Apply modern settings preset to the table. */
    private fun onModernPresetClicked(button: View) {
        preferences.layoutStyle = Settings.LayoutStyle.MODERN
        preferences.grouping = Settings.Grouping.DEFAULT
        preferences.flags = defaultFlags()
        listener.get()?.onPresetApplied(
            preferences.layoutStyle, preferences.grouping,
            preferences.colorScheme, preferences.flags
        )
        syncViews()
    }

    /** Notify listener when type, grouping, or color scheme is changed. */
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (parent) {
            binding.layoutPicker -> {
                // Consume exactly one callback caused by a programmatic sync, then reset, so the
                // next user choice is handled.
                if (ignoreTypeSelection) {
                    ignoreTypeSelection = false
                    return
                }
                // The position maps back through all(), which works only because the adapter in
                // onCreateView was built from all() in the same order.
                val layoutStyle = Settings.LayoutStyle.all()[position]
                // Only a real change is reported; re-selecting the current value sends nothing.
                if (preferences.layoutStyle != layoutStyle) {
                    preferences.layoutStyle = layoutStyle
                    listener.get()?.onTableTypeChanged(layoutStyle)
                }
            }
            binding.elementsGrouping -> {
                if (ignoreGroupingSelection) {
                    ignoreGroupingSelection = false
                    return
                }
                val grouping = Settings.Grouping.all()[position]
                if (preferences.grouping != grouping) {
                    preferences.grouping = grouping
                    listener.get()?.onGroupingChanged(grouping)
                }
            }
            // This branch has no ignore check. After a sync, preferences already holds the
            // selected scheme, so the equality test below keeps the callback from notifying.
            binding.colorScheme -> {
                val colorScheme = Settings.ColorScheme.all()[position]
                if (preferences.colorScheme != colorScheme) {
                    preferences.colorScheme = colorScheme
                    listener.get()?.onColorSchemeChanged(colorScheme)
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    // endregion
}
