/*
 * Decodes, downsamples, rescales and re-encodes Android bitmaps. Most decoders read the bounds
 * first, derive an inSampleSize from the requested size, and then decode again. Several paths
 * finish with compressBitmapToSize, which lowers JPEG quality until the data fits a KB limit and
 * returns a freshly decoded bitmap, so their results are JPEG round-trips without alpha.
 * compressToBase64 chains decodeSampledFile and one more JPEG pass into a Base64 string.
 */
package taqu.dpz.com.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

public class ImageUtils {

	/**
	 * Decodes from the first non-null of srcPath, data or uri. A positive size is used directly as
	 * inSampleSize, so size 2 halves the width and height, and size 0 or less decodes at full size
	 * with null options. An exception in the final decode gives null.
	 */
	static public Bitmap decodeBitmap(String srcPath, byte[] data, Context ctx, Uri uri, int size,
			boolean keepShortEdge) {

		BitmapFactory.Options opts = null;
		if (size > 0) {
			BitmapFactory.Options newOpts = new BitmapFactory.Options();
			newOpts.inJustDecodeBounds = false;
			decodeBitmapWithOptions(srcPath, data, ctx, uri, newOpts);

			int edge = 0;
			if (keepShortEdge) {
				edge = newOpts.outWidth;
			} else {
				edge = Math.max(newOpts.outWidth, newOpts.outHeight);
			}

			opts = new BitmapFactory.Options();
			opts.inSampleSize = size;
		}
		Bitmap out = null;
		try {
			out = decodeBitmapWithOptions(srcPath, data, ctx, uri, opts);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return out;
	}

	/**
	 * Source priority is srcPath, then data, then uri, and ctx is only used in the uri case.
	 * Returns null when all three are null or decoding fails. With inJustDecodeBounds set, only
	 * the out fields of opts are filled.
	 */
	static private Bitmap decodeBitmapWithOptions(String srcPath, byte[] data, Context ctx, Uri uri,
			BitmapFactory.Options opts) {

		Bitmap bitmap = null;
		if (srcPath != null) // 优先按路径读取
			bitmap = BitmapFactory.decodeFile(srcPath, opts);
		else if (data != null) // 其次按二进制读取
			bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
		else if (uri != null) {// 最后按URI读取
			final ContentResolver resolver = ctx.getContentResolver();
			try {
				InputStream input = resolver.openInputStream(uri);
				bitmap = BitmapFactory.decodeStream(input, null, opts);
				input.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return bitmap;
	}

	/**
	 * 从指定路径加载一张合适大小的图片并转换为Base64编码后返回
	 * 
	 * @param srcPath
	 * @return Base64编码后的字符串
	 */
	public static String compressToBase64(String srcPath) {
		String resultStr = "";
		// Limited to about 480x800 by sampling and to roughly 400 KB by decodeSampledFile. An
		// empty string is returned when the file cannot be decoded.
		Bitmap bm = decodeSampledFile(srcPath, 480, 800);
		if (bm == null) {
			return resultStr;
		}

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 40 is applied to a bitmap already decoded from JPEG, so the final bytes come
		// from a second JPEG encoding.
		int options = 40;
		bm.compress(Bitmap.CompressFormat.JPEG, options, baos);

		byte[] byteArray = baos.toByteArray();
		// Base64.DEFAULT inserts line breaks every 76 characters.
		resultStr = Base64.encodeToString(byteArray, Base64.DEFAULT);
		return resultStr;
	}

	/**
	 * Returns the smaller of the rounded height and width ratios, or 1 when the image already fits
	 * both limits. For width 3000 and height 1000 against 480x800, widthRatio is round(6.25)=6 and
	 * heightRatio is round(1.25)=1, so 1 is returned. options must already hold outWidth and
	 * outHeight from a bounds decode.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}
		return inSampleSize;
	}

	/**
	 * Two-pass decode: bounds only, then pixels at the computed sample size. The sampled bitmap is
	 * squeezed to about 400 KB of JPEG by compressBitmapToSize and then recycled, so the caller
	 * gets the re-decoded copy, or null if the file cannot be decoded.
	 */
	public static Bitmap decodeSampledFile(String filePath, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(filePath, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		Bitmap bm = BitmapFactory.decodeFile(filePath, options);
		Bitmap bitmap = bm != null ? compressBitmapToSize(bm, 400) : null;
		if(bm != null) {
			bm.recycle();
		}
		return bitmap;
	}

	/**
	 * Delete image file
	 * 
	 * @param path
	 */
	public static void deleteFile(String path) {
		File f = new File(path);
		if (f.exists()) {
			// A missing file does nothing.
			f.delete();
		}
	}

	/**
	 * Scan media file
	 * 
	 * @param context
	 * @param path
	 */
	public static void scanMediaFile(Context context, String path) {
		// The broadcast asks the system media scanner to index the file at path.
		final Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
		final File file = new File(path);
		final Uri uri = Uri.fromFile(file);
		intent.setData(uri);
		context.sendBroadcast(intent);
	}

	/**
	 * w == 0 keeps the source size. Otherwise the whole bitmap is scaled to w by h.
	 */
	public static Bitmap scaleBitmapSize(Bitmap bitmap, int w, int h) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = 0;
		int newHeight = 0;
		// h is read only when w is nonzero; w == 0 gives scale factors of 1.
		if (w == 0) {
			newWidth = width;
			newHeight = height;
		} else {
			newWidth = w;
			newHeight = h;
		}
		// 浮点相除
		float scaleWidth = (float) newWidth / width;
		float scaleHeight = (float) newHeight / height;
		Matrix matrix = new Matrix();
		// For example, 200x100 scaled to 100x50 gives factors of 0.5 and 0.5, with filtering on.
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
		// The scaled copy is re-encoded to about 100 KB of JPEG and decoded again, so the result
		// is not the matrix output itself.
		Bitmap bitmap2 = compressBitmapToSize(b, 100);
		return bitmap2;
	}

	/**
	 * 对图片资源进行压缩
	 * 
	 * @param srcPath
	 * @param compressWidth
	 * @param compressHeigh
	 * @return
	 */
	public static Bitmap decodeFileWithSampleSize(String srcPath, int compressWidth, int compressHeigh) {

		BitmapFactory.Options opts = new BitmapFactory.Options();
		// 允许解码器对图像的宽高进行计算，返回的bitmap为null
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(srcPath, opts);

		int sourceWidth = opts.outWidth;// 原始图片的宽
		int sourceHeight = opts.outHeight;// 原始图片的高

		// 不先进性抖动和dither处理
		opts.inDither = false;
		opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
		opts.inSampleSize = 1;

		// The zero checks guard the divisions below; any zero leaves inSampleSize at 1.
		if (sourceWidth != 0 && sourceHeight != 0 && compressWidth != 0 && compressHeigh != 0) {
			// 缩放的比例，inSampleSize的值表明缩放的倍数，取宽高比例的平均值
			int scale = (sourceWidth / compressWidth + sourceHeight / compressHeigh) / 2;

			Log.d("###", "sampleSize = " + scale);
			// The integer ratios are averaged, so 4000x3000 against 1000x1000 gives (4+3)/2 = 3. A
			// source smaller than the target gives 0, which the decoder treats as 1.
			opts.inSampleSize = scale;

		}
		opts.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(srcPath, opts);
	}

	/**
	 * Samples by the longer side only. For 1600x1200 with reqWidth 800, be is 2, while a square
	 * image or one within its bound decodes at full size.
	 */
	public static Bitmap decodeFileScaled(String srcPath, float reqWidth, float reqHeight) {
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;// 该模式是默认的,可不设
		BitmapFactory.decodeFile(srcPath, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = reqHeight;
		float ww = reqWidth;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例,例如：4表示图片宽高都根据原先基础上除于4
		return BitmapFactory.decodeFile(srcPath, newOpts);
	}

	/**
	 * Encodes srcBitmap as JPEG at quality 100 and re-encodes at 50 when that is too large. It
	 * then decodes those bytes, sampled by the longer side as in decodeFileScaled, and finally
	 * scales to exactly w/be by h/be. For 2000x1000 with reqWidth 480, be is 4 and the result is
	 * 500x250.
	 */
	public static Bitmap compressBitmapScaled(Bitmap srcBitmap, float reqWidth,
			float reqHeight) {
		// 判断图片大小
		int minLen = 1024; // 压缩最小长度
		int basicCompress = 50; // 超过长度后需要压到的基础比例
		float size = 0.0f;
		int len = 0;
		int height = 0;
		int width = 0;
		ByteArrayOutputStream bytearray = new ByteArrayOutputStream();
		srcBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytearray);
		len = bytearray.toByteArray().length;
		// len / 1024 is integer division, so size is whole KB and only 1025 KB or more triggers
		// the second encoding.
		size = (float) (len / 1024);
		if (size > minLen) {
			bytearray.reset();
			srcBitmap.compress(Bitmap.CompressFormat.JPEG, basicCompress,
					bytearray);
		}
		InputStream in = new ByteArrayInputStream(bytearray.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true，即只读边不读内容
		newOpts.inJustDecodeBounds = true;
		newOpts.inPreferredConfig = Bitmap.Config.RGB_565;// 该模式是默认的,可不设
		// This bounds pass reads through in, so the real decode below opens a new stream over the
		// same bytes.
		BitmapFactory.decodeStream(in, null, newOpts);

		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		float hh = reqHeight;
		float ww = reqWidth;
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w < h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例,例如：4表示图片宽高都根据原先基础上除于4
		// 重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false哦
		Bitmap bitmap = BitmapFactory.decodeStream(
				new ByteArrayInputStream(bytearray.toByteArray()), null,
				newOpts);

		// createScaledBitmap makes the size exact even when the decoder rounds inSampleSize down
		// to a power of two. For example, be = 3 on a width of 1500 decodes at 750 and is then
		// scaled to 500.
		Bitmap resultBitmap = Bitmap.createScaledBitmap(bitmap, w / be, h / be,
				true);

		return resultBitmap;
	}

	/**
	 * 按JPEG质量逐步压缩，直到数据不超过maxSize KB
	 * 
	 * @param bitmap
	 * @param maxSize
	 * @return
	 */
	public static Bitmap compressBitmapToSize(Bitmap bitmap, int maxSize) {
		// Quality starts at 80 and falls by 10. Size is checked in whole KB, so up to
		// maxSize*1024+1023 bytes pass. If quality 0 is still too large, that result is kept.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int quality = 80;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
		// With maxSize 100, an encoding of 150 KB at quality 80 followed by 95 KB at 70 stops at
		// 70.
		while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
			baos.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩options%，把压缩后的数据存放到baos中
		}
		// Returns a new bitmap decoded from the final JPEG bytes, or null when compress wrote
		// nothing. The input bitmap is not recycled.
		byte[] bytes = baos.toByteArray();
		Bitmap b = null;
		if (bytes.length != 0) {
			b = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		}
		return b;

	}

	/**
	 * scaleWidth and scaleHeight act as target pixel sizes: 400x200 with 200 and 100 gives factors
	 * of 0.5 and 0.5. scaleWidth == 0 keeps the size, and the result goes through
	 * compressBitmapToSize with a 100 KB limit.
	 */
	public static Bitmap scaleBitmapByRatio(Bitmap bitmap, double scaleWidth,
			double scaleHeight) {
		float width = bitmap.getWidth();
		float height = bitmap.getHeight();
		float newWidth = 0.0f;
		float newHeight = 0.0f;
		if (scaleWidth == 0) {
			newWidth = width;
			newHeight = height;
		} else {
			newWidth = (float) scaleWidth;
			newHeight = (float) scaleHeight;
		}
		float modelWidth = newWidth / width;
		float modelHeight = newHeight / height;

		Matrix matrix = new Matrix();
		matrix.postScale(modelWidth, modelHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) width,
				(int) height, matrix, true);
		Bitmap result = compressBitmapToSize(newBitmap, 100);
		return result;
	}
}
