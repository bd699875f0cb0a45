/*
 * Shows an explanatory text screen and offers to read it aloud with the platform TextToSpeech
 * engine. The play button starts hidden and appears only after the engine initialises and accepts
 * the device's default locale; each tap then toggles between speaking the whole text and stopping.
 * The engine is created in setupViews and shut down in onDestroy, and a screen view is reported on
 * every onStart.
 */
package com.elrotor.screen

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import analytics.AnalyticsReporter
import app.chemistry.binding.ActivityEducationBinding
import app.ui.base.ChemistryBaseActivity
import com.elrotor.R
import com.google.android.material.floatingactionbutton.FloatingActionButton
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Locale

class EducationActivity : ChemistryBaseActivity() {
    private lateinit var binding: ActivityEducationBinding
    private var tts: TextToSpeech? = null

    override fun setupViews() {
        super.setupViews()
        title = getString(R.string.element_reaction_title)
        setUpTextToSpeech()
    }

    fun setUpTextToSpeech() {
        val screenText = binding.contentText.text
        val speechButton = binding.playButton
        speechButton.visibility = View.GONE
        // The callback reads the engine reference only once it has been assigned
        tts = TextToSpeech(applicationContext) { status -> onSpeechInit(tts, speechButton, screenText, status) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The binding is assigned before super.onCreate so that code the base class runs during
        // creation, such as setupViews, can already read it.
        binding = ActivityEducationBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        environment.appComponents.reporter.reportScreenView(
                AnalyticsReporter.Screen.WhatIsReactionLearningActivity,
                this,
        )
    }

    companion object {
        private fun onSpeechInit(speech: TextToSpeech?, button: FloatingActionButton, sequence: CharSequence, status: Int) {
            if (speech == null) return

            if (status == TextToSpeech.SUCCESS) {
                val result = speech.setLanguage(Locale.getDefault())
                speech.setSpeechRate(1.14f)
                // With missing data or an unsupported locale the button stays GONE, so the screen
                // has no speech control at all.
                if (result == TextToSpeech.LANG_MISSING_DATA ||
                        result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    SentryLogcatAdapter.e("TTS", "The Language specified is not supported!")
                    return
                }
                button.visibility = View.VISIBLE
                button.setOnClickListener { view -> toggleSpeech(speech, button, sequence, view) }
            } else {
                SentryLogcatAdapter.e("TTS", "Initialization Failed!")
            }
        }

        private fun toggleSpeech(speech: TextToSpeech, button: FloatingActionButton, sequence: CharSequence, view: View) {
            // The engine's own speaking state decides the action rather than a stored flag, and
            // the icon is set to match what was just done.
            if (speech.isSpeaking) {
                speech.stop()
                button.setImageResource(R.drawable.ic_button_play)
            } else {
                // QUEUE_FLUSH drops any utterance still queued, so each tap starts again from the
                // beginning of the text.
                speech.speak(sequence, TextToSpeech.QUEUE_FLUSH, null, null)
                button.setImageResource(R.drawable.ic_button_pause)
            }
        }
    }
}
