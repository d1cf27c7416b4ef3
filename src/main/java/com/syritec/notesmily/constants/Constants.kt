/*
 * Builds absolute paths for backup files, pictures and downloads on external storage. These are
 * plain vals rather than consts because they call Environment at runtime, so each is computed once
 * when the object is first used. The paths that end in File.separator can be joined directly with
 * a file name.
 */
package com.syritec.notesmily.constants

import android.os.Environment
import java.io.File

object Constants{
    val FILE_PATH_OLD_DATABASE: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackup/notes.db3"
    val FILE_PATH_FOR_OLDDB: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackup/"
    val FILE_PATH_FOR_DB: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/"
    val FILE_PATH: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/"
    /**
     * The leading dot in ".backgroundpics", ".fotowall" and ".userpics" makes these hidden folders
     * on the file system.
     */
    val FILE_PATHBACK: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/.backgroundpics" + File.separator
    val FILE_PATHFOTOS: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/diarypics" + File.separator
    val FILE_PATHFOTOWAL: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/.fotowall" + File.separator
    val FILE_USERPICS: String =
        Environment.getExternalStorageDirectory().absolutePath + "/notesbackupfiles/.userpics" + File.separator
    /**
     * This one sits under the shared public Pictures directory, not under the notesbackupfiles
     * tree used by the paths above.
     */
    val TUMBLR_PICS: String =
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            .toString() + File.separator + "Notebookdownloads" + File.separator
}
