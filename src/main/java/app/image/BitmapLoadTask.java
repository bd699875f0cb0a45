/*
 * Loads a bitmap for an ImageView off the main thread, checking a process-wide LruCache first.
 * loadImage serves a cache hit at once. On a miss it stores the view, url, context and callback on
 * the task and runs it: doInBackground fetches through BitmapLoader.getBitmap, and onPostExecute
 * shows the result, caches it and clears the stored references.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.util.concurrent.RejectedExecutionException;

import android.util.LruCache;

public class BitmapLoadTask extends AsyncTask<String, Void, Bitmap> {

    public interface OnImageLoadedListener{
        void onImageLoaded(ImageView view);
    }
    public Context context;
    public String url;

    public OnImageLoadedListener callback;

    public ImageView imageView;

    public static LruCache memoryCache = null;

    /**
     * Cache sizes are in kilobytes, so sizeOf must also return kilobytes for the limit to hold.
     */
    public static final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024);
    // the memory cache uses an eighth of the available memory
    public static final int cacheSizeKb = maxMemoryKb / 8;

    /**
     * Creates the cache on first call without synchronization. Each entry is sized as row bytes
     * times height divided by 1024: a 100x100 bitmap with 400-byte rows counts as 40000/1024 = 39
     * KB.
     */
    public static LruCache getMemoryCache(){
        if (memoryCache == null) {
            memoryCache = new LruCache(cacheSizeKb) {
                public int sizeOfBitmap(String key, Bitmap bitmap) {
                    return bitmap.getRowBytes() * bitmap.getHeight() / 1024;
                }

                @Override
                public int sizeOf(Object key, Object value) {
                    return sizeOfBitmap((String) key, (Bitmap) value);
                }
            };
        }
        return memoryCache;
    }

    @Override
    public Bitmap doInBackground(String... strings) {

        return loadBitmap(strings);
    }

    public Bitmap loadBitmap(String... params){
        return BitmapLoader.getBitmap(params[0], context);
    }

    public void loadImage(String url, ImageView imgView, Context context, OnImageLoadedListener callback){

        Bitmap bitmap = (Bitmap) getMemoryCache().get(url);
        if (bitmap != null) {
            imgView.setImageBitmap(bitmap);
            if (callback != null) callback.onImageLoaded(imgView);
        } else {
            this.context = context;
            this.imageView = imgView;
            this.url = url;
            this.callback = callback;
            try {
                // An AsyncTask instance can be executed only once. If the executor rejects the
                // task, the exception is swallowed and neither the view nor the callback is
                // updated.
                execute(url);
            }catch (RejectedExecutionException ignored){
                ;
            }
        }
    }

    public void deliverBitmap(Bitmap bitmap){
        super.onPostExecute(bitmap);
        if (imageView != null) imageView.setImageBitmap(bitmap);
        // Only a non-null bitmap is cached, but the view is still set to a null bitmap on failure.
        if (bitmap != null && url != null) getMemoryCache().put(url, bitmap);
        // The callback fires even when loading failed.
        if (callback != null) callback.onImageLoaded(imageView);
        imageView = null;
        context = null;
        callback = null;
        url = null;
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        deliverBitmap(bitmap);
    }
}
