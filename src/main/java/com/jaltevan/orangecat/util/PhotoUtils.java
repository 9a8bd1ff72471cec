/*
 * Static bitmap helpers. They compress by sample size and JPEG quality, download an image over
 * HTTP, scale to a given size, stack two images vertically, and save to external storage. comp
 * downsamples and then hands off to compressImage; each newBitmap variant relies on
 * getNewSizeBitmap for scaling.
 */
package com.jaltevan.orangecat.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 图片处理
 */
public class PhotoUtils {

    /**
     * 按采样率与质量压缩bitmap
     */
    public static Bitmap comp(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //将bitmap放入baos中
        byte[] bytes = baos.toByteArray();

        // Over 1024 KB at quality 100, the image is re-encoded at quality 50 before the sampling
        // step.
        if (bytes.length / 1024 > 1024) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());

        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        // The first decode only fills outWidth and outHeight, without allocating pixels.
        newOpts.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //这里设置高度为800f
        float hh = 800f;
        //这里设置宽度为480f
        float ww = 480f;
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;
        // For example, 1080x1920 is taller than 800, so be = (int)(1920 / 800) = 2. A square image
        // matches neither branch and keeps be = 1.
        if (w > h && w > ww) {
            be = (int) (newOpts.outWidth / ww);
        } else if (w < h && h > hh) {
            be = (int) (newOpts.outHeight / hh);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be; //设置采样率

        Bitmap loadedBitmap = null;
        // A fresh stream is built because the bounds-only decode already consumed isBm.
        loadedBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, newOpts);
        return compressImage(loadedBitmap);
    }

    /**
     * 质量压缩
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos); //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        int maxSize = 100;
        // The first pass encodes again at quality 100; after that each pass drops 10 points, until
        // the output is 100 KB or less or quality 0 has been tried.
        while (baos.toByteArray().length / 1024 > maxSize && options >= 0) { //循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset(); //重置baos即清空baos
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;//每次都减少10
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); //把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmaps = BitmapFactory.decodeStream(isBm, null, null);
        return bitmaps;
    }


    /**
     * 通过图片路径，得到一个bitmap对象
     *
     * @param uri 图片的网络地址
     */
    public static Bitmap getBitMap(String uri) {
        URL myFileUrl = null;
        Bitmap bitmap = null;
        try {
            // A malformed URL returns null before any connection is opened.
            myFileUrl = new URL(uri);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
            return null;
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
            // Connecting may wait 5 s and each read 8 s. An IOException leaves bitmap null, so
            // callers must handle null.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(8000);
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 设置一个bitmap的大小
     *
     * @param bitmap    原图的bitmap
     * @param newWidth  新图的宽
     * @param newHeight 新图的高
     */
    public static Bitmap getNewSizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // 获得图片的宽高.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // 计算缩放比例.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 取得想要缩放的matrix参数.
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片.
        Bitmap newbm = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newbm;
    }


    /**
     * 将两个Bitmap的图片保存在一起
     *
     * @param bm1_width 拼接后图片的宽
     * @param bitmap1   上方的图
     * @param bitmap2   下方的图
     */
    public static Bitmap newBitmap(int bm1_width, Bitmap bitmap1, Bitmap bitmap2) {
        if (bm1_width <= 0) {
            return null;
        }

        //将bitmap1和bitmap2按比例缩放
        int bm1Height = bitmap1.getHeight() * bm1_width / bitmap1.getWidth();
        int bm2Height = bitmap2.getHeight() * bm1_width / bitmap2.getWidth();

        // ARGB_8888 uses 4 bytes per pixel, so the canvas needs width * total height * 4 bytes.
        Bitmap bitmapnew = Bitmap.createBitmap(bm1_width, bm1Height + bm2Height, Bitmap.Config.ARGB_8888);
        bitmap1 = getNewSizeBitmap(bitmap1, bm1_width, bm1Height);
        bitmap2 = getNewSizeBitmap(bitmap2, bm1_width, bm2Height);
        Canvas canvas = new Canvas(bitmapnew);
        canvas.drawBitmap(bitmap1, 0, 0, null);
        // The second image is drawn directly below the first, starting at the first image's scaled
        // height.
        canvas.drawBitmap(bitmap2, 0, bm1Height, null);
        return bitmapnew;
    }


    /**
     * 保存图片到图库或手机内存
     */
    public static boolean saveBitmap(Context context, Bitmap bm) {
        //指定我们想要存储文件的地址
        String TargetPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        File folder = new File(TargetPath);
        //如果指定文件夹不存在，则创建该文件夹
        if (!folder.exists()) {
            folder.mkdir();
        }
        // A millisecond timestamp names each file, so repeated saves do not overwrite one another.
        String fileName = System.currentTimeMillis() + ".jpg";

        File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean success = bm.compress(Bitmap.CompressFormat.JPEG, 100, out);

            out.flush();
            out.close();
            // 发送广播通知更新图库，这样系统图库可以找到这张图片
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent before success is checked, so it goes out whatever
            // compress returned.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            if (success) {
                Log.e("success----000", String.valueOf(success));
                return true;
            } else {
                Log.e("success=======", String.valueOf(success));
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }


    /**
     * 将两张图拼接在一起
     */
    public static Bitmap newBitmap(Bitmap bitmapa, Bitmap bitmapb) {
        //目标宽度
        int bitmapw = bitmapa.getWidth();
        Bitmap bitmapnew;
        // Only bitmapb is rescaled, to bitmapa's width. For example, a 1000x500 b under a 500-wide
        // a becomes 500x250.
        if (bitmapb.getWidth() != bitmapw) {
            //计算B文件的新高度
            int bh2 = bitmapb.getHeight() * bitmapw / bitmapb.getWidth();
            bitmapnew = Bitmap.createBitmap(bitmapw, bitmapa.getHeight() + bh2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapnew);
            bitmapb = getNewSizeBitmap(bitmapb, bitmapa.getWidth(), bh2);
            canvas.drawBitmap(bitmapa, 0, 0, null);
            canvas.drawBitmap(bitmapb, 0, bitmapa.getHeight(), null);
        } else {
            bitmapnew = Bitmap.createBitmap(bitmapw, bitmapa.getHeight() + bitmapb.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmapnew);
            canvas.drawBitmap(bitmapa, 0, 0, null);
            canvas.drawBitmap(bitmapb, 0, bitmapa.getHeight(), null);
        }
        return bitmapnew;
    }


}
