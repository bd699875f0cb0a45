/*
 * Shows every entry of ElectronegativityData as a row spread over three side-by-side vertical
 * columns: symbol, value and name. onCreate reads sizes and colors first. Then, for each entry, it
 * adds one separator to every column and one cell to each column. Every cell has the same height
 * and every separator has the same height, so each entry's three cells line up as a visual row.
 * onStart logs the screen through the component fetched in onCreate, and the up button closes the
 * screen.
 */
package com.elrotor;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrotor.data.ElectronegativityData;
import com.elrotor.util.AppComponent;
import com.elrotor.util.ScreenIds;

public class ElementElectronegativityActivity extends BaseActivity {

    /**
     * createCell reads this field and cellPaddingBottom, so both must be set before the first cell
     * is made.
     */
    private int textColor;
    private int cellPaddingBottom;

    private AppComponent appComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUpActionBar();
        // This is fetched in onCreate because onStart, which runs after it, needs it for analytics
        // logging.
        appComponent = ((ChemistryApplication) getApplication()).getAppComponent();
        setContentView(R.layout.element_electronegativity_activity);

        Resources res = getResources();
        cellPaddingBottom = res.getDimensionPixelSize(R.dimen.electronegativity_table_text_bottom_padding);
        int cellHeight = res.getDimensionPixelSize(R.dimen.electronegativity_value_cell_height);

        int separatorColor = res.getColor(R.color.electronegativity_table_separator);
        int separatorHeight = res.getDimensionPixelSize(R.dimen.electronegativity_separator_height);
        textColor = res.getColor(R.color.table_text_color);

        LinearLayout column1 = (LinearLayout) findViewById(R.id.left_column);
        LinearLayout column2 = (LinearLayout) findViewById(R.id.center_column);
        LinearLayout column3 = (LinearLayout) findViewById(R.id.right_column);

        LinearLayout[] columns = new LinearLayout[]{ column1, column2, column3 };

        ElectronegativityData data = new ElectronegativityData();
        // Each pass adds exactly one separator and one cell to each of the three columns, so the
        // columns stay the same length; an empty entry list leaves all three empty.
        for (ElectronegativityData.ElectronegativityEntry electronegativityEntry : data.getEntries()) {
            for (LinearLayout column : columns) {
                View separator = createView(LinearLayout.LayoutParams.MATCH_PARENT, separatorHeight);
                separator.setBackgroundColor(separatorColor);
                column.addView(separator);
            }

            TextView symbol = createCell(cellHeight);
            symbol.setGravity(Gravity.CENTER | Gravity.BOTTOM);

            TextView electronegativity = createCell(cellHeight);
            electronegativity.setGravity(Gravity.CENTER | Gravity.BOTTOM);

            TextView name = createCell(cellHeight);
            name.setGravity(Gravity.CENTER | Gravity.BOTTOM);

            symbol.setText(electronegativityEntry.getSymbol());
            // Adding an empty string turns the value, whatever its type, into its string form for
            // the TextView.
            electronegativity.setText(electronegativityEntry.getElectronegativity() + "");
            name.setText(electronegativityEntry.getName() + "");

            column1.addView(symbol);
            column2.addView(electronegativity);
            column3.addView(name);
        }
    }

    /**
     * Builds one full-width cell of the given height with padding only at the bottom; with the
     * bottom gravity the callers set, the text sits that far above the cell's lower edge. The size
     * 16 is in sp, which is TextView's default unit.
     */
    private TextView createCell(int cellHeight) {
        TextView cell = new TextView(this);
        cell.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, cellHeight));
        cell.setPadding(0, 0, 0, cellPaddingBottom);
        cell.setTextSize(16);
        cell.setTextColor(textColor);

        return cell;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up button only closes this activity; other items go to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        appComponent.getAnalytics().logScreen(ScreenIds.Screen.ElectronegativityTable, this);
    }
}
