/*
 * Static helpers that build File objects for the note storage folders from paths held in
 * Constants. Most of them create the folder when it is missing. copyPictureFile copies a picture
 * into a subfolder named after the diary id.
 */
package com.syritec.notesmily;

import android.content.Context;

import com.syritec.notesmily.constants.Constants;

import java.io.File;
import java.io.IOException;

public final class FileUtils {
	
	private FileUtils() {}
	
	public static File getPicDir(Context context, int diaryId) {
		// Names the subfolder with the decimal diary id, so 42 gives FILE_PATH/42. The folder is
		// not created here.
		return new File(Constants.INSTANCE.getFILE_PATH(), String.valueOf(diaryId));
	}
	
	public static File getDiraryDir() {
        File dataDir = new File(Constants.INSTANCE.getFILE_PATH());
        // mkdirs also creates any missing parent folders. The File is returned whatever the
        // outcome.
        if(!dataDir.exists()){
                dataDir.mkdirs();
        }
        return dataDir;		
	}
	
	public static File getPictureDir() {
        File dataDir = new File(Constants.INSTANCE.getFILE_PATHBACK());
        if(!dataDir.exists()){
                dataDir.mkdirs();
        }
        return dataDir;		
	}
	
	public static File getFotoDir() {
        File dataDir = new File(Constants.INSTANCE.getFILE_PATHFOTOS());
        if(!dataDir.exists()){
                dataDir.mkdirs();
        }
        return dataDir;		
	}
	/**
	 * Returns 1 after a successful copy and -1 on an IOException. The copy keeps the source file's
	 * name inside the diary folder.
	 */
	public static int copyPictureFile(Context context,int diaryId, File srcFile) {
		File dstDir = getPicDir(context,diaryId);
		if (!dstDir.exists()) {
			dstDir.mkdirs();
		}
	    File dstFile = new File(dstDir, srcFile.getName());
		try {
			org.apache.commons.io.FileUtils.copyFile(srcFile, dstFile);
		} catch (IOException e) {
			e.printStackTrace();
			return -1;//failReason
		}
		return 1;//copyCount
	}
}
