/*
 * Each instance owns one Dialog, and show and hide map to Dialog.show and dismiss.
 */
package com.syritec.notesmily.progressbar

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import com.syritec.notesmily.databinding.SwapdroidProgressBarBinding

/**
 * A progress dialog the user cannot cancel, built from swapdroid_progress_bar.
 */
class Progressbar(context: Context) {

    private val dialog = Dialog(context)

    init {
        val binding = SwapdroidProgressBarBinding.inflate(LayoutInflater.from(context))
        // This must come before setContentView, because the platform requires window features to
        // be requested first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        // Back presses and outside touches leave it open, so only hide closes it.
        dialog.setCancelable(false)
    }

    fun show() {
        dialog.show()
    }

    fun hide() {
        dialog.dismiss()
    }
}
