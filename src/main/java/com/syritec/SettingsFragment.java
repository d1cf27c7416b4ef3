package com.syritec;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

import com.syritec.notesmily.R;

/**
 * The settings of R.xml.settings, stored in the default SharedPreferences that App reads.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.settings, rootKey);
    }
}
