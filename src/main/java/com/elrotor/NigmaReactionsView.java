/*
 * Runs a chemistry search for the "question" extra in a WebView and captures the resulting page.
 * When a page whose URL starts with searchUrlPrefix finishes loading, JavaScript pulls the
 * document's full markup. The result is JSON-decoded and passed through AnswerBridge, which starts
 * a new AnswerFetchTask with the question and that HTML. The activity registers with
 * EventDispatcher only between onStart and onStop.
 */
package com.elrotor;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elrotor.tasks.AnswerFetchTask;
import com.elrotor.utils.EventDispatcher;
import com.elrotor.utils.TrackingEvents;

import org.json.JSONArray;
import org.json.JSONException;

import java.net.URLEncoder;

public class NigmaReactionsView extends Activity {
	
	/**
	 * Any finished page whose URL starts with this prefix counts as a results page; the encoded
	 * question is appended after it.
	 */
	static String searchUrlPrefix = "http://pda.nigma.ru/?fs=and.chem&s=";

    /**
     * Keeps the question so that each captured page is sent together with it to a fresh
     * AnswerFetchTask.
     */
    class AnswerBridge {
        private String question;

        public AnswerBridge(String q) {
            question = q;
        }

        public void startFetch(String html) {
            AnswerFetchTask fetchTask = new AnswerFetchTask();
            fetchTask.execute(question, html);
        }

        @JavascriptInterface
        public void answerDidLoad(String html) {
            startFetch(html);
        }
    }

    /**
     * evaluateJavascript reports its result as a JSON literal, for example a quoted, escaped
     * string or the word null. Wrapping the value in brackets lets JSONArray parse that lone
     * literal, so a quoted string comes back unquoted, null comes back as null, and unparseable
     * input also yields null.
     */
    private static String decodeScriptResult(String value) {
        if (value == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray("[" + value + "]");
            return array.isNull(0) ? null : array.getString(0);
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    @JavascriptInterface
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view_activity);
        Bundle bundle = getIntent().getExtras();
        
        String question = (String)bundle.get("question");
        final WebView webview = (WebView)findViewById(R.id.web_view);
        final AnswerBridge bridge = new AnswerBridge(question);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (url.startsWith(searchUrlPrefix)) { // search results page: hand its HTML to the bridge
                    // The script rebuilds the outer html tags around innerHTML so the task
                    // receives a whole document.
                    view.evaluateJavascript("'<html>'+" +
                            "document.getElementsByTagName('html')[0].innerHTML+'</html>'",
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String value) {
                                    String html = decodeScriptResult(value);
                                    if (html != null) {
                                        bridge.answerDidLoad(html);
                                    }
                                }
                            });
                }
            }
        });
        // With no question extra nothing is loaded and the view stays empty.
        if (question != null) {
            webview.loadUrl(searchUrlPrefix + URLEncoder.encode(question));
        }
	}

    @Override
    public void onStart() {
        super.onStart();
        EventDispatcher.getInstance().register(this);
        EventDispatcher.getTracker().trackScreen(TrackingEvents.ScreenName.NigmaSearch, this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventDispatcher.getInstance().unregister(this);
    }
}
