/*
 * Downloads a URL on an AsyncTask background thread, parses the text as a JSONObject and passes
 * the result to a callback. load builds a JsonTask through the factory, and the task calls its
 * UrlDownloader's download method directly inside doInBackground, then runs the JsonParser.
 * Failures are printed and become null, so the callback receives either a JSONObject or null.
 */
package analytics;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.Charset;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonLoader {
    public interface ResultCallback {
        void onResult(Object obj);
    }

    /**
     * Asynchronous: the callback later receives a JSONObject, or null if the download or parse
     * failed. The URL is held by the downloader, so execute takes no argument.
     */
    public static void load(String url, ResultCallback callback) {
        // The factory always pairs the task with a JsonParser.
        JsonTask task = JsonTaskFactory.create(url);
        task.callback = callback;
        task.execute();
    }

    public static class JsonTask extends AsyncTask<String, Integer, Object> {
        public ResultCallback callback;
        public UrlDownloader downloader;
        public Parser parser;

        public JsonTask(String url, Parser parser) {
            this.downloader = new UrlDownloader(url);
            this.parser = parser;
        }

        /**
         * A failed download returns null before parsing; a parse failure also yields null from the
         * parser.
         */
        public Object loadJson(String... args) {
            String jsonString = this.downloader.download(args);
            if (jsonString == null) {
                return null;
            }

            return this.parser.parse(jsonString);
        }

        @Override
        public Object doInBackground(String... args) {
            return loadJson(args);
        }

        /**
         * Runs on the main thread, so the callback does too; a null callback is skipped.
         */
        @Override
        public void onPostExecute(Object obj) {
            super.onPostExecute(obj);

            if (this.callback != null) {
                this.callback.onResult(obj);
            }
        }
    }

    public static class UrlDownloader extends AsyncTask<String, Integer, String> {
        public ResultCallback callback;
        public String url;

        public UrlDownloader(String url) {
            this.url = url;
        }

        /**
         * Reads the whole body as UTF-8. Both streams are closed by try-with-resources, and any
         * IOException, such as a network failure, returns null.
         */
        public String download(String... args) {
            try (InputStream is = new URL(this.url).openStream();
                 BufferedReader bufferedReader =
                        new BufferedReader(new InputStreamReader(is, Charset.forName("UTF-8")))) {
                return readAll(bufferedReader);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        public void deliverResult(String result) {
            super.onPostExecute(result);

            if (this.callback != null) {
                this.callback.onResult(result);
            }
        }

        /**
         * Appends one char at a time until read returns -1, which marks the end of the stream.
         */
        public final String readAll(Reader reader) throws IOException {
            String buffer = "";
            while (true) {
                int intValue = reader.read();
                if (intValue == -1) {
                    break;
                }
                buffer = buffer + (char) intValue;
            }

            return buffer;
        }

        @Override
        public String doInBackground(String... args) {
            return download(args);
        }

        @Override
        public void onPostExecute(String result) {
            deliverResult(result);
        }
    }

    public interface Parser {
        Object parse(String json);
    }

    public static class JsonParser implements Parser {
        public JsonParser() {
        }

        @Override
        public JSONObject parse(String json) {
            try {
                return new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    public static abstract class JsonTaskFactory {
        public static JsonTask create(String url) {
            return new JsonTask(url, new JsonParser());
        }
    }
}
