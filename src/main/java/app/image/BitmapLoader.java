/*
 * Fetches bitmaps for a url in two levels: getBitmap first decodes a copy from the app's private
 * files, and only on a miss downloads over a URLConnection and writes the decoded bitmap back as
 * PNG. File names are the url with each slash replaced by an underscore, so loading and saving
 * must use the same mapping. Failures yield null and are logged or reported to Sentry rather than
 * thrown.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AndroidRuntimeException;

import io.sentry.Sentry;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public abstract class BitmapLoader {

    /**
     * Get bitmap from url.
     * First try file cache.
     * @param url       bitmap url
     * @return          Bitmap or null
     */
    public static Bitmap getBitmap(String url, Context context) {

        Bitmap bitmap = loadFromFile(url, context);
        if (bitmap == null) {
            bitmap = downloadBitmap(url);
            if (bitmap != null) saveToFile(url, bitmap, context);
        }
        return bitmap;
    }

    public static Bitmap downloadBitmap(String url){
        // A null url returns before any breadcrumb or log is written.
        if (url == null) return null;
        Sentry.addBreadcrumb("Loading image from url " + url);
        Logger.getLogger(BitmapLoader.class.getName()).log(Level.INFO, "download image " + url);
        URL aURL;
        try {
            aURL = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }
        try {
            URLConnection conn = aURL.openConnection();
            conn.setDoInput(true);
            conn.connect();
            try (InputStream is = conn.getInputStream()) {
                // decodeStream returns null for data it cannot decode, which getBitmap treats as a
                // failure and so skips saving. A decode error of type AndroidRuntimeException also
                // yields null.
                return BitmapFactory.decodeStream(is);
            } catch (final AndroidRuntimeException ignore) {
                return null;
            }
        } catch (final IOException e) {
            Sentry.captureException(e);
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap loadFromFile(String url, Context context){
        if (context == null || url == null) return null;

        Logger.getLogger(BitmapLoader.class.getName()).log(Level.INFO, "load image from file " + url);
        // A missing file raises FileNotFoundException, an IOException, so a cache miss returns
        // null here. For example, the url a/b.png maps to the file a_b.png.
        try (FileInputStream fis = context.openFileInput(url.replace("/", "_"))) {
            return BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            return null;
        }
    }

    public static void saveToFile(String url, Bitmap bitmap, Context context){
        if (context == null || bitmap == null || url == null) return;

        Sentry.addBreadcrumb("Saving image");
        Logger.getLogger(BitmapLoader.class.getName()).log(Level.INFO, "save image to file " + url);

        try {
            FileOutputStream fos = context.openFileOutput(url.replace("/", "_"), Context.MODE_PRIVATE);
            // PNG is lossless, so compress ignores the quality value 60.
            bitmap.compress(Bitmap.CompressFormat.PNG, 60, fos);
            fos.close();
        } catch (IOException e) {
            Sentry.captureException(e);
        }
    }


}
