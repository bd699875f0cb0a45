/*
 * Lists a fixed sequence of element symbols through ReactivityAdapter in a ListView. onStart logs
 * the screen to analytics, and the up button closes it.
 */
package com.elrotor;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;

import com.elrotor.ui.base.ToolbarActivity;
import com.elrotor.views.ReactivityAdapter;
import com.elrotor.util.AppComponent;
import com.elrotor.util.ScreenIds;

public final class ReactivitySeriesActivity extends ToolbarActivity {

    /**
     * Element symbols sit at even indices and the same escaped character sits at every odd index.
     * The 53 entries therefore hold 27 symbols in order, Li first and Au last, and the adapter
     * receives them all as one flat array.
     */
    private String[] symbols = new String[] { "Li", "\u2193", "Rb", "\u2193", "K", "\u2193", "Ba", "\u2193", "Sr", "\u2193", "Ca",
            "\u2193", "Na", "\u2193", "Mg", "\u2193", "Al", "\u2193", "Mn", "\u2193", "Zn", "\u2193", "Cr", "\u2193", "Fe", "\u2193",
            "Cd", "\u2193", "Co", "\u2193", "Ni", "\u2193", "Sn", "\u2193", "Pb", "\u2193", "H" , "\u2193", "Sb", "\u2193", "Bi",
            "\u2193", "Cu", "\u2193", "Hg", "\u2193", "Ag", "\u2193", "Pd", "\u2193", "Pt", "\u2193", "Au" };
    private AppComponent appComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar();
        // This is fetched here because onStart, which runs after onCreate, needs it for analytics.
        appComponent = ((ChemistryApplication) getApplication()).getAppComponent();
        setContentView(R.layout.activity_reactivity_series);

        ListView reactivityList = (ListView) findViewById(R.id.reactivity_list);
        reactivityList.setAdapter(new ReactivityAdapter(this, symbols));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        appComponent.getAnalytics().logScreen(ScreenIds.Screen.ReactivitySeries, this);
    }
}
