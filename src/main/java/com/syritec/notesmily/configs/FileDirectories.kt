/*
 * Holds relative directory names and log tags; NOTEPAD_DOC_DIR is joined from NOTES_DIRECTORY at
 * compile time, giving "Znotes/DOC/".
 */
package com.syritec.notesmily.configs

object FileDirectories
{

    const val MAINTAG: String = "Znotes"
    const val FOTO_DIRECTORY: String = "NotesPictures"
    const val NOTES_FILENAME: String = "NotesPictures"
    const val NOTES_DIRECTORY: String = "Znotes/"
    const val NOTEPAD_PDF_DIR: String = "Znotes/PDF/"
    const val NOTEPAD_DOC_DIR: String = NOTES_DIRECTORY + "DOC/"
    const val ZNOTESTAG: String = "Znotes"
    const val NOTES_ZIPDIR: String = "ZnotesZipDir/"
}
