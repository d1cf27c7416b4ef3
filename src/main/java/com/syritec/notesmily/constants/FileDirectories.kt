/*
 * Holds relative directory names and a log tag; each directory value ends with a slash.
 */
package com.syritec.notesmily.constants

object FileDirectories
{

    const val NOTESTAG: String = "NotesSmily"
    const val NOTES_DIRECTORY: String = "NotesSmily/"
    const val NOTES_DIRECTORY_PRINT: String = "NotesSmily/.print/"
    const val NOTES_ZIPDIR: String = "NotesSmilyZipDir/"
}
