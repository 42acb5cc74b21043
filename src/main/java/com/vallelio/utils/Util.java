/*
 * Static helpers for comma-prefixed Base64 strings, for raw bitmap pixel bytes, and for starting
 * the package installer.
 */
package com.vallelio.utils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.vallelio.MainApplication;

import java.io.File;
import java.nio.ByteBuffer;

public class Util {
	/**
	 * Decodes only the part between the first and second comma, e.g.
	 * "data:image/png;base64,payload" yields the bytes of payload; a string without a comma throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static byte[] base64Byte(String str) {
		return Base64.decode(str.split(",")[1], Base64.DEFAULT);
	}

	public static Bitmap base64Bitmap(String str) {
		byte[] decode = Base64.decode(str.split(",")[1], Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(decode, 0, decode.length);
	}

	public static byte[] Bitmap2Array(Bitmap bitmap) {
		// The buffer is sized to the bitmap's byte count, so copyPixelsToBuffer fills it exactly
		// with raw pixels in the bitmap's own format rather than an encoded image.
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		// Move the byte data to the buffer
		bitmap.copyPixelsToBuffer(buffer);
		// Get the underlying array containing the data.
		return buffer.array();
	}

  public static void installAPK(String path){
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setDataAndType(FileProvider.getUriForFile(MainApplication.application, MainApplication.application.getPackageName() + ".fileprovider", new File(path)), "application/vnd.android.package-archive");
    // The read-URI grant lets the installer open the FileProvider URI, and NEW_TASK is needed to
    // start an activity from the application context.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
    MainApplication.application.startActivity(intent);
  }
}
