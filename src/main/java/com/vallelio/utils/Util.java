package com.vallelio.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.nio.ByteBuffer;

public class Util {
	public static byte[] base64Byte(String str) {
		byte[] decode = Base64.decode(str.split(",")[1], Base64.DEFAULT);
		return decode;
	}

	public static Bitmap base64Bitmap(String str) {
		byte[] decode = Base64.decode(str.split(",")[1], Base64.DEFAULT);
		Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
		return bitmap;
	}

	public static byte[] Bitmap2Array(Bitmap bitmap) {
		ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
		// Move the byte data to the buffer
		bitmap.copyPixelsToBuffer(buffer);
		// Get the underlying array containing the data.
		byte[] array = buffer.array();
		return array;
	}

  public static void installAPK(String PATH){
  }
}
