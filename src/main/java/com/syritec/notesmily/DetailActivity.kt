/*
 * Shows one diary entry, looked up by the "id" intent extra, with its label, content, date and an
 * optional header photo, and lets the user edit, restore, print, share or trash it. onCreate opens
 * the DBManager, binds views, applies theme colors and fonts, then loads the Diary that the share
 * and menu handlers read later. The share provider made in onCreateOptionsMenu is filled from that
 * loaded entry, so it relies on onCreate having run first. When the app is not purchased, banner
 * and interstitial helpers are created, and the lifecycle callbacks pass pause, resume and destroy
 * to the banner.
 */
package com.syritec.notesmily

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ShareActionProvider
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat

import com.flaviofaria.kenburnsview.KenBurnsView
import com.google.android.material.appbar.AppBarLayout
import com.syritec.notesmily.admobstuff.AdmobAdsAdaptive
import com.syritec.notesmily.admobstuff.InterstitAdvertising
import com.syritec.notesmily.constentstuff.CheckConsent
import com.syritec.notesmily.dao.DBManager
import com.syritec.notesmily.databinding.ActivityDetailactiveBinding
import com.syritec.notesmily.fonts.MerriweatherTextView
import com.syritec.notesmily.model.Diary
import com.syritec.notesmily.utils.ThemeUtil
import com.syritec.notesmily.utils.Utils
import com.syritec.notesmily.utilskotlin.DayNightTools
import com.syritec.notesmily.utilskotlin.Prefs
import com.syritec.notesmily.utilskotlin.PrintTools
import com.squareup.picasso.Picasso

import es.dmoral.toasty.Toasty

import java.io.File
import java.text.SimpleDateFormat

class DetailActivity : AppCompatActivity() {
    private lateinit var binding: ActivityDetailactiveBinding

    var mContext: Context? = null

    private var mShareActionProvider: ShareActionProvider? = null
    private lateinit var mgr: DBManager
    var myFile: File? = null
    var layout: ImageView? = null
    var actionBar: ActionBar? = null
    var iv_photo: KenBurnsView? = null
    var images: SharedPreferences? = null
    var title: MerriweatherTextView? = null
    var diary_content: MerriweatherTextView? = null
    var datetext: TextView? = null
    /**
     * Assigned from mgr.query in onCreate. Read by setShareIntent and by the update action, so
     * those must run after onCreate.
     */
    private lateinit var diary: Diary
    /**
     * Raw "id" extra from the launching intent. It is used for the initial query and again for the
     * restore and trash actions.
     */
    private var id: String? = null
    private lateinit var background: RelativeLayout
    private lateinit var background2: LinearLayout
    private lateinit var background3: LinearLayout
    private var admobAdsAdaptive: AdmobAdsAdaptive? = null
    private var mInterstitial: InterstitAdvertising? = null
    private lateinit var prefs: Prefs
    private lateinit var checkConsent: CheckConsent

    private lateinit var dayNightTools: DayNightTools
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetailactiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mContext = this
        prefs = Prefs(mContext!!)
        checkConsent = CheckConsent(this@DetailActivity, mContext!!)

        // Opened here and closed in onDestroy. Every menu action that touches the database uses
        // this one instance.
        mgr = DBManager(mContext!!)

        // Ad setup is skipped entirely for purchased users. In that case admobAdsAdaptive and
        // mInterstitial stay null, and every later use of them goes through ?. calls.
        if (!prefs.isPurchased) {
            if (checkConsent.AdsAreServing()) {
                prepareAdmobBanner()
            } else {
                prepareAdmobBanner()
            }
        }
        datetext = findViewById(R.id.date)
        title = findViewById(R.id.title)
        diary_content = findViewById(R.id.content)
        // These three containers must be bound before setThemeColor runs below, because it
        // dereferences them unconditionally.
        background = findViewById(R.id.background)
        background2 = findViewById(R.id.background2)
        background3 = findViewById(R.id.background3)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        dayNightTools = DayNightTools(mContext!!)

        // setThemeColor uses actionBar with !!, so this assignment has to follow
        // setSupportActionBar and come before the theme call.
        actionBar = supportActionBar
        supportActionBar!!.setDisplayShowTitleEnabled(false)

        // The !! throws if DayNightTools returns null. Custom theme colors are applied only when
        // night mode is off, which leaves the night theme's own colors alone.
        val mode = dayNightTools.NightModeActive()!!

        if (!mode) {
            setThemeColor(ThemeUtil.getTheme(mContext!!))
        }

        if (App.getFontActive()) {
            // Any exception from styling the toolbar title is swallowed, so a font problem never
            // stops the entry from opening.
            try {

                Utils.applyFontForToolbarTitle(this)
            } catch (e: Exception) {

            }
        }
        if (App.getActivatedColors()) {
            title!!.setTextColor(App.getTitleColor())
            datetext!!.setTextColor(App.getDateColor())
            diary_content!!.setTextColor(App.getContentColor())
        }

        if (App.getFontActive()) {

            val font = Utils.getTypeface(mContext!!, "Roboto_Regular.ttf")
            diary_content!!.typeface = font
        }
        id = intent.getStringExtra("id")
        diary = mgr.query(id)
        toolbar.title = diary.label
        val appBarLayout = findViewById<AppBarLayout>(R.id.app_bar_layout)
        title!!.text = diary.label
        diary_content!!.text = diary.content
        // The pattern uses hh, a 12-hour field with no AM/PM marker. For example, 13:05:09 and
        // 01:05:09 both render as 01:05:09. The formatter uses the default locale.
        datetext!!.text = SimpleDateFormat("MM/dd/yyyy hh:mm:ss").format(diary.date)
        iv_photo = findViewById(R.id.iv_photo)

        // The header photo is shown only when the path is non-empty and the file still exists. A
        // non-empty path to a missing file leaves the app bar expanded with no image. Only an
        // empty path collapses it.
        if (!TextUtils.isEmpty(diary.image)) {

            val myFile = File(diary.image)

            if (myFile.exists()) {
                // Tapping the photo opens ImageviewActivity and passes the file path under the
                // "photo" extra.
                iv_photo!!.setOnClickListener {
                    val intent = Intent(it.context, ImageviewActivity::class.java)
                    intent.putExtra("photo", myFile.toString())
                    startActivity(intent)
                }

                Picasso.get().load(myFile).into(iv_photo)
            }
                // Runs for every non-empty path, whether or not the file exists.
                Log.e("Imagesavestring", diary.image)

        } else {
            appBarLayout.setExpanded(false)
        }

        images = getSharedPreferences("image", MODE_PRIVATE)

        if (!prefs.isPurchased) {
            prepareinterstitial()
        }
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.detail, menu)
        // The provider has to exist before setShareIntent() below, because that method only passes
        // the intent to a non-null provider.
        mShareActionProvider = object : ShareActionProvider(this@DetailActivity) {
            override fun onCreateActionView(): View {
                return super.onCreateActionView()
            }
        }
        MenuItemCompat.setActionProvider(menu.findItem(R.id.menu_item_share), mShareActionProvider)

        setShareIntent()
        return true
    }


    // Call to update the share intent
    private fun setShareIntent(shareIntent: Intent) {
        if (mShareActionProvider != null) {
            mShareActionProvider!!.setShareIntent(shareIntent)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.diary_update -> {
                val bundle = Bundle()
                // The whole Diary goes to UpdateActivity as a Serializable under "diary". This
                // activity then finishes, but the code below still runs.
                bundle.putSerializable("diary", diary)
                val intent = Intent(
                    this,
                    UpdateActivity::class.java
                )
                intent.putExtras(bundle)
                startActivity(intent)
                finish()

                val sp = getSharedPreferences("Interstitupdate", MODE_PRIVATE)

                // The counter in "Interstitupdate" defaults to 1 and persists across launches.
                // Taps 1 to 3 store 2, 3 and 4. Tap 4 reads 4, resets it to 1 and shows the
                // interstitial, so the ad appears on every fourth update.
                var counter = sp.getInt("counter", 1)
                if (counter == 4) {
                    sp.edit().putInt("counter", 1).apply()
                    mInterstitial?.showInterstitial()

                } else {
                    sp.edit().putInt("counter", ++counter).apply()
                }

            }
            R.id.diary_save -> {
                // Restores the entry by its id string, shows a confirmation toast and closes the
                // screen.
                mgr.recoverDiary(id.toString())
                Toasty.info(this, resources.getString(R.string.title_saved), Toast.LENGTH_LONG)
                    .show()
                finish()

            }
            R.id.diary_print -> {
                printnoteNew()
            }
            R.id.diary_list -> {
                finish()

            }
            R.id.diary_delete -> {
                // Moving to trash happens only after confirmation. Success and failure both finish
                // the activity, with a different toast each time, and Cancel just dismisses the
                // dialog.
                AlertDialog.Builder(this).setTitle(
                    resources.getString(R.string.title_delete)
                )
                    .setMessage(
                        resources.getString(R.string.title_message)
                    )
                    .setPositiveButton(
                        resources.getString(R.string.button_delete)) { dialogInterface, _ ->
                        try {
                            mgr.movetotrash(id)
                            Toasty.info(this, this.resources.getString(R.string.title_entry_trash), Toast.LENGTH_SHORT).show()
                            finish()
                        } catch (e: Exception) {
                            Toasty.error(this, this.resources.getString(R.string.title_entry_trasherror), Toast.LENGTH_SHORT).show()
                            finish()
                        }
                    }
                    .setNegativeButton(
                        resources.getString(R.string.button_cancel),
                        null
                    )
                    .create()
                    .show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing here matches the open in onCreate. Nothing in this activity uses mgr after this
        // point.
        mgr.closeDB()
        admobAdsAdaptive?.destroy()
    }

    //function to share
    private fun sendTo(context: Context, info: String?) {
        val share = Intent(Intent.ACTION_SEND)
        share.putExtra(Intent.EXTRA_TEXT, info)
        share.type = "text/plain"
        context.startActivity(share)
    }

    /**
     * Sets up the share intent with the diary's label and content
     */
    private fun setShareIntent() {

        // Builds the label, a blank line, then the content. trimIndent removes the template's
        // leading indentation and its first and last blank lines, so label "Trip" and content "Day
        // one" give "Trip\n\nDay one".
        val diaryLabel = diary.label
        val diaryText = diary.content
        val share = """
             $diaryLabel
             
             $diaryText
             """.trimIndent()

        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, share)

        // Make sure the provider is initialized
        mShareActionProvider?.setShareIntent(shareIntent)
    }

    /**
     * Colors the action bar and its stacked background with the theme's main color. On API 21 and
     * above it also sets the navigation bar to the main color and the status bar to the system
     * color. The three background containers read the stored theme again through
     * ThemeUtil.getTheme instead of the parameter. In onCreate both are the same value.
     */
    fun setThemeColor(theme: ThemeUtil.M_THEME) {
        actionBar!!.setBackgroundDrawable(ColorDrawable(ThemeUtil.getMainColor(mContext!!, theme)))
        actionBar!!.setStackedBackgroundDrawable(
            ColorDrawable(
                ThemeUtil.getMainColor(
                    mContext!!,
                    theme
                )
            )
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.navigationBarColor = ThemeUtil.getMainColor(mContext!!, theme)
            window.statusBarColor = ThemeUtil.getSystemColor(mContext!!, theme)
        }
        background.setBackgroundColor(
            ThemeUtil.getBackColor(
                mContext!!,
                ThemeUtil.getTheme(mContext!!)
            )
        )
        background2.setBackgroundColor(
            ThemeUtil.getBackColor(
                mContext!!,
                ThemeUtil.getTheme(mContext!!)
            )
        )
        background3.setBackgroundColor(
            ThemeUtil.getBackColor(
                mContext!!,
                ThemeUtil.getTheme(mContext!!)
            )
        )

    }


    fun printnoteNew() {
        // Reads the text now shown in the bound title and content views. The template yields the
        // title followed by "\n\n", so one blank line separates it from the content.
        val cs = SpannableStringBuilder()
        cs.append(
            """
                                ${binding.title.text}
                                
                                
                                """.trimIndent()
        )
        cs.append(binding.content.text)
        // Html.toHtml turns the spannable text, including its line breaks and any spans, into HTML
        // for PrintTools to render and print through a WebView.
        val html = Html.toHtml(cs)
        PrintTools.doWebViewPrint(html, mContext!!)


    }


    /**********************
     * AdMob Banner Setup *
     */
    fun prepareAdmobBanner() {
        Log.e("Prepare admob", "called")
        val adContainer = binding.adViewContainer
        // Places the adaptive banner in adViewContainer. The instance is kept so that onPause,
        // onPostResume and onDestroy can reach it.
        admobAdsAdaptive = AdmobAdsAdaptive(mContext!!, adContainer)
        admobAdsAdaptive!!.prepareAdmobBanner()

    }

    /****************************
     * AdMob Interstitial Setup *
     */
    fun prepareinterstitial() {
        // Only creates the helper. It is shown later, from the update counter logic, through
        // mInterstitial?.showInterstitial().
        mInterstitial = InterstitAdvertising(this, mContext!!)

    }

    override fun onPause() {
        super.onPause()
        // The banner is paused and resumed together with the activity. The null-safe call covers
        // purchased users, who never get a banner.
        admobAdsAdaptive?.pause()

    }

    override fun onPostResume() {
        super.onPostResume()
        admobAdsAdaptive?.resume()

    }

    companion object {
        private const val AUTHORITY = "com.syritec.notesmily.fileprovider"
    }
}
