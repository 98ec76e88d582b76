/*
 * Builds file locations for a patch file under the app cache directory and for folders under
 * external storage. Both patch methods build the file name from the stored bugVersion and the
 * version name with its dots removed. They write that name into the shared static APATCH_FILENAME,
 * so the most recent call decides its value. getApatchFilePath also creates the folder and an
 * empty file when missing, while getApatchFileDirectory only returns the File.
 */
package com.sylevo.block.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FilePathUtil {

	/** RentPiano手机目录 **/
	public static final String PATH = "RentPiano";

	public static final String APATCH_PATH = "/apatch/";
	public static final String APATCH_PATH_DIRECTORY = "/apatch/";
	public static String APATCH_FILENAME = "/teafix.apatch";
	public static final String APATCH_CACHE_PATH = "/apatch/";
	public static final String APATCH_CACHE_PATH_DIRECTORY = "/apatch/";

	/** 手机存储根目录 **/
	public static final String SDPATH = Environment.getExternalStorageDirectory().getAbsolutePath();

	public static synchronized File getApatchFilePath(Context context) {
		int bugVersion = CaiboSetting.getIntAttr("bugVersion", 0);
		String versionName = CaiboSetting.getInstance(context).getVersionName();
		versionName = versionName.replaceAll("\\.", "").trim();
		// Example: bugVersion 3 and version name "2.1.0" give "teafix3210.apatch", placed at
		// cacheDir/apatch/teafix3210.apatch.
		APATCH_FILENAME = "teafix" + bugVersion + versionName + ".apatch";
		Log.d("huaye", "FilePathUtil APATCH_FILENAME = " + APATCH_FILENAME);

		File file = new File(context.getCacheDir(), APATCH_PATH + APATCH_FILENAME);
		if (!file.exists()) {
			try {
				// mkdir creates only the last folder level, apatch. An IOException is printed and
				// the File is still returned.
				file.getParentFile().mkdir();
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	/**
	 * 修复包目录
	 */
	public static File getApatchFileDirectory(Context context) {
		String versionName = CaiboSetting.getInstance(context).getVersionName();
		versionName = versionName.replaceAll("\\.", "").trim();
		int bugVersion = CaiboSetting.getIntAttr("bugVersion", 0);
		APATCH_FILENAME = "teafix" + bugVersion + versionName + ".apatch";

		File file = new File(context.getCacheDir(), APATCH_PATH + APATCH_FILENAME);
		return file;
	}

	/**
	 * 创建文件夹
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isExists(String path) {
		// A null path gives false; otherwise SDPATH/path is created when absent, e.g. "RentPiano"
		// becomes <storage root>/RentPiano, and the result reports whether it exists afterwards.
		if (path == null) {
			return false;
		}
		String realPath = SDPATH + File.separator + path;

		File dir = new File(realPath);
		if (!dir.exists()) {
			dir.mkdir();
		}

		if (dir.exists()) {
			return true;
		} else {
			return false;
		}
	}

}
