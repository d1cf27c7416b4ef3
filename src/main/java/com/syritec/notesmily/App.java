/*
 * Application subclass that sets up shared state when the process starts. It loads default
 * preference values from the settings XML, keeps the default SharedPreferences and the application
 * context in static fields, starts Mobile Ads and picks the app-wide night mode. The static
 * getters and setters below all read and write single settings through the shared sp field, each
 * with a fixed fallback for an absent key. They depend on sp having been assigned, normally by
 * onCreate, and fail with a NullPointerException before that. The public key constants let other
 * classes reach the same entries.
 */
package com.syritec.notesmily;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.MobileAds;
import com.syritec.notesmily.utilskotlin.Prefs;

public class App extends MultiDexApplication {

    /**
     * Uses the static context, so it returns nothing useful until onCreate or setContext has
     * assigned it.
     */
    public static Resources getResourcesStatic() {
        return context.getResources();
    }

    /**
     * Holds the application context from onCreate, which lives as long as the process. setContext
     * can still replace it with any Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;

    private Prefs prefs;
    /**
     * Public and static, and shared by every accessor in this class. It is assigned in onCreate.
     */
    public static SharedPreferences sp;

	public static final String DEFAULT_SORT = "default_sort";
    public static final String USE_DEFAULT = "use_default";
    public static final String TIME_FORMAT = "time_format";
	
	/**
	 * Holds a setting value rather than a key, unlike most of the constants around it.
	 */
	public static final String DEFAULT_VIEW = "0";
    public static final String INIT_VIEW = "init_view";

    public static final String APP_PASSWORD = "app_password";
	
	public static final String CONFIRM_PREF = "confirm_pref";
	
	/******** BEGINN SMS ADDON *********************/

	public static final String SMS_NOTIFY = "smsnotification_pref";
	public static final String SMS_ACTIVE = "smssave_pref";
	public static final String SMS_KEYWORD = "smssave_keyword";      
    
	public static final String DEFAULT_FILTERKEYWORD = "default_filterkeyword";
	
	public static final String SMS_CONFIRM_KEYWORD = "confirm_sms_keyword";
	public static final String SMS_CONFIRM_TEXT = "confirm_sms_text";
	
	public static final String SMSTOMAIL_KEYWORD = "smstomail_keyword";
		
	public static final String FULL_SMS = "full_sms";
	public static final String CONFIRM_SMS = "confirm_sms";
	public static final String CONFIRM_SMSTOMAIL = "confirm_smstomail";
	
	/******** END SMS ADDON *********************/
	
	/****** START DataStorage **********/
	
	public static final String GET_USERIMAGE = "key_userpicture";
	public static final String GET_USERNAME = "key_username";
	
	
	/******END Datastorage**********/

    public static final String COLORS_ACTIVATED = "activate_colors";
	public static final String GET_TITLECOLOR = "cpns";
	public static final String GET_DATECOLOR = "cpndate";
	public static final String GET_CONTENTCOLOR = "cpncontent";
    public static final String GET_TUMBLRNAME = "tumblname";

	public static final String FONT_ACTIVE = "activate_font_pref";
	public static final String FONT_SIZE = "font_size";
    /**
     * Kept as a string because getFontSize reads the font size entry as a string and parses it.
     * "18" becomes 18.0f.
     */
    public static final String DEFAULT_FONT_SIZE = "18";
	
    /**
     * A string for the same reason: getDefaultSort parses the stored text, so "3" becomes 3.
     */
    public static final String DEFAULT_SORT_VALUE = "3";

	public static final String AUTOLINK_ACTIVE = "activate_auto_link";

    public static final String CONSENT_STATUS = "consentstatus";
    public static final String DRAFT_MSG = "draft_msg";

	@Override
	public void onCreate() {
		super.onCreate();
		// With readAgain false, the XML defaults are written only if they have not already been
		// applied. It runs before sp is read, so the getters see XML defaults rather than only
		// their code fallbacks.
		PreferenceManager.setDefaultValues(this, R.xml.settings, false);
 		sp = PreferenceManager.getDefaultSharedPreferences(this);
        context = this.getApplicationContext();
 		this.prefs = new Prefs(this);

		// If ad initialization throws, the exception is printed and startup carries on.
		try
		{
		    MobileAds.initialize(this);
		}
		catch (Exception e)
		{
		    e.printStackTrace();
		}
		// When the user forces night mode, dark is always used. Otherwise Android 9 and lower
		// follow battery saver, and Android 10 and higher follow the system dark setting.
		if (this.prefs.getNightDayMode()){
			AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
		}
		else{
			if(android.os.Build.VERSION.SDK_INT <=Build.VERSION_CODES.P) {
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
			}else{
				AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
			}
		}
	}

    public static String getGetTumblrname() {
        return sp.getString(App.GET_TUMBLRNAME, "androidbackgrounds");
    }

    public static int getTitleColor() {
        // Returns 0 when no title color has been stored; the content and date getters below behave
        // the same way.
        return sp.getInt(App.GET_TITLECOLOR, 0);
    }
    public static int getContentColor() {
        return sp.getInt(App.GET_CONTENTCOLOR, 0);
    }

    public static int getDateColor() {
        return sp.getInt(App.GET_DATECOLOR, 0);
    }

    public static Context getContext(){
        return context;
    }

    public static boolean getConsentStatus() {
        return sp.getBoolean(App.CONSENT_STATUS, false);
    }

    public static void setConsentStatus(Boolean status) {
        // apply() writes to disk in the background, but getConsentStatus sees the new value at
        // once.
        sp.edit().putBoolean(App.CONSENT_STATUS, status).apply();
    }

    /**
     * Replaces the context returned by getContext and used by getResourcesStatic.
     */
    public static void setContext(Context iContext) {
     context = iContext;
    }
	public static boolean getActivatedColors() {
        return sp.getBoolean(App.COLORS_ACTIVATED, false);
    }

	public static String getUserPassword() {
		// Returns an empty string when no password is stored.
		return sp.getString(App.APP_PASSWORD, "");
	}
	
	public static boolean getFontActive() {
		return sp.getBoolean(App.FONT_ACTIVE, false);
	}

	public static boolean getAutoLinkActive() {
		// Defaults to true when unset, unlike the other feature switches here.
		return sp.getBoolean(App.AUTOLINK_ACTIVE, true);
	}

	public static boolean getSmsActive() {
		return sp.getBoolean(App.SMS_ACTIVE, false);
	}
	
	public static String getSmsKeyword() {
		return sp.getString(App.SMS_KEYWORD, "");
	}

	public static boolean getSmsNotify() {
		return sp.getBoolean(App.SMS_NOTIFY, false);
	}
	
	public static String getDefaultFilterkeyword() {
		return sp.getString(App.DEFAULT_FILTERKEYWORD, "");
	}
	
	public static String getSmsConfirmKeyword() {
		return sp.getString(App.SMS_CONFIRM_KEYWORD, "");
	}
	
	public static String getSmsConfirmText() {
		return sp.getString(App.SMS_CONFIRM_TEXT, "");
	}

	public static String getSmstomailKeyword() {
		return sp.getString(App.SMSTOMAIL_KEYWORD, "");
	}
	
	public static boolean showFullText() {
		// Defaults to true when unset.
		return sp.getBoolean(App.FULL_SMS, true);
	}
	
	public static boolean showConfirmSMS() {
		return sp.getBoolean(App.CONFIRM_SMS, false);
	}

	public static boolean SmStoMail() {
		return sp.getBoolean(App.CONFIRM_SMSTOMAIL, false);
	}
	
	public static int getDefaultSort() {
		// The sort setting is stored as text and parsed here. With nothing stored, "3" gives 3.
		// Stored text that is not an integer throws NumberFormatException.
		String pref_start_sort = sp.getString(App.DEFAULT_SORT, App.DEFAULT_SORT_VALUE);
		return Integer.parseInt(pref_start_sort);
	}
    public static boolean is24Hours() {
        return sp.getBoolean(App.TIME_FORMAT, false);
    }
	
	public static float getFontSize() {
		// Parsed from text in the same way. A value written by setFontSize, such as "14.5", reads
		// back as 14.5f.
		String pref_font_size = sp.getString(App.FONT_SIZE, App.DEFAULT_FONT_SIZE);
		return Float.parseFloat(pref_font_size);
	}

	public static void setFontSize(float size) {
		// Sizes of zero or below are ignored and leave the stored value unchanged.
		if (size > 0) {
			sp.edit().putString(App.FONT_SIZE, String.valueOf(size)).apply();
		}
	}
	
	public static String getGetUsername() {
        return sp.getString(App.GET_USERNAME, "");
	}

	public static void setUsername(String username) {
        // Passing null to putString removes the key, so getGetUsername then falls back to "".
        sp.edit().putString(App.GET_USERNAME, username).apply();
	}	
	
	public static String getUserimage() {
        return sp.getString(App.GET_USERIMAGE, "");
	}

	public static void setUserimage(String userimage) {
        sp.edit().putString(App.GET_USERIMAGE, userimage).apply();
	}
}
