package com.elrotor

import analytics.AnalyticsReporter
import analytics.JsExecutorFactory
import analytics.StringUtils
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.widget.BaseAdapter
import app.chemistry.binding.MolarMassCalculatorBinding
import app.chemistry.binding.MolarMassCellBinding
import app.chemistry.binding.MolarMassRequestBinding
import app.chemistry.binding.MolarMassTitleBinding
import app.ui.base.AppLinkFragment
import kotlinx.serialization.json.Json

/**
 * The molar-mass tab: a formula in; its molar mass and, per element, the element's molar mass and
 * mass percent out. The calculator script (raw resource molar_mass_calculator) computes them:
 * its writeOut(formula) answers with the JSON of a CompositionResult, or null for a bad formula.
 */
class MolarMassFragment :
    AppLinkFragment(R.layout.fragment_molar_mass, AnalyticsReporter.Screen.MolarMassCalculator) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = MolarMassCalculatorBinding.bind(view)
        val factory = JsExecutorFactory(requireContext())
        // The script must be set before createExecutor().
        factory.setScript(StringUtils.readStream(resources.openRawResource(R.raw.molar_mass_calculator)))
        val runner = factory.createExecutor()
        val resultAdapter = ResultAdapter()
        binding.molarMassResult.adapter = resultAdapter

        fun calculate() {
            val formula = binding.molarMassInput.text.toString()
            hideKeyboard(binding.molarMassInput)
            runner.callFunction("writeOut", ValueCallback { value ->
                val result = parseResult(value)
                resultAdapter.rows = result?.let { rows(binding.rootView.resources, formula, it) } ?: emptyList()
                resultAdapter.notifyDataSetChanged()
                binding.placeholder.visibility = View.GONE
                binding.errorMessage.visibility = if (result == null) View.VISIBLE else View.GONE
            }, formula)
        }
        binding.calculateButton.setOnClickListener { calculate() }
        binding.example.setOnClickListener {
            binding.molarMassInput.setText(binding.example.text)
            calculate()
        }
        binding.molarMassInput.setOnEditorActionListener { _, actionId, event ->
            // The soft keyboard's action (no key event) calculates; so do Done, Search and Enter,
            // but not Shift+Enter.
            val submit = event == null || (actionId == EditorInfo.IME_ACTION_DONE ||
                    actionId == EditorInfo.IME_ACTION_SEARCH ||
                    event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER) &&
                    !event.isShiftPressed
            if (submit) {
                calculate()
            }
            submit
        }
    }

    /**
     * The formula, then the result: the molar mass, each element's molar mass and, with its count,
     * each element's mass percent.
     */
    private fun rows(res: Resources, formula: String, result: CompositionResult): List<Row> =
        listOf(
            Row.Request(formula),
            Row.Header(res.getString(R.string.Result)),
            Row.KeyValue(res.getString(R.string.MolarMass) + ":", "%.3f".format(result.mass)),
            Row.Header(res.getString(R.string.MolarMassOfElements))
        ) + result.atoms.map { Row.KeyValue(it.symbol, "%.3f".format(it.mass)) } +
            Row.Header(res.getString(R.string.MassPercent)) +
            result.atoms.map { Row.KeyValue("${it.symbol} x ${it.num}", "%.2f%%".format(it.percentes)) }

    private fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    private sealed class Row {
        class Request(val formula: String) : Row()
        class Header(val text: String) : Row()
        class KeyValue(val key: String, val value: String) : Row()
    }

    private class ResultAdapter : BaseAdapter() {
        var rows: List<Row> = emptyList()

        override fun getCount() = rows.size

        override fun getItem(position: Int) = rows[position]

        override fun getItemId(position: Int) = position.toLong()

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val inflater = LayoutInflater.from(parent.context)
            return when (val row = rows[position]) {
                is Row.Request -> MolarMassRequestBinding.inflate(inflater, parent, false)
                    .apply { valueView.text = row.formula }.root
                is Row.Header -> MolarMassTitleBinding.inflate(inflater, parent, false)
                    .apply { textView.text = row.text }.root
                is Row.KeyValue -> MolarMassCellBinding.inflate(inflater, parent, false)
                    .apply { keyView.text = row.key; valueView.text = row.value }.root
            }
        }
    }

    companion object {
        /**
         * The script's answer as a ScriptRunner hands it on: null or "null" for none, else the
         * JSON of a CompositionResult, JSON-encoded as a string by the WebView or as it is from
         * the fallback evaluator.
         */
        fun parseResult(value: String?): CompositionResult? {
            if (value == null || value == "null") {
                return null
            }
            val json = if (value.startsWith("\"")) Json.decodeFromString<String>(value) else value
            return Json.decodeFromString<CompositionResult>(json)
        }
    }
}
