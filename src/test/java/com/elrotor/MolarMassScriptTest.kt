/*
 * Checks the molar-mass script's answers through the same runner the tab builds. The script is
 * read from its raw resource, and writeOut is called through a ScriptRunner: the factory's WebView
 * runner, or LegacyJsExecutor where a test passes it. The answer string is parsed by
 * MolarMassFragment.parseResult, and the callback is delivered only after the main looper is
 * drained. Masses and percents are compared in atoms() as formatted text.
 */
package com.elrotor

import analytics.JsExecutorFactory
import analytics.LegacyJsExecutor
import analytics.ScriptRunner
import analytics.StringUtils
import analytics.WebViewJsExecutor
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.ServiceStandIn

/** The calculator script's rules, through the runner that the molar-mass tab builds. */
@RunWith(RobolectricTestRunner::class)
class MolarMassScriptTest {
    private val context = RuntimeEnvironment.getApplication()
    private val script = StringUtils.readStream(context.resources.openRawResource(R.raw.molar_mass_calculator))

    /**
     * Builds the runner with the same factory steps as the tab, so the factory picks the executor.
     */
    private fun tabRunner() = JsExecutorFactory(context).apply { setScript(script) }.createExecutor()

    private fun writeOut(formula: String, runner: ScriptRunner = tabRunner()): CompositionResult? {
        // A non-null starting value, so a runner that never calls back is parsed from this text
        // rather than from null.
        var answer: String? = "no answer"
        runner.callFunction("writeOut", { answer = it }, formula)
        shadowOf(Looper.getMainLooper()).idle()
        return MolarMassFragment.parseResult(answer)
    }

    /** Symbol, count, the element's molar mass and its mass percent, one string per element. */
    private fun atoms(result: CompositionResult?) =
        result!!.atoms.map { "%s %d %.4f %.2f".format(it.symbol, it.num, it.mass, it.percentes) }

    companion object {
        @BeforeClass @JvmStatic
        fun startServices() {
            ServiceStandIn.start()
        }
    }

    @Test
    fun waterThroughTheWebView() {
        assertTrue(tabRunner() is WebViewJsExecutor)
        val water = writeOut("H2O")
        // Compared within a tolerance, since the mass is a float sum.
        assertEquals(18.01528f, water!!.mass, 1e-4f)
        assertEquals(listOf("H 2 1.0079 11.19", "O 1 15.9994 88.81"), atoms(water))
    }

    @Test
    fun aHydrateAddsItsWaterTimesItsCount() {
        val vitriol = writeOut("CuSO4·5H2O")
        assertEquals(249.685f, vitriol!!.mass, 1e-3f)
        // The ·5H2O part adds 10 H and 5 O, so oxygen counts 4 + 5 = 9.
        assertEquals(listOf("Cu 1 63.5460 25.45", "S 1 32.0650 12.84", "O 9 15.9994 57.67", "H 10 1.0079 4.04"), atoms(vitriol))
    }

    @Test
    fun parenthesesMultiplyWhatTheyHoldAlsoNested() {
        val slakedLime = writeOut("Ca(OH)2")
        assertEquals(74.09268f, slakedLime!!.mass, 1e-4f)
        assertEquals(listOf("Ca 1 40.0780 54.09", "O 2 15.9994 43.19", "H 2 1.0079 2.72"), atoms(slakedLime))
        // The inner group multiplies by 6, giving C 6 and N 6, and the outer group by 1.
        assertEquals(listOf("K 3", "Fe 1", "C 6", "N 6"), writeOut("K3(Fe(CN)6)")!!.atoms.map { "${it.symbol} ${it.num}" })
    }

    @Test
    fun aBadFormulaGivesNoResult() {
        // Each formula is the failure message, so the one that parsed is named.
        listOf("Xy2", "h2o", "Ca(OH", "H2O)", "H2O·", "").forEach { assertNull(it, writeOut(it)) }
    }

    @Test
    fun theFallbackEvaluatorAnswersAsTheWebViewDoes() {
        val fallback = LegacyJsExecutor(context, script)
        assertEquals(atoms(writeOut("CuSO4·5H2O")), atoms(writeOut("CuSO4·5H2O", fallback)))
        // The fallback must also reject an unclosed parenthesis.
        assertNull(writeOut("Ca(OH", fallback))
    }
}
