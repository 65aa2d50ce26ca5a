package com.bellabex.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;

// Blurs a (small) bitmap with a box blur run twice in each direction, which comes close to a gaussian blur.
public class ImageBlurHelper {

	public static Bitmap blur(Bitmap source, int radius, boolean canReuseInBitmap) {
		// drawn into a bitmap of its own, so any source (a scaled or a shared one) can be read pixel by pixel
		int w = source.getWidth();
		int h = source.getHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		new Canvas(bitmap).drawBitmap(source, 0, 0, null);
		if (radius < 1) {
			return bitmap;
		}
		int[] pixels = new int[w * h];
		int[] temp = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 2; pass++) {
			boxBlur(pixels, temp, w, h, radius, true);
			boxBlur(temp, pixels, w, h, radius, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	// averages each pixel with its radius neighbours along rows (horizontal) or columns
	private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int length = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, count = 0;
				int from = Math.max(0, i - radius);
				int to = Math.min(length - 1, i + radius);
				for (int k = from; k <= to; k++) {
					int p = in[horizontal ? line * w + k : k * w + line];
					a += (p >>> 24) & 0xff;
					r += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					count++;
				}
				out[horizontal ? line * w + i : i * w + line] = ((a / count) << 24) | ((r / count) << 16)
						| ((g / count) << 8) | (b / count);
			}
		}
	}
}
