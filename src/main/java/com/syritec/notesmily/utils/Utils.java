/*
 * Groups stateless helpers used across the app: loading asset fonts and applying one to the
 * toolbar title, finding drawables by name, sharing text, colouring the status bar, formatting
 * timestamps, opening the store page, checking connectivity, and storing a font size. The only
 * persistent state is the DATA_font file in the app's files directory. createFontIfNotExists seeds
 * that file with 20 before getFontSize and setFontSize use it, so a fresh install reads back 20.
 */
package com.syritec.notesmily.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.syritec.notesmily.Constantsnotes;
import com.syritec.notesmily.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class Utils {

    /**
     * The private constructor keeps the class from being instantiated, since it holds only static
     * members.
     */
    private Utils() {
    }

    /**
     * Builds a new Typeface from the asset path on each call, with no caching; the name is a path
     * relative to the assets folder, so FONT_MERRIBOLD points into fonts/.
     */
    public static Typeface getTypeface(Context context, String FONT_NAME) {
        return Typeface.createFromAsset(context.getAssets(), FONT_NAME);
    }

    public static final String FONT_JAZZ = "Roboto_Regular.ttf";
    public static final String FONT_JAZZBOLD = "Roboto_Bold.ttf";
    public static final String FONT_MERRIBOLD = "fonts/Merriweather-Bold.ttf";
    public static final String FONT_MERRILIGHT = "fonts/Merriweather-Light.ttf";

    /**
     * Resolves a drawable by its resource name in this app's package; Resources.getIdentifier
     * returns 0 when no such drawable exists, so callers should check for 0 before using the id.
     */
    public static int StringToResId(String image, Context context) {
        Resources res = context.getResources();
        return res.getIdentifier(image, "drawable", context.getPackageName());
    }

    public static void shareTextTo(Context context, String shareBody) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        sharingIntent.setType("text/plain");
        context.startActivity(sharingIntent);
    }

    /**
     * Reads the first two characters of the release string, so 5.1 gives "5." which parses to 5.0,
     * and 10 gives 10.0. If those characters are not numeric, the Float constructor throws and 0
     * is returned.
     */
    private static float getAPIVerison() {
        Float f = null;
        try {
            String release = Build.VERSION.RELEASE;
            f = new Float(release.substring(0, Math.min(2, release.length())));
        } catch (NumberFormatException e) {
            Log.e("", "Error when get API" + e.getMessage());
        }

        return f != null ? f.floatValue() : 0f;
    }

    public static void systemBarLolipop(Activity context) {
        // Because a parse failure yields 0, the status bar is left unchanged in that case.
        if (getAPIVerison() >= 5.0) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = context.getWindow();
            // The system-bar-background flag must be set and the translucent flag cleared, or
            // setStatusBarColor has no visible effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // set the pick color for Lollipop APIs:
            window.setStatusBarColor(context.getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    public static void systemBarLolipopCustom(Activity context, String colorChoose) {
        if (getAPIVerison() >= 5.0) {
            // clear FLAG_TRANSLUCENT_STATUS flag:
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // set the pick color for Lollipop APIs:
            int colorDark = coloringDarker(colorChoose);
            window.setStatusBarColor(colorDark);
        }
    }

    /**
     * Parses a colour string with Color.parseColor, which throws IllegalArgumentException on
     * unknown input, and scales its HSV value by 0.8. For example, #FF0000 has value 1.0, which
     * becomes 0.8 and comes back as #CC0000 because 0.8 x 255 = 204; the alpha becomes opaque.
     */
    public static int coloringDarker(String colorChoose) {
        float[] hsv = new float[3];
        int color = Color.parseColor(colorChoose);
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // value component
        color = Color.HSVToColor(hsv);
        return color;
    }

    /**
     * Formats epoch milliseconds as a short month name, day and four-digit year in the default
     * locale and time zone.
     */
    public static String stringToDate(long s) {
        Date date = new Date(s);
        SimpleDateFormat format = new SimpleDateFormat("MMM, dd yyyy");
        return format.format(date);
    }

    /**
     * Uses a 12-hour clock with an AM/PM marker; a null Long throws when it is unboxed for new
     * Date.
     */
    public static String longToTime(Long s) {
        Date date = new Date(s);
        SimpleDateFormat format = new SimpleDateFormat("hh:mm aa");
        return format.format(date);
    }

    /**
     * Same layout as stringToDate but with the full month name, applied to the current time.
     */
    public static String getNowDate() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("MMMM, dd yyyy");
        return format.format(date);
    }

    public static void rateAction(Activity context) {
        // Tries the store app's market scheme first; if no activity handles it, it falls back to
        // the web store page for the same package id.
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
        }
    }


    /**
     * Creates the print folder on demand and returns it whether or not mkdirs succeeded.
     */
    public static File getPrintDir() {
        File dir = new File(Constantsnotes.DIRECTORY_PRINT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    public static boolean isOnline(Context c, boolean throwErrorMessage) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnected()) {
            return true;
        }
        return false;
    }

    /**
     * Seeds the file first, then parses its first line as an integer. An empty line gives 20, and
     * any exception, including an unparsable value, also falls back to 20.
     */
    public static int getFontSize(Context context){
        try{
            createFontIfNotExists(context);
            FileInputStream fis = context.openFileInput("DATA_font");
            BufferedReader in = new BufferedReader(new InputStreamReader(fis));
            String output = "";
            output = in.readLine();
            in.close();
            if(!output.equals("") && output != null)
                return Integer.parseInt(output); 
            else
                return 20;
        }catch(Exception ex){}
        return 20;
    }
    
    /**
     * MODE_PRIVATE replaces the file's content with the size plus a line break, which readLine
     * strips when getFontSize reads it back; write errors are silently dropped.
     */
    public static void setFontSize(Context context, int size){
        try{
            createFontIfNotExists(context);
            FileOutputStream fos = context.openFileOutput("DATA_font", Context.MODE_PRIVATE);
            PrintWriter pw = new PrintWriter(fos);
            pw.println(size);
            pw.close();        
        }catch(Exception ex){}
    }
    
    /**
     * Returns true whenever the file was missing, even if writing the default 20 then failed, and
     * false when it already existed.
     */
    private static boolean createFontIfNotExists(Context context){
        File fontSizeFile = new File(context.getFilesDir(), "DATA_font");
        if(!fontSizeFile.exists()){
            FileOutputStream fos;
            try {
                fos = context.openFileOutput("DATA_font", Context.MODE_PRIVATE);
                fos.write("20".getBytes());
                fos.close();
            } catch (Exception e) {}
            
            return true;
        }       
        return false;
    }

    /**
     * Requires a Toolbar with id toolbar in the activity's layout. The title view is found by
     * comparing each TextView child's text with the activity title, and only the first match gets
     * the Roboto regular font; if no child's text matches, nothing changes.
     */
    public static void applyFontForToolbarTitle(Activity context){
        Toolbar toolbar = context.findViewById(R.id.toolbar);
        for(int i = 0; i < toolbar.getChildCount(); i++){
            View view = toolbar.getChildAt(i);
            if(view instanceof TextView){
                TextView tv = (TextView) view;
                if(tv.getText().equals(context.getTitle())){
                    tv.setTypeface(getTypeface(context, FONT_JAZZ));
                    break;
                }
            }
        }
    }
}
