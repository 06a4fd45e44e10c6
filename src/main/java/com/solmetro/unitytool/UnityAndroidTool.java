/*
 * Static helpers that Unity code can call to read the running activity's APK assets: load one
 * asset as bytes, check whether a name is listed in an asset folder, list a folder, and copy an
 * asset file or a folder's direct files to a filesystem path. Every helper reaches the assets
 * through UnityPlayer.currentActivity, so a live Unity activity is required. Each one catches any
 * exception, logs its message, and returns null, false or nothing instead of throwing.
 */
package com.solmetro.unitytool;

import android.content.res.AssetManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class UnityAndroidTool {
	/**
	 * The buffer is sized from available() and filled by one read call. On any failure this
	 * returns null, so callers must null-check.
	 */
	public static byte[] LoadFromAssets(String fileName)
	{
		byte[] _buffer = null;
		try {
			InputStream ins = UnityPlayer.currentActivity.getAssets()
					.open(fileName);
			_buffer = new byte[ins.available()];
			ins.read(_buffer);
			ins.close();
		} catch (Exception ex) {
			Log.e("LoadFromAssets error:", ex.getMessage());
			_buffer = null;
		}
		return _buffer;
	}

	public static boolean FileExists(String folder, String filename) {
		try {
			AssetManager am = UnityPlayer.currentActivity.getAssets();
			String[] files = am.list(folder);
			for (int i = 0; i < files.length; i++) {
				// Only the requested name is trimmed, so "a.txt " matches a listed entry "a.txt",
				// while the entries are compared exactly as listed.
				if (files[i].equals(filename.trim())) {
					return true;
				}
			}
			System.out.println(filename + "文件不存在folder = " + folder);
		} catch (Exception ex) {
			Log.e("FileExists error:", ex.getMessage());
		}
		return false;
	}

	/**
	 * Returns the entries list() reports for folder, or null if the lookup throws.
	 */
	public static String[] GetFileList(String folder) {
		String[] files = null;
		try {
			AssetManager am = UnityPlayer.currentActivity.getAssets();
			files = am.list(folder);
		} catch (Exception ex) {
			Log.e("FileExists error:", ex.getMessage());
		}
		return files;
	}

	public static void CopyAssetFilesToSDCard(String DestinationPath,
			String SourcePath)
	{
		try {
			// Any dot marks a single file. A path without one is treated as a folder, and only its
			// direct files are copied; its subfolders are skipped.
			if (SourcePath.contains(".")) {
				// 判断为文件
				String fileName = SourcePath.substring(
						SourcePath.lastIndexOf("/") + 1, SourcePath.length());
				// DestinationPath is joined to the name with no separator, so it must end with
				// one: "/sdcard/x/" plus "a.png" gives "/sdcard/x/a.png".
				File file = new File(DestinationPath + fileName);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
				try (InputStream streamFrom = UnityPlayer.currentActivity
						.getAssets().open(SourcePath);
						OutputStream streamTo = new FileOutputStream(file)) {
					// The buffer is sized from available(), and the loop writes each chunk until
					// read returns 0 or -1.
					byte buffer[] = new byte[streamFrom.available()];
					int length;
					while ((length = streamFrom.read(buffer)) > 0) {
						streamTo.write(buffer, 0, length);
					}
				}
			} else {
				// 判断为目录
				String[] files = UnityPlayer.currentActivity.getAssets()
						.list(SourcePath);
				for (int i = 0; i < files.length; i++) {
					String fileName = files[i];
					// An entry whose own listing is non-empty is a subfolder and is skipped, so
					// the copy does not recurse.
					if (UnityPlayer.currentActivity.getAssets()
							.list(SourcePath + "/" + fileName).length > 0) {
						continue;
					}
					File file = new File(DestinationPath + fileName);
					if (!file.getParentFile().exists()) {
						file.getParentFile().mkdirs();
					}
					file.createNewFile();
					try (InputStream streamFrom = UnityPlayer.currentActivity
							.getAssets().open(
									SourcePath + "/" + fileName);
							OutputStream streamTo = new FileOutputStream(file)) {
						byte buffer[] = new byte[streamFrom.available()];
						int length;
						while ((length = streamFrom.read(buffer)) > 0) {
							streamTo.write(buffer, 0, length);
						}
					}
				}
			}
		} catch (Exception ex) {
			// A failure on one file ends the whole copy, and files already written stay in place.
			Log.e("FileExists error:", ex.getMessage());
		}
	}

}
