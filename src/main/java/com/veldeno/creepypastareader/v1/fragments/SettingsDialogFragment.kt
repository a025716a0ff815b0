/*
 * Builds a dialog whose seek bar, theme radio group and checkbox start from the stored preferences
 * and write each change straight back. The callback comes from newInstance, or from the host
 * context in onAttach when it is missing, and it may stay null; changes are then only saved. Font
 * and theme changes also notify the callback, while the always-save checkbox only saves. The
 * preferences field is set in onCreateView before any listener is attached, so every listener can
 * use it.
 */
package com.veldeno.creepypastareader.v1.fragments

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.model.Constants

import kotlinx.android.synthetic.main.dialog_settings.view.*

/**
 * Reading settings. Every change is written to the app preferences at once and reported through
 * the callback, so the reader shows it while the dialog is still open.
 */
class SettingsDialogFragment : DialogFragment() {

    // updateTheme carries no values, so the host reads the new colours back from preferences;
    // changeFontSize gets the size directly.
    interface Callback {
        fun updateMusic()
        fun updateTheme()
        fun changeFontSize(value: Int)
    }

    companion object {
        /**
         * Sizes on the text scale; the seek bar itself runs from 0 to their difference, 16.
         */
        val MIN_FONT_SIZE = 14
        val MAX_FONT_SIZE = 30

        // Background and font colour of each theme choice.
        val THEME_DARK = Pair(Color.BLACK, Color.WHITE)
        val THEME_LIGHT = Pair(Color.WHITE, Color.BLACK)
        val THEME_SEPIA = Pair(Color.parseColor("#F4ECD8"), Color.parseColor("#5B4636"))

        /**
         * The callback is set on the instance and not in arguments, so it does not survive
         * recreation; onAttach then looks for it on the context.
         */
        fun newInstance(callback: Callback): SettingsDialogFragment {
            return SettingsDialogFragment().apply {
                this.callback = callback
            }
        }
    }

    var callback: Callback? = null

    lateinit var sharedPreferences: SharedPreferences

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // After the activity is recreated the fragment comes back without its callback.
        if (callback == null) {
            // Stays null if the context is not a Callback, and changes are then saved but not
            // applied.
            callback = context as? Callback
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_settings, container, false)
        sharedPreferences = requireContext().getSharedPreferences(Constants.PREF_NAME, Context.MODE_PRIVATE)

        // Font size: the bar runs from MIN_FONT_SIZE to MAX_FONT_SIZE.
        val fontSize = sharedPreferences.getInt(Constants.PREF_FONT_SIZE, MIN_FONT_SIZE)
                .coerceIn(MIN_FONT_SIZE, MAX_FONT_SIZE)
        view.sbFontSize.max = MAX_FONT_SIZE - MIN_FONT_SIZE
        // For example, size 20 gives progress 6 of a maximum of 16.
        view.sbFontSize.progress = fontSize - MIN_FONT_SIZE
        view.txtFontSize.text = getString(R.string.settings_font_size, fontSize)
        view.sbFontSize.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Maps progress back to a size: progress 6 gives 20. The listener is attached
                // after the initial progress is set, so opening the dialog writes nothing.
                val size = MIN_FONT_SIZE + progress
                view.txtFontSize.text = getString(R.string.settings_font_size, size)
                sharedPreferences.edit().putInt(Constants.PREF_FONT_SIZE, size).apply()
                callback?.changeFontSize(size)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // Colours: the reader's default is white text on black.
        when (sharedPreferences.getInt(Constants.PREF_BG_COLOR, Color.BLACK)) {
            THEME_LIGHT.first -> view.rbThemeLight.isChecked = true
            THEME_SEPIA.first -> view.rbThemeSepia.isChecked = true
            else -> view.rbThemeDark.isChecked = true
        }
        // Both colours go into one edit before the callback runs, so the host reads a matching
        // pair.
        view.rgTheme.setOnCheckedChangeListener { _, checkedId ->
            val theme = when (checkedId) {
                R.id.rbThemeLight -> THEME_LIGHT
                R.id.rbThemeSepia -> THEME_SEPIA
                else -> THEME_DARK
            }
            sharedPreferences.edit()
                    .putInt(Constants.PREF_BG_COLOR, theme.first)
                    .putInt(Constants.PREF_FONT_COLOR, theme.second)
                    .apply()
            callback?.updateTheme()
        }

        // Always save the reading position; on unless turned off.
        view.cbAlwaysSave.isChecked = sharedPreferences.getBoolean(Constants.PREF_ALWAYS_SAVE, true)
        // Saved only; the callback is not told.
        view.cbAlwaysSave.setOnCheckedChangeListener { _, isChecked ->
            sharedPreferences.edit().putBoolean(Constants.PREF_ALWAYS_SAVE, isChecked).apply()
        }

        view.btnSettingsDone.setOnClickListener { dismiss() }

        return view
    }
}
