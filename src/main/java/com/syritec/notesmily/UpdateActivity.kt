package com.syritec.notesmily

import android.os.Bundle
import android.text.TextUtils

import com.syritec.notesmily.model.Diary


/**
 * Edits the note that DetailActivity passes as the "diary" extra, on InsertActivity's screen.
 * Saving stores the changed title, text and picture with the current date under the note's id.
 */
class UpdateActivity : InsertActivity() {
    private lateinit var diary: Diary

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        diary = intent.getSerializableExtra("diary") as Diary
        binding.toolbar.title = getString(R.string.notes_edit_entry)
        binding.titleupdate.setText(diary.label)
        binding.contentupdate.setText(diary.content)
        if (!TextUtils.isEmpty(diary.image)) {
            picture = diary.image
            showPicture()
        }
    }

    override fun save() {
        fill(diary)
        mgr.update(diary)
    }
}
