/*
 * Loads a script from a raw resource into a WebBridge, then passes the typed formula to the
 * script's "writeOut" function whenever the button is tapped or an editor action ends input. The
 * script's reply is unescaped into JSON, wrapped in a CalculationResult and flattened into header
 * and pair rows for the list adapter. onStart rebuilds the adapter and listeners each time the
 * activity becomes visible, and it attaches this activity to the app's activity listener, which
 * onStop detaches again.
 */
package com.elrotor

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.elrotor.ui.base.BaseActivity
import com.elrotor.utils.ScreenRegistry
import com.elrotor.utils.StringUtils
import com.elrotor.utils.WebBridge
import com.elrotor.utils.WebBridgeBuilder
import org.json.JSONObject

class MolarMassCalculatorActivity : BaseActivity() {

    private var resultAdapter: ResultAdapter? = null
    private var bridge: WebBridge? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_molar_mass_calculator)
        val b = WebBridgeBuilder(this)
        b.setScript(StringUtils.readStream(getResources().openRawResource(
                R.raw.molar_mass_calculator)))
        // The bridge is built once here; sendWriteOut does nothing while it is still null.
        bridge = b.build()
        handleAppLink();
    }

    /**
     * Registers this activity under the MolarMassCalculator id in the app's screen registry.
     */
    private fun handleAppLink() {
        app().screenRegistry().register(ScreenRegistry.ScreenId.MolarMassCalculator, this)
        val appLinkIntent = intent
        val at = appLinkIntent.action
        val data = appLinkIntent.data
    }

    override fun onCreateOptionsMenu(mi: Menu): Boolean {
        menuInflater.inflate(R.menu.share, mi)
        return true
    }

    override fun onOptionsItemSelected(mi: MenuItem): Boolean {
        return OptionsMenuHandler.handle(mi, this, app()) || super.onOptionsItemSelected(mi)
    }

    override fun onStart() {
        super.onStart();
        val li = layoutInflater
        // A new adapter is created on every start and set on the result list at the end of this
        // method.
        resultAdapter = ResultAdapter(li)
        app().activityListener()?.attach(this)
        app().screenRegistry()?.register(ScreenRegistry.ScreenId.MolarMassCalculator, this)
        val input = findViewById<EditText>(R.id.molar_mass_input)
        input.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // With no KeyEvent, every editor action sends the formula and is consumed,
                // whatever its actionId.
                if (event == null) {
                    sendWriteOut(v?.text.toString())
                    if (v != null) {
                        hideKeyboard(v)
                    }
                    return true;
                }
                // && binds tighter than ||, so the ACTION_DOWN check applies only to Enter, while
                // the done and search ids match on any key action.
                if (actionId == EditorInfo.IME_ACTION_DONE ||
                        actionId == EditorInfo.IME_ACTION_SEARCH ||
                        event.getAction()==KeyEvent.ACTION_DOWN &&
                        event.getKeyCode()==KeyEvent.KEYCODE_ENTER) {
                    // Shift+Enter is not consumed, so it falls through to return false and the
                    // field handles the key itself.
                    if (!event.isShiftPressed) {
                        // the user is done typing.

                        sendWriteOut(v?.text.toString())
                        if (v != null) {
                            hideKeyboard(v)
                        }
                        return true;
                    }
                }
                return false;
            }

        })
        val button = findViewById<Button>(R.id.calculateButton)
        button.setText(StringUtils.uppercaseFirst(button.getText().toString()))
        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                hideKeyboard(input)
                sendWriteOut(input.text.toString())
            }
        })
        val resultList = findViewById<ListView>(R.id.molar_mass_result)
        resultList.setAdapter(resultAdapter)
    }

    override fun onStop() {
        super.onStop()
        app().activityListener()?.detach(this)
    }

    /**
     * Rows are, in order: a result header, the molar mass pair, an element-mass header, one pair
     * per element, a mass-percent header, then one pair per element again.
     */
    private fun renderResult(simpleInput: CalculationResult) {

        val result = StringUtils.uppercaseFirst(resources.getString(R.string.Result));
        val molarMass = StringUtils.uppercaseFirst(resources.getString(R.string.MolarMass))  + ":"
        val molarMassValue = MassFormatter.format(simpleInput.molarMass);
        val mme = StringUtils.uppercaseFirst(resources.getString(R.string.MolarMassOfElements))
        var rows: Array<ResultRow> = arrayOf(
                HeaderRow(result),
                PairRow(molarMass, molarMassValue),
                HeaderRow(mme))

        rows += simpleInput.elements.map { e ->
            PairRow(e.symbol, MassFormatter.format(e.count))
        }

        val mp = StringUtils.uppercaseFirst(resources.getString(R.string.MassPercent))
        rows += arrayOf(HeaderRow(mp))
        // An element with symbol H and factor 2 gets the label "H x 2", and its percent is shown
        // with a "%" suffix.
        rows += simpleInput.elements.map { e ->
            PairRow(e.symbol + " x " + e.factor, MassFormatter.format(e.percent)  + "%")
        }
        resultAdapter?.setRows(rows)
        // Without this notification the list would not redraw with the new rows.
        resultAdapter?.notifyDataSetChanged()
    }

    private fun sendWriteOut(formula: String) {
        val webAccess = bridge
        if (webAccess != null) {
            // The formula is passed as the argument to writeOut, and the reply arrives later
            // through the callback.
            webAccess.evaluate("writeOut", object: ValueCallback<String> {
                override fun onReceiveValue(value: String?) {
                    // A null reply or the literal text "null" is skipped, so the list keeps its
                    // previous rows.
                    if (value != null && value != "null") {
                        // Removes every backslash and the surrounding quotes, so a reply such as
                        // "{\"a\":1}" becomes {"a":1}.
                        val parsed = value.replace("\\", "").trim('"')
                        val r = CalculationResult(JSONObject(parsed))
                        renderResult(r)
                    }
                }
            }, formula);
        }
    }

    private fun hideKeyboard(et: View) {
        val imm = et.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(et.windowToken, 0)
    }
}
