/*
 * Holds the print folder path under the external storage root, built once when the class loads.
 */
package com.syritec.notesmily;

import android.os.Environment;

public class Constantsnotes {

	public static final String DIRECTORY_PRINT = Environment.getExternalStorageDirectory().getAbsolutePath()
			+ "/notesbackup/.printme/";
}
