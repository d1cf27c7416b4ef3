package com.syritec.notesmily

import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity

import com.squareup.picasso.Picasso
import com.syritec.notesmily.constentstuff.CheckConsent
import com.syritec.notesmily.dao.DBManager
import com.syritec.notesmily.databinding.ActivityUpdateneuBinding
import com.syritec.notesmily.model.Diary
import com.syritec.notesmily.utils.ThemeUtil
import com.syritec.notesmily.utilskotlin.DayNightTools
import com.syritec.notesmily.utilskotlin.Prefs

import java.io.File
import java.util.Date

/**
 * Writes a new note: title, text and an optional picture from the gallery (a tap on the picture
 * area), which is copied into the app's picture folder, FileUtils.getFotoDir(). The floatbutton
 * saves the note with the current date and returns to the list. UpdateActivity edits a note on
 * the same screen.
 */
open class InsertActivity : AppCompatActivity() {
    protected lateinit var binding: ActivityUpdateneuBinding
    protected lateinit var mgr: DBManager
    private lateinit var prefs: Prefs

    /**
     * Path of the note's picture file, "" for none.
     */
    protected var picture: String = ""

    private val pickPicture = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        // null when the gallery was left without a choice
        if (uri != null) {
            val file = File(FileUtils.getFotoDir(), "IMG_" + System.currentTimeMillis() + ".jpg")
            contentResolver.openInputStream(uri)!!.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            }
            picture = file.absolutePath
            showPicture()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdateneuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mgr = DBManager(this)
        prefs = Prefs(this)
        binding.toolbar.title = getString(R.string.new_entry)
        // As on the other screens, theme colours are applied only outside night mode.
        if (!DayNightTools(this).NightModeActive()!!) {
            setThemeColor(ThemeUtil.getTheme(this))
        }
        binding.ivPhoto.setOnClickListener { pickPicture.launch("image/*") }
        binding.floatbutton.setOnClickListener {
            save()
            finish()
        }
    }

    protected fun showPicture() {
        // The hint over the picture area goes once there is a picture.
        binding.activityUpdateTextViewDiarylabel.visibility = View.GONE
        Picasso.get().load(File(picture)).into(binding.ivPhoto)
    }

    /**
     * Stores the note. In the state where ListActivity's + button shows the trial dialog (not
     * purchased and ads not serving) a saved note uses one of the trial's notes.
     */
    protected open fun save() {
        val diary = Diary()
        fill(diary)
        mgr.add(diary)
        if (!prefs.isPurchased) {
            if (!CheckConsent(this, this).AdsAreServing()) {
                prefs.demoAppCount = (prefs.demoAppCount - 1).coerceAtLeast(0)
            }
        }
    }

    /**
     * The screen's title, text and picture, with the current date.
     */
    protected fun fill(diary: Diary) {
        diary.label = binding.titleupdate.text.toString()
        diary.content = binding.contentupdate.text.toString()
        diary.date = Date()
        diary.image = picture
    }

    private fun setThemeColor(theme: ThemeUtil.M_THEME) {
        binding.appBarLayout.setBackgroundColor(ThemeUtil.getMainColor(this, theme))
        binding.collapsingToolbar.setContentScrimColor(ThemeUtil.getMainColor(this, theme))
        window.navigationBarColor = ThemeUtil.getMainColor(this, theme)
        window.statusBarColor = ThemeUtil.getSystemColor(this, theme)
        binding.floatbutton.backgroundTintList = ColorStateList.valueOf(ThemeUtil.getSystemColor(this, theme))
        binding.background.setBackgroundColor(ThemeUtil.getBackColor(this, theme))
    }

    override fun onDestroy() {
        super.onDestroy()
        mgr.closeDB()
    }
}
