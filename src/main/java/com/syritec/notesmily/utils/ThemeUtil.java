package com.syritec.notesmily.utils;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;

import com.syritec.notesmily.R;

/**
 * The colour themes of the screens. The chosen theme is kept in the default SharedPreferences;
 * each theme has a main colour (action bar, navigation bar), a darker system colour (status bar,
 * fab) and a background colour.
 */
public class ThemeUtil {

    private static final String KEY_THEME = "colour_theme";

    public enum M_THEME {
        BLUE(R.string.theme_blue, R.color.theme_blue_main, R.color.theme_blue_back),
        GREEN(R.string.theme_green, R.color.theme_green_main, R.color.theme_green_back),
        RED(R.string.theme_red, R.color.theme_red_main, R.color.theme_red_back),
        PURPLE(R.string.theme_purple, R.color.theme_purple_main, R.color.theme_purple_back),
        ORANGE(R.string.theme_orange, R.color.theme_orange_main, R.color.theme_orange_back),
        GREY(R.string.theme_grey, R.color.theme_grey_main, R.color.theme_grey_back);

        private final int nameRes;
        private final int mainColorRes;
        private final int backColorRes;

        M_THEME(int nameRes, int mainColorRes, int backColorRes) {
            this.nameRes = nameRes;
            this.mainColorRes = mainColorRes;
            this.backColorRes = backColorRes;
        }

        public int getNameRes() {
            return nameRes;
        }
    }

    public static M_THEME getTheme(Context context) {
        String name = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(KEY_THEME, M_THEME.BLUE.name());
        return M_THEME.valueOf(name);
    }

    /**
     * commit, not apply: callers read the theme back right after storing it.
     */
    public static void setTheme(Context context, M_THEME theme) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString(KEY_THEME, theme.name()).commit();
    }

    public static int getMainColor(Context context, M_THEME theme) {
        return ContextCompat.getColor(context, theme.mainColorRes);
    }

    public static int getSystemColor(Context context, M_THEME theme) {
        int main = getMainColor(context, theme);
        return Utils.coloringDarker(String.format("#%06X", 0xFFFFFF & main));
    }

    public static int getBackColor(Context context, M_THEME theme) {
        return ContextCompat.getColor(context, theme.backColorRes);
    }
}
