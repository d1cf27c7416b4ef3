package com.syritec.notesmily.colorpicker;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.syritec.notesmily.databinding.ColorpickerBinding;

/**
 * A screen to choose a colour. The colour to start from comes in the extra EXTRA_COLOR; a tap on
 * the new colour returns it in the same extra with RESULT_OK, a tap on the old colour cancels.
 */
public class MainActivity extends AppCompatActivity {

    public static final String EXTRA_COLOR = "color";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ColorpickerBinding binding = ColorpickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        ColorPickerPreference.setUp(binding, getIntent().getIntExtra(EXTRA_COLOR, Color.BLACK));

        binding.newColorPanel.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_COLOR, binding.colorPickerView.getColor()));
            finish();
        });
        binding.oldColorPanel.setOnClickListener(v -> finish());
    }
}
