/*
 * The main list screen shows every note from DBManager.queryTheCursor in a SimplenotesAdapter, and
 * tapping a row opens DetailActivity with that row's first column as "id". A search submit swaps
 * the list to a cursor from mgr.find, and closing the search reloads the full list. A seven-item
 * side drawer and the floating button open the other screens. Banner and interstitial ads are set
 * up only when Prefs.isPurchased is false, and consent decides how the free version responds.
 * onCreate must call initView before inflater and setThemeColor, because both use the DBManager
 * and views it creates; onResume then recomputes the purchase flag, replaces the DBManager and
 * reloads the list.
 */
package com.syritec.notesmily

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.util.Log
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.AdapterView.OnItemClickListener
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.SimpleAdapter
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails
import com.google.ads.consent.ConsentForm
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.brararix.calculator.MainActivityCalc
import com.syritec.SetPreferenceActivity
import com.syritec.notesmily.adapter.SimplenotesAdapter
import com.syritec.notesmily.admobstuff.AdmobAdsAdaptive
import com.syritec.notesmily.admobstuff.GetAdInfo
import com.syritec.notesmily.admobstuff.InterstitAdvertising
import com.syritec.notesmily.apprate.AppRate
import com.syritec.notesmily.billing.BillingHelperOneTime
import com.syritec.notesmily.billing.BillingHelperSubscriptionSubsPrefMultiSKUSAlt
import com.syritec.notesmily.billing.PriceInfo
import com.syritec.notesmily.constentstuff.CheckConsent
import com.syritec.notesmily.constentstuff.ConsentFunctions
import com.syritec.notesmily.dao.DBManager
import com.syritec.notesmily.databinding.ActivityListBinding
import com.syritec.notesmily.dialog.SettingThemeDialogFragment
import com.syritec.notesmily.premiumversion.SubscriptionActivityMulti
import com.syritec.notesmily.progressbar.Progressbar
import com.syritec.notesmily.updowngdrive.ActivityGdrive
import com.syritec.notesmily.utils.ConnectionDetector
import com.syritec.notesmily.utils.CustomTypefaceSpan
import com.syritec.notesmily.utils.ThemeUtil
import com.syritec.notesmily.utils.Utils
import com.syritec.notesmily.utilskotlin.DayNightTools
import com.syritec.notesmily.utilskotlin.Permissions
import com.syritec.notesmily.utilskotlin.Prefs

import es.dmoral.toasty.Toasty

import `in`.myinnos.inappupdate.InAppUpdate

import java.io.FileNotFoundException

/**
 * Registers itself as the PriceInfo for the subscription billing helper and as the theme dialog's
 * click listener.
 */
class ListActivity : AppCompatActivity(), SettingThemeDialogFragment.OnThemeItemClickListener, PriceInfo {

    // View Binding
    private var binding: ActivityListBinding? = null

    // Variables
    var actionBar: ActionBar? = null
    /**
     * Set to this in onCreate before Prefs, DayNightTools and the other helpers that take it are
     * built.
     */
    private lateinit var context: Context
    private var mgr: DBManager? = null
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var preferences: SharedPreferences? = null
    private var mDrawerLayout: DrawerLayout? = null
    private var lvLeftMenu: ListView? = null
    private var listView: ListView? = null
    private var dayNightTools: DayNightTools? = null
    private var background: RelativeLayout? = null
    private var drawerbackground: LinearLayout? = null
    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always shows the hint.
     */
    private var firstTime: Long = 0
    private var simpleAdapter: SimpleAdapter? = null
    private var interstitAdvertising: InterstitAdvertising? = null
    /**
     * Holds this activity. It is assigned before the billing helper is built, which reads it with
     * !!.
     */
    private var priceInfo: PriceInfo? = null
    private var billingHelperSubscriptionSubsPrefMultiSKUS: BillingHelperSubscriptionSubsPrefMultiSKUSAlt? = null
    private var billingHelperOneTime: BillingHelperOneTime? = null
    /**
     * Both interstitial holders stay null unless prepareinterstitial ran, so their ?. calls do
     * nothing for purchased users.
     */
    private var interstitAds: InterstitAdvertising? = null
    private var imageButton: ImageButton? = null
    private var form: ConsentForm? = null
    private var checkConsent: CheckConsent? = null
    private var consentFunctionsKotlin: ConsentFunctions? = null
    private var progressbar: Progressbar? = null
    private lateinit var prefs: Prefs
    var adapter: SimplenotesAdapter? = null
    /**
     * The full-list cursor from the latest inflater call, read by the row click listener when a
     * row is tapped.
     */
    var c: Cursor? = null
    var cd: ConnectionDetector? = null
    var isInternetPresent: Boolean = false
    var picture: String? = null
    private var getAdInfo: GetAdInfo? = null
    /**
     * Shown after opening the drive backup screen and the premium screen. It is a separate
     * instance from interstitAds.
     */
    private var interstitAdsgdrive: InterstitAdvertising? = null

    private var appUpdateManager: AppUpdateManager? = null

    //============================================================================================

    companion object {
        /**
         * Request code matched only in onRequestPermissionsResult. Requests made through the
         * launcher above return to its callback instead and never reach that method.
         */
        const val PERMISSION_WRITE_STORAGE: Int = 29
    }

    // Permission Handling: the flags are reset only when the last reported permission was granted
    private val requestMultiplePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        var granted = false
        // The map holds one entry per requested permission. Because granted is overwritten on each
        // pass, a denied first permission followed by a granted second one still counts as
        // granted.
        permissions.entries.forEach {
            Log.e("DEBUG", "${it.key} = ${it.value}")
            granted = it.value
        }
        // After a notification grant, the flow continues to the exact alarm check, in the same way
        // checkNotification does when the permission already exists.
        if (permnotification && granted) {
            permnotification = false
            Permissions.checkExactAlarms(context, this)
        }
        if (permwrite && granted) {
            permwrite = false
        }
        if (permrestore && granted) {
            permrestore = false
        }
        if (permaudio && granted) {
            permaudio = false
        }
    }
    /**
     * Each flag is set just before its launch call, so the shared callback can tell which request
     * it is answering.
     */
    private var permnotification = false
    private var permaudio = false
    private var permrestore = false
    private var permwrite = false

    //============================================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as content before any findViewById call in
        // initView, and before prepareAdmobBanner reads binding.adViewContainer.
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        context = this
        prefs = Prefs(context)
        dayNightTools = DayNightTools(context)
        Utils.getPrintDir()
        // initView creates mgr, listView, actionBar and imageButton, which inflater and
        // setThemeColor below dereference with !!.
        initView()
        priceInfo = this
        val adInfo = GetAdInfo(context)
        getAdInfo = adInfo
        adInfo.getAdId()
        val manager = AppUpdateManagerFactory.create(this)
        appUpdateManager = manager
        // Starts the in-app update check with the manager kept in appUpdateManager, which onResume
        // passes back in.
        InAppUpdate.setImmediateUpdate(manager, this)
        // These two layouts must be found before setThemeColor runs further down, because it
        // paints them with !!.
        background = findViewById<RelativeLayout>(R.id.background)
        drawerbackground = findViewById<LinearLayout>(R.id.drawerbackground)
        preferences = getSharedPreferences("image", Context.MODE_PRIVATE)
        inflater()
        // Theme colors are applied only outside night mode. A null result from NightModeActive
        // throws at the !!.
        val nightmode = dayNightTools!!.NightModeActive()!!
        if (!nightmode) {
            setThemeColor(ThemeUtil.getTheme(this))
        }
        // Built after priceInfo is set. onResume calls queryPurchases on it with !!, so it must
        // exist by then.
        billingHelperSubscriptionSubsPrefMultiSKUS =
            BillingHelperSubscriptionSubsPrefMultiSKUSAlt(context, this, priceInfo!!)
        checkConsent = CheckConsent(this, context)
        consentFunctionsKotlin = ConsentFunctions(this)
        // checkNotification runs only when writePermissionoverR is true, and inside it the
        // notification dialog additionally requires API 33 or higher.
        if (Permissions.writePermissionoverR(context)) {
            Log.e("Znotes", " Permission is true because >= R")
            checkNotification()
        }
        if (Permissions.writePermissionoverR(context)) {
            Log.e("Znotes", " Permission is true because >= R")
            // The requested set depends on the API level: the camera set when writePermissionoverR
            // is true, the camera-and-write set on API 23 up to but not including 30, and nothing
            // below 23. The request is launched only when a permission is still missing.
            if (!Permissions.hasPermissions(context, *Permissions.PERMISSIONSCAMERA)) {
                permwrite = true
                requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERA)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            if (!Permissions.hasPermissions(context, *Permissions.PERMISSIONSCAMERAANDWRITE)) {
                permwrite = true
                requestMultiplePermissions.launch(Permissions.PERMISSIONSCAMERAANDWRITE)
            }
        }
        // isPurchased is recomputed only in onResume, which runs after onCreate. This check
        // therefore sees the value saved during the previous session.
        if (!prefs.isPurchased) {
            if (checkConsent!!.IsUserinEurope()) {
                checkConsent!!.initConsentCheck()
                Log.e("Znotes", "User is in europe")
            }
            // Every branch here prepares both the banner and the interstitials. Consent only
            // decides whether initConsentCheck runs first and which log line follows.
            if (!checkConsent!!.IsUserinEurope()) {
                prepareAdmobBanner()
                prepareinterstitial()
            } else {
                if (checkConsent!!.AdsAreServing()) {
                    prepareAdmobBanner()
                    prepareinterstitial()
                } else {
                    prepareAdmobBanner()
                    prepareinterstitial()
                }
            }
            if (!checkConsent!!.AdsAreServing()) {
                Log.e("CONSENTSTUFF", " Ads are not serving")
            } else {
                Log.e("CONSENTSTUFF", " Ads are serving OK")
            }
            getString(R.string.enable_person_ads)
        } else {
            Log.e("Znotes", " MainActivity App is Purchased")
        }
        if (checkConsent!!.IsUserinEurope()) {
            if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                prefs.purposeConsent
            }
        }
        if (checkConsent!!.canShowPersonalizedAds(context)) {
            Log.e("Znotes", "CanshowPersonalized ads is true ")
        } else {
            Log.e("Znotes", "CanshowPersonalized ads is false ")
        }
        // The builder supplies only the title, message and three button labels to AppRate. Its
        // listeners are null here.
        val builder = AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.ratetitle))
            .setMessage(resources.getString(R.string.ratemessage))
            .setPositiveButton(resources.getString(R.string.ratepositive), null)
            .setNegativeButton(resources.getString(R.string.ratenegativ), null)
            .setNeutralButton(resources.getString(R.string.ratelater), null)
        // Configured with a minimum of one day and three launches before the prompt, and with
        // setShowIfAppHasCrashed set to false.
        AppRate(this).setCustomDialog(builder)
            .setShowIfAppHasCrashed(false)
            .setMinDaysUntilPrompt(1L)
            .setMinLaunchesUntilPrompt(3L)
            .init()
    }

    private fun initView() {
        // The first DBManager. onResume replaces it each time the activity resumes.
        mgr = DBManager(this)
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)
        imageButton = findViewById<ImageButton>(R.id.fab)
        mDrawerLayout = findViewById<DrawerLayout>(R.id.dl_left)
        listView = findViewById<ListView>(R.id.activity_list_listview)
        lvLeftMenu = findViewById<ListView>(R.id.lv_left_menu)
        // The toolbar becomes the support action bar, and actionBar keeps it for setThemeColor and
        // onClickTheme, which use it with !!.
        setSupportActionBar(toolbar)
        actionBar = supportActionBar
        actionBar!!.setHomeButtonEnabled(true)
        actionBar!!.setDisplayHomeAsUpEnabled(true)
        // new entry, or the trial dialog when the free version shows no ads
        imageButton!!.setOnClickListener {
            // Purchased users go straight to the editor. Free users without serving ads get the
            // trial dialog showing prefs.demoAppCount. Free users with serving ads open the editor
            // and advance the interstitial counter.
            if (!prefs.isPurchased) {
                val consentstatus = checkConsent!!.AdsAreServing()
                if (!consentstatus) {
                    val remainingcoins = prefs.demoAppCount
                    showTrialDialog(remainingcoins)
                } else {
                    startActivity(Intent(this, InsertActivity::class.java))
                    // every fourth new entry shows an interstitial
                    val sharedPreference =
                        getSharedPreferences("Interstit", Context.MODE_PRIVATE)
                    // The drawer's new-entry item uses the same "Interstit" file and "counter"
                    // key, so taps from both places add to one count. Reads of 1, 2 and 3 store 2,
                    // 3 and 4, and a read of 4 resets the count to 1 and shows the ad.
                    val counter = sharedPreference.getInt("counter", 1)
                    if (counter == 4) {
                        sharedPreference.edit().putInt("counter", 1).apply()
                        // Null when ads were not prepared, in which case the counter still
                        // advances but nothing is shown.
                        interstitAds?.showInterstitial()
                    } else {
                        sharedPreference.edit().putInt("counter", counter + 1).apply()
                    }
                }
            } else {
                startActivity(Intent(this, InsertActivity::class.java))
            }
        }
        //new DrawToggle
        val toggle: ActionBarDrawerToggle = object : ActionBarDrawerToggle(
            this@ListActivity,
            mDrawerLayout,
            toolbar,
            R.string.open,
            R.string.close
        ) {
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
            }

            override fun onDrawerClosed(drawerView: View) {
                super.onDrawerClosed(drawerView)
            }
        }

        //sets the toggle
        toggle.syncState()

        // Registering the toggle as a drawer listener lets its indicator follow the drawer as it
        // opens and closes.
        mDrawerLayout!!.addDrawerListener(toggle)

        // Binds each map's "title" and "img" values from data to the label and image views of
        // drawerlayout_left_item.
        simpleAdapter = SimpleAdapter(
            context, data,
            R.layout.drawerlayout_left_item, arrayOf("title", "img"), intArrayOf(
                R.id.dl_left_item_label,
                R.id.dl_left_item_imageView
            )
        )

        //left menu bar
        lvLeftMenu!!.adapter = simpleAdapter

        // Positions follow the order of the titles array in data: 0 new entry, 1 trash, 2
        // calculator, 3 settings, 4 theme, 5 drive backup, 6 premium. Reordering that array
        // requires changing these cases to match.
        lvLeftMenu!!.onItemClickListener =
            OnItemClickListener { parent, view, position, id ->
                when (position) {
                    // Unlike the floating button, this item opens the editor without checking the
                    // purchase or consent state, though it advances the same counter.
                    0 -> {
                        startActivity(Intent(this, InsertActivity::class.java))
                        // every fourth new entry shows an interstitial
                        val sharedPreference =
                            getSharedPreferences("Interstit", Context.MODE_PRIVATE)
                        val counter = sharedPreference.getInt("counter", 1)
                        if (counter == 4) {
                            sharedPreference.edit().putInt("counter", 1).apply()
                            interstitAds?.showInterstitial()
                        } else {
                            sharedPreference.edit().putInt("counter", counter + 1).apply()
                        }
                    }

                    1 -> {
                        startActivity(Intent(this, TrashActivity::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }

                    2 -> {
                        startActivity(Intent(this, MainActivityCalc::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }

                    3 -> {
                        // Closes the database before opening settings. onResume builds a new
                        // DBManager when the user returns.
                        mgr!!.closeDB()
                        startActivity(Intent(this, SetPreferenceActivity::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    }

                    4 -> {
                        // Offers the theme picker only outside night mode. Inside it, the user
                        // just gets an info toast.
                        val nightmode = dayNightTools!!.NightModeActive()!!
                        if (nightmode) {
                            Toasty.info(this, resources.getString(R.string.dark_mode_is_active), Toast.LENGTH_LONG).show()
                        } else {
                            val fm: FragmentManager = supportFragmentManager
                            val transaction: FragmentTransaction = fm.beginTransaction()

                            // Any dialog already shown under this tag is removed in the same
                            // transaction that shows the new one, so at most one picker is on
                            // screen.
                            val alertDialog: Fragment? =
                                fm.findFragmentByTag("SettingThemeDialogFragment")
                            if (alertDialog != null) {
                                transaction.remove(alertDialog)
                            }
                            // Passes this activity as the listener whose onClickTheme receives the
                            // choice, along with 0 and the currently stored theme.
                            val dialogFragment = SettingThemeDialogFragment(
                                this@ListActivity,
                                0,
                                ThemeUtil.getTheme(this)
                            )
                            dialogFragment.show(transaction, "SettingThemeDialogFragment")
                            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        }
                    }

                    5 -> {
                        startActivity(Intent(this, ActivityGdrive::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        // The same drive interstitial instance is shown after both the backup
                        // screen and the premium screen start.
                        interstitAdsgdrive?.showInterstitial()
                    }

                    6 -> {
                        startActivity(Intent(this, SubscriptionActivityMulti::class.java))
                        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                        interstitAdsgdrive?.showInterstitial()
                    }
                }
                // The drawer closes after every tap, including positions that no case handles.
                mDrawerLayout!!.closeDrawers()
            }
    }

    /**
     * Builds a new list of seven maps on each read from two parallel arrays. The loop walks the
     * titles' indices, so icons must have at least as many entries as titles.
     */
    private val data: List<MutableMap<String, Any>>
        get() {
            val list: MutableList<MutableMap<String, Any>> = ArrayList()

            val titles =
                arrayOf(
                    resources.getString(R.string.new_entry),
                    resources.getString(R.string.entry_trash),
                    resources.getString(R.string.calculator),
                    resources.getString(R.string.entry_settings),
                    resources.getString(R.string.changetheme),
                    resources.getString(R.string.google_drive_backup_nav_drawer),
                    resources.getString(R.string.premium_verson_title)
                )
            val icons = intArrayOf(
                R.drawable.ic_1content_new,
                R.drawable.ic_1content_discard,
                R.drawable.ic_calc,
                R.drawable.ic_1action_settings,
                R.drawable.ic_1action_settings,
                R.drawable.ic_backup_black_24dp,
                R.drawable.icon_star_gold
            )

            for (i in titles.indices) {
                val map: MutableMap<String, Any> = HashMap()
                map["title"] = titles[i]
                map["img"] = icons[i]
                list.add(map)
            }

            return list
        }

    /**
     * The super call runs for every item, handled or not, and its value is returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.action_about -> {
                startActivity(Intent(this, InfoActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            R.id.action_privacy -> {
                startActivity(Intent(this, PrivacyActivity::class.java))
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }

            // Does nothing outside Europe. In Europe, depending on the stored advertising id
            // value, it either opens the system ads privacy settings through an intent action or
            // loads the consent form.
            R.id.action_consent -> {
                val europeconsent = checkConsent!!.IsUserinEurope()
                if (europeconsent) {
                    if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                        startActivity(
                            Intent("com.google.android.gms.settings.ADS_PRIVACY")
                        )
                    } else {
                        checkConsent!!.loadFormoptionsfromUserlink()
                    }
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Builds the menu and wires the search view. A query is run only on submit, because text
     * changes are ignored.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.list, menu)
        val menuItem = menu.findItem(R.id.list_search)
        val searchView = menuItem.actionView as SearchView
        searchView.setSubmitButtonEnabled(true)
        searchView.queryHint = resources.getString(R.string.query_hint)
        searchView.setIconifiedByDefault(true)

        // Hides the no-results text and reloads the full list. Returning false lets the search
        // view carry out its default close.
        searchView.setOnCloseListener(SearchView.OnCloseListener {
            val tv = findViewById<TextView>(R.id.textView)
            tv.visibility = View.INVISIBLE
            inflater()
            false
        })

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(s: String): Boolean {
                // Each submit opens a new cursor. The adapter's previous cursor is closed on the
                // next line, even when it is the full-list cursor also held in c.
                val cursor = mgr!!.find(s)
                val tv = findViewById<TextView>(R.id.textView)
                adapter?.cursor?.close()
                adapter = SimplenotesAdapter(context, cursor, 0)
                // An empty result clears the list and shows the no-results text, instead of
                // keeping an adapter with no rows.
                if (adapter!!.isEmpty) {
                    listView!!.adapter = null
                    tv.visibility = View.VISIBLE
                } else {
                    tv.visibility = View.INVISIBLE
                    listView!!.adapter = adapter
                    // The listener captures this search cursor, so a tapped position is looked up
                    // in the filtered rows rather than in c.
                    listView!!.onItemClickListener =
                        OnItemClickListener { parent, view, position, id ->
                            val intent = Intent(this@ListActivity, DetailActivity::class.java)
                            cursor.moveToPosition(position)
                            intent.putExtra("id", cursor.getString(0))
                            this@ListActivity.startActivity(intent)
                        }
                }
                // Returning true marks the submit as handled by this listener.
                return true
            }

            override fun onQueryTextChange(s: String): Boolean {
                return false
            }
        })
        // Collapses the search view so the menu starts with only the search icon.
        searchView.onActionViewCollapsed()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Closes the current adapter's cursor, queries the full list into c, and installs a new
     * adapter and row listener. It is called from onCreate, onResume and search close, so a fresh
     * start loads the list twice.
     */
    private fun inflater() {
        adapter?.cursor?.close()
        c = mgr!!.queryTheCursor()
        adapter = SimplenotesAdapter(context, c, 0)
        listView!!.adapter = adapter
        listView!!.onItemClickListener = OnItemClickListener { parent, view, position, id ->
            val intent = Intent(this@ListActivity, DetailActivity::class.java)
            // Moves c to the tapped row and sends its first column as the "id" string extra.
            c!!.moveToPosition(position)
            intent.putExtra("id", c!!.getString(0))
            startActivity(intent)
        }
    }

    /**
     * Closes the database and the full-list cursor, and destroys the banner if one was created.
     */
    override fun onDestroy() {
        super.onDestroy()
        mgr!!.closeDB()
        c!!.close()
        admobAdsAdaptive?.destroy()
    }

    //On resuming
    override fun onResume() {
        // The banner resumes with the activity, pairing with the pause in onPause.
        super.onResume()
        admobAdsAdaptive?.resume()

        // isPurchased becomes the OR of the two purchase flags. For example, no subscription with
        // a one-time purchase sets it to true, and both false sets it to false.
        billingHelperSubscriptionSubsPrefMultiSKUS!!.queryPurchases()
        if (prefs.subscriptionPurchase || prefs.oneTimePurchase) {
            prefs.isPurchased = true
        } else {
            prefs.isPurchased = false
        }

        InAppUpdate.setImmediateUpdateOnResume(appUpdateManager, this)

        // A new DBManager replaces the one that may have been closed before settings opened, and
        // inflater then queries through it.
        mgr = DBManager(this)
        inflater()
    }

    //On pausing
    override fun onPause() {
        super.onPause()
        admobAdsAdaptive?.pause()
    }

    /**
     * These three PriceInfo callbacks receive billing results from the helper but do nothing with
     * them.
     */
    override fun ThePurchaseInfo(SkuPriceInfo: String, PriceInfo: String) {
    }

    override fun theProductsList(theproductslist: MutableList<ProductDetails>) {
    }

    override fun theSKUList(theskulist: MutableList<SkuDetails>) {
    }

    /**
     * The dialog cannot be dismissed by tapping outside it. The button labelled exitappyes
     * finishes the activity, and the one labelled exitappno only cancels the dialog.
     */
    private fun showAlertMessage(context: Context, icon: Int, title: String, message: String) {
        val builder = AlertDialog.Builder(context)
        builder.setIcon(icon)
        builder.setMessage(message)
            .setCancelable(false)
            .setNegativeButton(
                resources.getString(R.string.exitappyes)
            ) { dialog: DialogInterface?, id: Int ->
                finish()
            }
            .setPositiveButton(
                resources.getString(R.string.exitappno)
            ) { dialog: DialogInterface, id: Int -> dialog.cancel() }
        val alert = builder.create()
        alert.setTitle(title)
        alert.show()
    }

    // Back has to be pressed twice within two seconds to leave
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // For example, with firstTime at 0, a press at 10000 shows the hint, stores 10000 and
        // consumes the key. A press at 11500 is 1500 ms later, so the activity finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val second_time = System.currentTimeMillis()
            if (second_time - firstTime > 2000) {
                Toasty.info(this, resources.getString(R.string.pressagain), Toast.LENGTH_SHORT).show()
                firstTime = second_time
                return true
            }
            finish()
        }
        return false
    }

    /**
     * The action bar, system bar and background colors come from the passed theme, while the
     * floating button tint and backgrounds read the stored theme through ThemeUtil.getTheme. The
     * two match when called from onCreate.
     */
    fun setThemeColor(theTheme: ThemeUtil.M_THEME) {
        actionBar!!.setBackgroundDrawable(
            ColorDrawable(
                ThemeUtil.getMainColor(
                    this,
                    theTheme
                )
            )
        )
        actionBar!!.setStackedBackgroundDrawable(
            ColorDrawable(
                ThemeUtil.getMainColor(
                    this,
                    theTheme
                )
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ThemeUtil.getMainColor(this, theTheme)
            window.statusBarColor = ThemeUtil.getSystemColor(this, theTheme)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageButton!!.backgroundTintList =
                ColorStateList.valueOf(
                    ThemeUtil.getSystemColor(
                        this,
                        ThemeUtil.getTheme(this)
                    )
                )
        }
        drawerbackground!!.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)))
        background!!.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)))
    }

    /**
     * Called by SettingThemeDialogFragment when a theme is picked. It repaints the screen at once
     * and saves the choice with ThemeUtil.setTheme.
     */
    override fun onClickTheme(theme: ThemeUtil.M_THEME) {
        actionBar!!.setBackgroundDrawable(
            ColorDrawable(
                ThemeUtil.getMainColor(
                    this,
                    theme
                )
            )
        )
        actionBar!!.setStackedBackgroundDrawable(
            ColorDrawable(
                ThemeUtil.getMainColor(
                    this,
                    theme
                )
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ThemeUtil.getMainColor(this, theme)
            window.statusBarColor = ThemeUtil.getSystemColor(this, theme)
        }
        // The theme is stored here, before the fab and background colors below, because those read
        // it back through ThemeUtil.getTheme rather than using the theme parameter. Moving this line
        // after them would paint them with the previous theme.
        ThemeUtil.setTheme(this, theme)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imageButton!!.backgroundTintList =
                ColorStateList.valueOf(
                    ThemeUtil.getSystemColor(
                        this, ThemeUtil.getTheme(this)
                    )
                )
        }
        drawerbackground!!.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)))
        background!!.setBackgroundColor(ThemeUtil.getBackColor(this, ThemeUtil.getTheme(this)))
    }

    /**
     * Only PERMISSION_WRITE_STORAGE is handled, and the result is only logged. A grant requires a
     * non-empty result whose first entry is PERMISSION_GRANTED.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            PERMISSION_WRITE_STORAGE -> {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Log.e("Permission", "Granted")
                } else {
                    Log.e("Permission", "Denied")
                }
            }
        }
    }

    /**
     * Asks the content resolver for the MediaStore DATA column of the first row. A null Uri or a
     * null cursor throws at the !!, and the finally block closes any cursor that was opened.
     */
    fun getRealPathFromURI(context: Context, contentUri: Uri?): String {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.contentResolver.query(contentUri!!, proj, null, null, null)
            val column_index: Int = cursor!!.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
            cursor.moveToFirst()
            return cursor.getString(column_index)
        } finally {
            cursor?.close()
        }
    }

    //Apply this to menu item
    private fun applyFontToMenuItem(mi: MenuItem) {
        // The typeface is loaded from assets on every call, and the span covers the whole title.
        val myTypeface = Typeface.createFromAsset(this.assets, "Roboto_Regular.ttf")
        val mNewTitle = SpannableString(mi.title)
        mNewTitle.setSpan(CustomTypefaceSpan("", myTypeface), 0, mNewTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        mi.title = mNewTitle
    }

    /*
    * Resizing image size
     */
    @Throws(FileNotFoundException::class)
    private fun decodeUri(selectedImage: Uri): Bitmap? {

        // Decode image size
        val o = BitmapFactory.Options()
        // The first decode reads only the image's dimensions into o without allocating pixels.
        o.inJustDecodeBounds = true
        BitmapFactory.decodeStream(this.contentResolver.openInputStream(selectedImage), null, o)

        // The new size we want to scale to
        val REQUIRED_SIZE = 400

        // Find the correct scale value. It should be the power of 2.
        var width_tmp = o.outWidth
        var height_tmp = o.outHeight
        // The scale doubles while halving both sides still leaves each at 400 or more. For a 1600
        // by 1200 image, it goes to 2 at 800 by 600 and stops there, because 300 is below 400.
        var scale = 1
        while (true) {
            if (width_tmp / 2 < REQUIRED_SIZE || height_tmp / 2 < REQUIRED_SIZE) {
                break
            }
            width_tmp /= 2
            height_tmp /= 2
            scale *= 2
        }

        // Decode with inSampleSize
        val o2 = BitmapFactory.Options()
        // The second decode opens the stream again and samples by scale. In the example above, it
        // returns about 800 by 600.
        o2.inSampleSize = scale
        return BitmapFactory.decodeStream(this.contentResolver.openInputStream(selectedImage), null, o2)
    }

    //==============================Admob Ad Stuff==================================================

    fun prepareAdmobBanner() {
        // Places an adaptive banner in the binding's ad container. This needs the binding to have
        // been inflated first.
        Log.e("Prepare admob", "called")

        admobAdsAdaptive = AdmobAdsAdaptive(context, binding!!.adViewContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()
    }

    /**
     * Creates two separate interstitial instances: one used after new entries and one used after
     * the drive and premium screens.
     */
    fun prepareinterstitial() {
        interstitAdsgdrive = InterstitAdvertising(this, context)
        interstitAds = InterstitAdvertising(this, context)
    }

    fun showTrialDialog(remainingcoins: Int) {
        val builder1 = AlertDialog.Builder(this)
        builder1.setTitle(getString(R.string.free_trial_version))
        val dialogresource = resources!!.getString(R.string.free_trial_info)
        // The remaining count is inserted into the free_trial_info text with String.format.
        val dialogMessage = String.format(java.lang.String.valueOf(dialogresource), remainingcoins)
        builder1.setMessage(dialogMessage)
        builder1.setIcon(R.drawable.alert_icon)
        builder1.setNegativeButton(resources!!.getString(R.string.trial_options)) { dialogInterface, i ->
            customdialog()
            dialogInterface.dismiss()
        }
        builder1.setPositiveButton(resources!!.getString(android.R.string.ok)) { dialogInterface, i ->
            if (remainingcoins > 0) {
                // The editor opens only while the count is above zero. At 0, OK just closes the
                // dialog, and nothing here decrements the count.
                startActivity(Intent(this, InsertActivity::class.java))
            }
        }

        val ok = builder1.create()
        ok.show()
    }

    /**
     * Offers three choices in a custom layout: consent handling for ads, the premium screen, or
     * dismissing to keep the basic app.
     */
    fun customdialog() {
        val dialog = Dialog(this, R.style.UploadDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.consent_dialog_layout)
        dialog.setCancelable(true)
        dialog.show()
        // The views are looked up after show. The content view set earlier makes them available.
        val texttitle = dialog.findViewById<View>(R.id.textTitle) as TextView
        val dialogdesc = dialog.findViewById<View>(R.id.textDesc) as TextView
        val buttontoshowadds = dialog.findViewById<View>(R.id.showadsbutton) as MaterialButton
        val buttontogetproversion =
            dialog.findViewById<View>(R.id.proversionbutton) as MaterialButton
        val buttontousebasicapp =
            dialog.findViewById<View>(R.id.basicappbutton) as MaterialButton

        // In Europe, depending on the stored advertising id value, the ads button gets the
        // enable_person_ads label.
        val europeconsent = checkConsent!!.IsUserinEurope()
        if (europeconsent) {
            if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                buttontoshowadds.text = resources!!.getString(R.string.enable_person_ads)
            }
        }
        // Dismisses first, then routes the same way as the consent menu item: system ads privacy
        // settings or the consent form, and nothing outside Europe.
        buttontoshowadds.setOnClickListener {
            dialog.dismiss()
            //for gdpr checking
            val europeconsent = checkConsent!!.IsUserinEurope()
            if (europeconsent) {
                if (prefs.adIdValue == "00000000-0000-0000-0000-000000000000") {
                    startActivity(
                        Intent("com.google.android.gms.settings.ADS_PRIVACY")
                    )
                } else {
                    checkConsent!!.loadFormoptionsfromUserlink()
                }
            }
        }
        buttontogetproversion.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(context, SubscriptionActivityMulti::class.java))
        }
        // Only dismisses the dialog, with no state change.
        buttontousebasicapp.setOnClickListener { dialog.dismiss() }
    }

    //===========================================================================================================
    //Checking if notification is enabled and allowed in the system
    //===========================================================================================================
    fun checkNotification() {
        //check if we have notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Runs only on API 33 or higher. A missing notification permission leads to an
            // explanatory dialog first, and an existing one goes straight to the exact alarm
            // check.
            val permissionstatus =
                Permissions.hasPermissions(this, *Permissions.PERMISSIONSNOTIFICATION)
            if (!permissionstatus) {
                showNotificationsDialog(
                    context,
                    resources.getString(R.string.attention_title),
                    resources.getString(R.string.attention_summary)
                )
            } else {
                Permissions.checkExactAlarm(context, this)
            }
        }
    }

    //===========================================================================================================
    //Asking for the notification permission
    //===========================================================================================================
    fun showNotificationsDialog(mContext: Context, theTitle: String, theMessage: String) {
        // The dialog cannot be dismissed without pressing OK, so the permission request always
        // follows the explanation.
        val builder = AlertDialog.Builder(
            mContext,
            R.style.AlertDialogThemeMaterialDark
        )
        builder.setTitle(theTitle)
            .setMessage(theMessage)
            .setIcon(R.drawable.alertlogo)
            .setCancelable(false)
            .setPositiveButton(
                mContext.getString(R.string.ok)
            ) { dialog, which ->
                dialog.dismiss()
                // The permission is checked again at the moment of the click. The flag is set so
                // that the launcher callback continues to the exact alarm check once the
                // permission is granted.
                val permissionstatus =
                    Permissions.hasPermissions(this@ListActivity, *Permissions.PERMISSIONSNOTIFICATION)
                if (!permissionstatus) {
                    permnotification = true
                    requestMultiplePermissions.launch(Permissions.PERMISSIONSNOTIFICATION)
                }
            }
        val alert = builder.create()
        alert.show()
    }
}
