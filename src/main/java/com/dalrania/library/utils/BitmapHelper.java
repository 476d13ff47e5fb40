/*
 * Turns image files into downscaled bitmaps, then into either a Base64 PNG string or a PNG file
 * under the external cache directory. Both entry points first read only the image bounds and pick
 * a sample size with calculateInSampleSize for a 480 by 800 target. They then decode, shrink
 * through imageZoom toward about 150 KB of PNG, and recycle the bitmap once its output is taken.
 * The other methods are matrix-based scale and rotate helpers that each return a bitmap built by
 * createBitmap with filtering on.
 */
package com.dalrania.library.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class BitmapHelper {

    /**
     * Returns null after a toast when external storage or the network is missing, and null when
     * the file cannot be decoded; otherwise returns the Base64 text of the PNG bytes, also saving
     * a copy when path is non-empty.
     */
    public static String Bitmap2String(final Activity activity,
                                       String newFilePath, String path) {
        // 从指定路径下读取图片，压缩后转成Base64字符串

        String encodedString = null;
        if (!CommonUtils.isExitsSdcard()) {
            // The toast is posted through runOnUiThread so the method can be called from a worker
            // thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "未找到SDCard", 0).show();
                }
            });
            return null;
        }
        if (!CommonUtils.isNetWorkConnected(activity)) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "网络无响应", 0).show();
                }
            });
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, this decode fills only outWidth and outHeight in opts and
        // returns no pixels; the real decode follows with the adjusted options.
        Bitmap photoBmp = BitmapFactory.decodeFile(newFilePath, opts);


        // decodeFile来加载图片时的压缩率合理部分
        photoBmp = BitmapFactory
                .decodeFile(newFilePath, calculateInSampleSize(opts, 480, 800));

        if (photoBmp == null) {
            return null;
        }
        photoBmp = imageZoom(photoBmp, 150.0);
        if (!TextUtils.isEmpty(path)) {
            // 外置存储路径下的缓存目录
            String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
            String dirName = sdcard + "/chehu/cache";

            // path is appended to the directory with no separator added, then ".png".
            FileUtils.bitmapToFile(photoBmp, dirName + path + ".png");

            System.out.println("save pic:" + dirName + path);
        }
        // 将bitmap转byte数组，然后在将数组转成string
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        photoBmp.compress(Bitmap.CompressFormat.PNG, 100, baos);

        byte[] bytes;
        // The bytes are taken before doRecycledIfNot, since a recycled bitmap can no longer be
        // compressed.
        bytes = baos.toByteArray();
        encodedString = Base64.encodeToString(bytes, Base64.DEFAULT);
        doRecycledIfNot(photoBmp);

        FileUtils.closeIO(baos);
        return encodedString;
    }

    /**
     * Picks the smaller rounded ratio of source to requested size and writes it into options,
     * clearing inJustDecodeBounds so the same object can go straight to the full decode. For a
     * 2000 by 3000 image with 480 by 800 requested, heightRatio is round(3.75)=4 and widthRatio is
     * round(4.17)=4, so inSampleSize is 4; images within both limits keep 1.
     */
    public static BitmapFactory.Options calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round((float) height / (float) reqHeight);
            int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;
        return options;
    }

    /**
     * Same decode and shrink as Bitmap2String but without the network check; writes the PNG to the
     * cache directory and returns its full path, or null when storage is missing or decoding
     * fails.
     */
    public static String Bitmap2NewFile(final Activity activity,
                                        String newFilePath, String path) {


        if (!CommonUtils.isExitsSdcard()) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "未找到SDCard", 0).show();
                }
            });
            return null;

        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        Bitmap photoBmp = BitmapFactory.decodeFile(newFilePath, opts);

        photoBmp = BitmapFactory
                .decodeFile(newFilePath, calculateInSampleSize(opts, 480, 800));

        if (photoBmp == null) {
            return null;
        }
        photoBmp = imageZoom(photoBmp, 150.0);
        String sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        // 外置存储路径下的缓存目录
        String dirName = sdcard + "/chehu/cache/";
        String newName = dirName + path + ".png";
        FileUtils.bitmapToFile(photoBmp, newName);

        doRecycledIfNot(photoBmp);
        return newName;
    }


    /**
     * Measures the bitmap by compressing it to PNG in memory; if that exceeds maxSize kilobytes it
     * divides both sides by the square root of the ratio, so the pixel count falls by the ratio
     * itself. A 600 KB result with maxSize 150 gives ratio 4 and factor 2, halving width and
     * height.
     */
    public static Bitmap imageZoom(Bitmap bitMap, double maxSize) {
        // 将bitmap放至数组中，意在bitmap的大小（与实际读取的原文件要大）
        ByteArrayOutputStream baos;
        baos = new ByteArrayOutputStream();
        /**
         * public boolean compress(Bitmap.CompressFormat format, int quality,
         * OutputStream stream)
         * Specify the compression format you want (The available CompressFormats are
         * PNG, JPG or
         * WEBP) and the quality(values range from 0 -100). It also needs the stream to
         * which the
         * compressed image is written to.
         */
        bitMap.compress(Bitmap.CompressFormat.PNG, 60, baos);

        // 将字节换成KB
        double mid = baos.toByteArray().length / 1024;
        // mid came from integer division before the conversion to double, so sizes are whole
        // kilobytes rounded down and anything under 1024 bytes counts as 0.
        double ratio = mid / maxSize;

        // 判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (ratio > 1.0) {
            // 获取bitmap大小 是允许最大大小的多少倍
            // 开始压缩此处用到平方根 将宽带和高度压缩掉对应的平方根倍 （1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            double factor = Math.sqrt(ratio);

            double w = bitMap.getWidth() / factor;
            double h = bitMap.getHeight() / factor;

            // 设置宽度和高度
            bitMap = scaleWithWH(bitMap, w, h);

        }
        return bitMap;
    }

    /**
     * 指定宽度和高度 进行缩放
     */
    public static Bitmap scaleWithWH(Bitmap bitMap, double w, double h) {
        // Zero target sizes or a null bitmap return the input unchanged, which also avoids a scale
        // of 0.
        if (w == 0 || h == 0 || bitMap == null) {
            return bitMap;
        } else {
            int width = bitMap.getWidth();
            int height = bitMap.getHeight();
            // 记录压缩时候的 缩放比例
            Matrix matrix = new Matrix();
            // Each factor is target over current size, so the result comes out about w by h
            // pixels.
            float sx = (float) (w / width);
            float sy = (float) (h / height);

            matrix.postScale(sx, sy);
            // 压缩后得到的bitmap 含压缩后bitmap的大小
            bitMap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
            return bitMap;
        }
    }

    /**
     * 缩放图像 根据matrix进行缩放 sx,sy
     */
    public static Bitmap scaleWithMatrix(Bitmap bitMap, Matrix matrix) {
        // 获取压缩后得到的bitmap
        return Bitmap.createBitmap(bitMap, 0, 0, bitMap.getWidth(),
                bitMap.getHeight(), matrix, true);
    }

    /**
     * 缩放图像 根据缩放比例sx,sy进行缩放
     *
     * @param xRatio X方向缩放的比例 sx
     * @param yRatio Y方向缩放的比例 sy
     */
    public static Bitmap scaleWithXY(Bitmap bitMap, float xRatio, float yRatio) {
        // A factor below 1 shrinks that axis and one above 1 enlarges it.
        Matrix matrix = new Matrix();
        matrix.postScale(xRatio, yRatio);
        return scaleWithMatrix(bitMap, matrix);
    }

    /**
     * 图片等比例缩放（根据XY方向缩放比例一致来控制）
     *
     * @param ratio  缩放比例
     */
    public static Bitmap scaleWithXY(Bitmap bitMap, float ratio) {
        return scaleWithXY(bitMap, ratio, ratio);
    }

    /**
     * 旋转操作
     *
     * @param roArg 旋转角度
     */
    public static Bitmap rotate(int roArg, Bitmap originalImage) {
        // 构造传递进去的参数 参数为0-360 其中90为顺时针旋转90度
        Matrix matrix = new Matrix();
        // Rotation is in degrees; createBitmap sizes the output to fit the rotated bounds, so a 90
        // degree turn swaps width and height.
        matrix.postRotate(roArg);
        // 旋转操作
        originalImage = Bitmap.createBitmap(originalImage, 0, 0,
                originalImage.getWidth(), originalImage.getHeight(), matrix,
                true);
        return originalImage;
    }

    public static void doRecycledIfNot(Bitmap originalImage) {
        // Checking isRecycled first makes repeated calls harmless; a null bitmap throws
        // NullPointerException.
        if (!originalImage.isRecycled()) {
            originalImage.recycle();
        }
    }
}
