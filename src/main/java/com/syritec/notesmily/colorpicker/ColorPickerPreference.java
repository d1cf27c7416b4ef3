package com.syritec.notesmily.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;

import com.syritec.notesmily.databinding.ColorpickerBinding;

/**
 * A colour setting stored as an int. A click opens the colour picker in a dialog; OK stores the
 * chosen colour.
 */
public class ColorPickerPreference extends Preference {

    private int color = Color.BLACK;

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        return a.getInt(index, Color.BLACK);
    }

    /**
     * defaultValue is null when a value is stored already.
     */
    @Override
    protected void onSetInitialValue(Object defaultValue) {
        color = getPersistedInt(defaultValue == null ? Color.BLACK : (Integer) defaultValue);
        persistInt(color);
    }

    @Override
    protected void onClick() {
        final ColorpickerBinding binding = ColorpickerBinding.inflate(LayoutInflater.from(getContext()));
        setUp(binding, color);
        new AlertDialog.Builder(getContext())
                .setTitle(getTitle())
                .setView(binding.getRoot())
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    int chosen = binding.colorPickerView.getColor();
                    if (callChangeListener(chosen)) {
                        color = chosen;
                        persistInt(chosen);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /**
     * Shows color in the picker and both panels; the new panel and the hex text follow the picker,
     * and a hex colour typed and confirmed moves the picker.
     */
    static void setUp(final ColorpickerBinding binding, int color) {
        binding.oldColorPanel.setColor(color);
        binding.newColorPanel.setColor(color);
        binding.colorPickerView.setColor(color);
        binding.hexVal.setText(toHex(color));
        binding.colorPickerView.setOnColorChangedListener(newColor -> {
            binding.newColorPanel.setColor(newColor);
            binding.hexVal.setText(toHex(newColor));
        });
        binding.hexVal.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_DONE) {
                return false;
            }
            try {
                int typed = Color.parseColor(view.getText().toString().trim());
                binding.colorPickerView.setColor(typed);
                binding.newColorPanel.setColor(typed);
            } catch (IllegalArgumentException e) {
                binding.hexVal.setText(toHex(binding.colorPickerView.getColor()));
            }
            return false;
        });
    }

    private static String toHex(int color) {
        return String.format("#%08X", color);
    }
}
