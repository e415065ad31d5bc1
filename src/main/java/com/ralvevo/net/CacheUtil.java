/*
 * Loads images through an on-disk cache on external storage: a cached file is decoded directly,
 * and otherwise downloadToFile fetches it and decoding is retried. When storage is not mounted,
 * the image is decoded straight from the network with no caching. The shared downloadEnabled flag
 * lets a running download be cancelled between chunks. The remaining helpers cover UI prompts
 * (vibration, call dialog, no-network alert), connectivity and GPS checks, string splitting and
 * recursive directory deletion.
 */
package com.ralvevo.net;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;

import com.paichacha.R;
import com.pc.util.StringUtil;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public final class CacheUtil {

    /**
     * Downloads read this flag before starting and after every 1 KB chunk. Clearing it cancels the
     * current and later downloads until it is set again.
     */
    public static boolean downloadEnabled = true;

    public static String separator = "%;%";

    /**
     * 得到缓存
     * 
     * @param url
     * @return
     * @throws IOException
     */
    public static Drawable loadDrawable(String url, int inSampleSize)
            throws IOException {
        // inSampleSize is passed to BitmapFactory unchanged: 2 halves each side and gives a
        // quarter of the pixels, and 1 or less decodes at full size.
        String baseDir = Environment.getExternalStorageDirectory() + "/qrtag/cache";
        String state = Environment.getExternalStorageState();
        Drawable drawable = null;
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(baseDir);
            if (!file.exists()) { // 目录不存在 则创建目录
                file.mkdirs();
            }

            // The cache file name comes only from the URL, so the same URL always hits the same
            // file.
            String filename = CacheKeyUtils.cacheKey(url);
            File newImageFile = new File(baseDir + "/" + filename);
            if (newImageFile.exists()) {
                FileInputStream inputStream = new FileInputStream(newImageFile);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = inSampleSize;
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();
                // A file that exists but does not decode yields null; it is not downloaded again.
                if (bitmap == null) {
                    drawable = null;
                } else {
                    drawable = new BitmapDrawable(bitmap);
                }
            } else {
                drawable = downloadToFile(url, newImageFile, inSampleSize);
            }
        } else {
            // Without mounted storage nothing is cached, and every call downloads the image again.
            InputStream stream = new URL(url).openStream();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            stream.close();
            drawable = new BitmapDrawable(bitmap);
        }
        return drawable;
    }

    /**
     * The method is static synchronized, so downloads from all threads run one at a time on the
     * class lock.
     */
    private synchronized static Drawable downloadToFile(String url, File newImageFile,
            int inSampleSize) {
        Drawable drawable;
        if (!downloadEnabled) {
            Log.d("url:", url + "is unLoad");
            drawable = null;
        } else {
            Log.d("connecting:", url + "is connecting");
            try {
                // Everything from the first ';' onward is cut off before connecting; "a.jpg;x" is
                // fetched as "a.jpg".
                if (!StringUtil.isEmpty(url) && url.contains(";")) {
                    url = url.substring(0, url.indexOf(";"));
                }
                InputStream content = new URL(url).openStream();
                DataInputStream dis = new DataInputStream(content);
                FileOutputStream out = new FileOutputStream(newImageFile);
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = dis.read(buffer);
                    if (count == -1) {
                        break;
                    }
                    // When cancelled mid-transfer, the partial file is deleted so a truncated
                    // image is never left behind to be decoded as a cache hit.
                    if (!downloadEnabled) {
                        Log.d("url:", url + "is unLoad");
                        dis.close();
                        out.close();
                        newImageFile.delete();
                        return null;
                    }
                    out.write(buffer, 0, count);
                }
                dis.close();
                out.close();
                Log.d("connecting:", url + "is done");
                // Decoding goes back through loadDrawable with the possibly trimmed URL, which
                // then takes the cached-file branch if that key's file exists.
                drawable = loadDrawable(url, inSampleSize);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Any failure deletes the partial file and returns null, so the next call tries
                // the download again.
                newImageFile.delete();
                drawable = null;
            } catch (IOException e) {
                e.printStackTrace();
                newImageFile.delete();
                drawable = null;
            }
        }
        return drawable;
    }

    /**
     * 震动1秒钟
     * 
     * @param activity
     */
    public static void vibrate(Activity activity) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, so the device vibrates for one second.
        vibrator.vibrate(1000);
    }

    public static void showCallDialog(Context context, final String phone) {
        // Confirming hands the number and context to CallClickListener; cancelling just closes the
        // dialog.
        new AlertDialog.Builder(context)
                .setTitle(R.string.call_phone)
                .setMessage(
                        context.getResources().getString(
                                R.string.is_call_phone) + "电话" + phone)
                .setPositiveButton(R.string.exit_confirm,
                        new CallClickListener(phone, context))
                .setNegativeButton(R.string.exit_cancel, null).show();
    }

    /**
     * 判断网络 如果没有网络 则弹出提示
     * 
     * @param context
     * @return 是否有网络
     */
    public static boolean checkNetworkOrAlert(Context context) {

        // The alert is shown as a side effect, so this must be called on the UI thread with a
        // context that can show dialogs.
        if (!isNetworkAvailable(context)) {
            new AlertDialog.Builder(context)
                    .setMessage(R.string.no_netword)
                    .setNegativeButton(
                            context.getResources().getString(
                                    R.string.exit_confirm), null).show();
            return false;
        } else {
            return true;
        }
    }

    /**
     * 以|为分隔符 分割字符串为数组
     * 
     * @param st
     * @return
     */
    public static String[] splitPipe(String st) {
        String strs[];
        if (st == null)
            strs = null;
        else
            strs = st.split("\\|");
        return strs;
    }

    /**
     * Parses "a=1&b=2" into {a=1, b=2} without URL-decoding. Pieces such as "c" or "d=1=2" are
     * skipped, a repeated key keeps its last value, and a null query throws NullPointerException.
     */
    public static HashMap parseQuery(String query) {
        HashMap map = new HashMap();
        int i = 0;
        String subs[] = query.split("&");
        String sub[];
        while (i < subs.length) {
            sub = subs[i].split("=");
            if (sub.length == 2)
                map.put(sub[0], sub[1]);
            i++;
        }
        return map;
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * 网络判断
     * 
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // A network counts only when it is both available and connected.
        if ((cm == null) || (networkInfo == null) || (!networkInfo.isAvailable())
                || (!networkInfo.isConnected())) {
            return false;
        }
        return true;
    }

    /**
     * 删除目录
     * 
     * @param szdir
     */
    public static boolean deleteDirectory(String szdir) {
        boolean bret = false;
        String path = szdir;
        // A trailing separator is added, so "dir" and "dir/" name the same directory.
        if (!path.endsWith(File.separator)) {
            path = path + File.separator;
        }
        File filedir = new File(path);
        // A missing path or a plain file returns false and nothing is deleted.
        if (filedir.exists()) {
            if (!filedir.isDirectory()) {
                return bret;
            }
        } else {
            return bret;
        }
        File[] files = filedir.listFiles();
        // 空目录也可删除
        bret = true;
        // Files are deleted first, and subdirectories are handled by recursion. The first failed
        // step returns false at once, leaving the rest in place.
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                String path1 = files[i].getAbsolutePath();
                File tempFile = new File(path1);
                if (tempFile.isFile() && tempFile.exists()) {
                    tempFile.delete();
                    bret = true;
                } else {
                    bret = false;
                }
                if (!bret) {
                    return bret;
                }
            } else {
                bret = deleteDirectory(files[i].getAbsolutePath());
                if (!bret) {
                    return bret;
                }
            }
        }
        if (bret) {
            // The result is true only if the directory itself was finally removed.
            if (filedir.delete()) {
                bret = true;
            } else {
                bret = false;
            }
        }
        return bret;
    }

}
