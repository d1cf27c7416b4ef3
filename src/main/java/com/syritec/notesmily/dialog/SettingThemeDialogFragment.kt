package com.syritec.notesmily.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.syritec.notesmily.R
import com.syritec.notesmily.databinding.DialogSetThemeBinding
import com.syritec.notesmily.utils.ThemeUtil

/**
 * Lists the colour themes with the current one checked; a tap hands the theme to the listener
 * and closes the dialog. The no-argument constructor is the one Android uses when it recreates
 * the fragment: the listener is then the activity.
 */
class SettingThemeDialogFragment() : DialogFragment() {

    private var listener: OnThemeItemClickListener? = null
    private var currentTheme: ThemeUtil.M_THEME? = null

    interface OnThemeItemClickListener {
        fun onClickTheme(theme: ThemeUtil.M_THEME)
    }

    /**
     * x is not used.
     */
    constructor(listener: OnThemeItemClickListener, x: Int, current: ThemeUtil.M_THEME) : this() {
        this.listener = listener
        this.currentTheme = current
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val clickListener = listener ?: activity as? OnThemeItemClickListener
        val themes = ThemeUtil.M_THEME.values()
        val current = currentTheme ?: ThemeUtil.getTheme(context)

        val binding = DialogSetThemeBinding.inflate(LayoutInflater.from(context))
        val names = themes.map { getString(it.nameRes) }
        binding.listViewTheme.adapter =
            ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, names)
        binding.listViewTheme.choiceMode = ListView.CHOICE_MODE_SINGLE
        binding.listViewTheme.setItemChecked(themes.indexOf(current), true)
        binding.listViewTheme.setOnItemClickListener { _, _, position, _ ->
            clickListener?.onClickTheme(themes[position])
            dismiss()
        }

        return AlertDialog.Builder(context)
            .setTitle(R.string.changetheme)
            .setView(binding.root)
            .create()
    }
}
