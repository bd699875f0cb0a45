/*
 * Shows the list of chemistry reference tables and wires up its buttons. Three buttons open table
 * screens, one opens a partner promo page, and four share the app through the system chooser or
 * web share pages. onCreate inflates the layout and localizes the fixed labels through
 * StringUtils.localize. It builds the molecular weight label from a JSON raw resource keyed by
 * language code and hands that label to MolecularWeightActivity as the labelActivity extra. Clicks
 * and screen views go to the analytics object inherited from BaseActivity, and onStart/onStop pair
 * the activity start and stop reports.
 */
package com.elrotor;

import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.elrotor.common.activity.BaseActivity;
import com.elrotor.common.ads.AdAvailability;
import com.elrotor.util.ScreenRegistry;
import com.elrotor.util.StringUtils;
import com.crashlytics.android.Crashlytics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class TablesActivity extends BaseActivity {
    /**
     * Replaces a button's layout text with its StringUtils.localize result; a null button or null
     * text leaves the view untouched.
     */
    private void translateButtonText(Button button) {
        if (button == null) {
            return;
        }

        CharSequence charSequence = button.getText();

        if (charSequence == null) {
            return;
        }

        charSequence = StringUtils.localize(charSequence.toString());

        button.setText(charSequence);
    }

    private void setupAnalytics() {
        // Records one TablesList screen view each time the activity is created.
        analytics.tracker().trackScreen(ScreenRegistry.ScreenId.TablesList, this);
        Intent openIntent = getIntent();
        String openAction = openIntent.getAction();
        Uri openData = openIntent.getData();
    }

    /**
     * Reads the raw JSON resource, an object whose keys are language codes, each mapping to an
     * object that holds the title under molecular_weight_of_organic_substances. Throws
     * JSONException when neither the device language nor "en" has an entry, or when the chosen
     * entry lacks the title key.
     */
    public String loadMolecularWeightTitle() throws JSONException {
        Resources resources = getResources();
        JSONObject localizations = null;

        try {
            // A read or parse failure is only printed here, so localizations keeps its initial
            // null.
            InputStream inputStream = resources.openRawResource(R.raw.molecular_weight_of_organic_substances_table_header_localization);
            String localizationString = StringUtils.readStream(inputStream);
            localizations = new JSONObject(localizationString);
        } catch (JSONException exception) {
            exception.printStackTrace();
        } catch (IOException exception) {
            exception.printStackTrace();
        }

        JSONObject languageScoper = null;

        // Falls back to English when the device language has no entry
        try {
            // getLanguage gives a lowercase code such as "ru"; if the device is set to "fr" and
            // the JSON has no "fr" key, getJSONObject throws and the "en" entry is used instead.
            languageScoper = localizations.getJSONObject(Locale.getDefault().getLanguage());
        } catch (JSONException exception) {
            languageScoper = localizations.getJSONObject("en");
        }

        String molecularWeightTitle = languageScoper.getString("molecular_weight_of_organic_substances");

        return molecularWeightTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tables);

        Button electronegativityButton = (Button) findViewById(R.id.button_electronegtivity_of_element);
        Button molecularWeightButton = (Button) findViewById(R.id.button_molecular_weight_of_organic_substances);
        Button reactivityButton = (Button) findViewById(R.id.button_reactivity_series);
        Button advertisementButton = (Button) findViewById(R.id.button_advertisement);
		
		ImageButton shareButton = (ImageButton) findViewById(R.id.share_button);
		ImageButton facebookButton = (ImageButton) findViewById(R.id.facebook_button);
		ImageButton twitterButton = (ImageButton) findViewById(R.id.twitter_button);
		ImageButton vkButton = (ImageButton) findViewById(R.id.vk_button);

        LinearLayout tablesList = (LinearLayout) findViewById(R.id.tables_list);

        // Only these two buttons keep their layout text; the molecular weight label comes from the
        // JSON resource instead.
        translateButtonText(electronegativityButton);
        translateButtonText(reactivityButton);

        String molecularWeightTitle = null;

        try {
            molecularWeightTitle = loadMolecularWeightTitle();

            // The JSON title is passed through the same localize step as the other labels.
            molecularWeightTitle = StringUtils.localize(molecularWeightTitle);
        } catch (JSONException exception) {
            Crashlytics.logException(exception);

            exception.printStackTrace();
        }

        molecularWeightButton.setText(molecularWeightTitle);

        // The anonymous listener below can only capture a final or effectively final local, so the
        // title is copied here once all assignments are done.
        final String labelText = molecularWeightTitle;

        View.OnClickListener electronegativityListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TablesActivity.this, ElementElectronegativityActivity.class);
                startActivity(intent);
            }
        };

        View.OnClickListener molecularWeightListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TablesActivity.this, MolecularWeightActivity.class);
                // MolecularWeightActivity receives the same label shown on this button under the
                // key labelActivity.
                intent.putExtra("labelActivity", labelText);
                TablesActivity.this.startActivity(intent);
            };
        };

        View.OnClickListener reactivityListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(TablesActivity.this, ReactivitySeriesActivity.class);
                startActivity(intent);
            }
        };

        View.OnClickListener advertisementListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_VIEW with an http URI lets the system pick a browser or another handler;
                // the partner click is tracked only after the launch call returns.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("http://promo.example/sheets"));

                TablesActivity.this.startActivity(intent);

                analytics.tracker().trackEvent("Custom", "Tables list", "Partner 1");
            }
        };

        View.OnClickListener shareListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.tracker().trackEvent("Other", "Tables list");

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The shared text is the SocialAppSharingText resource followed by the site
                // address, and createChooser lets the user pick any app that accepts text/plain.
                sendIntent.putExtra(Intent.EXTRA_TEXT, TablesActivity.this.getString(R.string.SocialAppSharingText) +
                        " https://periodic.example");
                TablesActivity.this.startActivity(Intent.createChooser(sendIntent, TablesActivity.this.getString(R.string.ShareAppComment)));
            }
        };
		
		View.OnClickListener facebookListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.tracker().trackEvent("Facebook", "Tables list");

                // The site address is passed to the Facebook sharer page as its u query parameter.
                String shareUrl = "https://www.facebook.com/sharer/sharer.php?u=https://periodic.example";

                Uri uri = Uri.parse(shareUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                TablesActivity.this.startActivity(intent);
            }
        };
		
		View.OnClickListener twitterListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.tracker().trackEvent("Twitter", "Tables list");

                String getAppString = TablesActivity.this.getString(R.string.SocialAppSharingText);
                // The sharing string resource is appended as the text parameter as is, while the
                // url parameter is already percent-encoded inside the literal.
                String shareUrl = "https://twitter.com/intent/tweet?text=" + getAppString +
                        "&url=https%3A%2F%2Fperiodic.example%2Fapp&via=periodicapp";

                Uri uri = Uri.parse(shareUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                TablesActivity.this.startActivity(intent);
            }
        };
		
		View.OnClickListener vkListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                analytics.tracker().trackEvent("VKontakte", "Tables list");

                String getAppName = TablesActivity.this.getString(R.string.CFBundleName);
                String getAppString = TablesActivity.this.getString(R.string.SocialAppSharingText);

                // The page URL is fixed, and the title and description are the app name and
                // sharing text resources appended to the query string.
                String shareUrl = "https://vk.com/share.php?url=https://periodic.example&title=" +
                        getAppName + "&description=" + getAppString;

                Uri uri = Uri.parse(shareUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                TablesActivity.this.startActivity(intent);
            }
        };

        // Listeners are attached only after all of them are built, so each one sees the final
        // labelText.
        electronegativityButton.setOnClickListener(electronegativityListener);
        molecularWeightButton.setOnClickListener(molecularWeightListener);
        reactivityButton.setOnClickListener(reactivityListener);
        advertisementButton.setOnClickListener(advertisementListener);
		shareButton.setOnClickListener(shareListener);
		facebookButton.setOnClickListener(facebookListener);
		vkButton.setOnClickListener(vkListener);
		twitterButton.setOnClickListener(twitterListener);
		
        setupAnalytics();

        // The advertisement button keeps its listener but leaves the layout when ads are
        // unavailable.
        AdAvailability availability = new AdAvailability();

        if (!availability.isAvailable()) {
            tablesList.removeView(advertisementButton);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs each time the activity becomes visible, including returns from the table screens,
        // and records a TablesList screen view each time.
        analytics.activityReporter().reportActivityStart(this);

        analytics.tracker().trackScreen(ScreenRegistry.ScreenId.TablesList, this);
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pairs with the start report in onStart for each visible period.
        analytics.activityReporter().reportActivityStop(this);
    }
}
