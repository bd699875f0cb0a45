/*
 * Shows a solubility table through SpreadsheetLayout, which calls generateCell for each position.
 * onCreate must fill the sizes, the ion rows for the device language and the cation names before
 * registering the generator, since every cell reads them. Column 0 holds anion formulas and column
 * 1 the text of each row's cation field. From column 2 on, row 0 holds cation formulas and the
 * other rows hold SolubilityData cells colored by solubility class. The options menu opens
 * SolubilityInfoActivity or defers to NavigationMenu.
 */
package com.elrotor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.elrotor.utils.EventDispatcher;
import com.elrotor.utils.TextFormatter;
import com.elrotor.utils.TrackingEvents;
import com.elrotor.data.SolubilityData;
import com.elrotor.data.SolubilityData.IonRow;
import com.elrotor.data.SolubilityData.SolubilityCell;
import com.elrotor.layouts.SpreadsheetLayout;

import java.util.Locale;

public class SolubilityActivity extends Activity implements SpreadsheetLayout.CellGenerator {

	private int cellWidth, cellHeight, anionCellWidth, anionNameCellWidth, textLeftPadding;
	private IonRow ionRows[];
	private String cationNames[];

	/**
	 * Each "(" and ")" pair becomes superscript tags, so "Fe(3+)" renders as Fe with a raised 3+;
	 * unbalanced parentheses give unbalanced tags.
	 */
	private Spanned toSuperscript(String str) {
		str = str.replaceAll("\\(", "<sup style='font-size: 8px;'>").replaceAll("\\)", "</sup>");
		return Html.fromHtml(str);
	}
	
	/**
	 * A null color leaves the TextView's default background.
	 */
	private TextView createCell(CharSequence text, Integer color) {
		TextView view = new TextView(this);
        if (color != null)
            view.setBackgroundColor(color);
		view.setText(text);
		
		return view;
	}
	
	private void openInfo() {
		Intent intent = new Intent(this, SolubilityInfoActivity.class);
		// NO_HISTORY keeps the info screen out of the back stack once the user navigates away.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
	}
	
    /**
     * Data rows start at 1, so ionRows[row - 1] feeds both label columns. Columns from 2 onward
     * index cationNames with col - 2.
     */
    @Override
    public Cell generateCell(int col, int row, Context context) {
    		if (col == 0) {
    			TextView view;
    			if (row == 0) {
    				view = createCell(TextFormatter.format(getResources().getString(
        				R.string.Anions)), getResources().getColor(R.color.solubility_table_cell_background));
        			view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        			return new Cell(view, anionCellWidth, cellHeight);
        		} else {
        			view = createCell(toSuperscript(ionRows[row - 1].anion), Color.WHITE);
    				view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    				view.setPadding(textLeftPadding, 0, 0, 0);
    				return new Cell(view, anionCellWidth, cellHeight);
    			}
    		} else if (col == 1) {
    			TextView view;
    			if (row == 0) {
    				view = createCell(TextFormatter.format(getResources().getString(
            				R.string.Cations)), Color.WHITE);
        			view.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
        			view.setPadding(0, 0, textLeftPadding, 0);
        			return new Cell(view, anionNameCellWidth, cellHeight);
    			} else {
    				view = createCell(TextFormatter.format(ionRows[row - 1].cation), Color.WHITE);
    				view.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    				view.setPadding(textLeftPadding, 0, 0, 0);
    				return new Cell(view, anionNameCellWidth, cellHeight);
    			}
    		} else {
    			if (row == 0) {
    				TextView view = createCell(
            				toSuperscript(cationNames[col - 2]), Color.WHITE);
        			view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        			return new Cell(view, cellWidth, cellHeight);
    			} else {
    				// Grid position maps onto data coordinates, so col 2, row 1 reads
    				// SolubilityData.getCell(0, 0).
    				SolubilityCell data = SolubilityData.getCell(col - 2, row - 1);
    				String text = data.text;

    				int color;
				// The switch picks a color resource id that getColor resolves below; any unlisted
				// solubility value falls back to the plain cell background.
				switch (data.solubility) {
					case Dissolves:
			    			color = R.color.solubility_table_dissolves;
			    			break;
			    		case LittleDissolves:
			    			color = R.color.solubility_table_little_dissolves;
			    			break;
			    		case Insoluble:
			    			color = R.color.solubility_table_insoluble;
			    			break;
			    		case DecomposesInWater:
			    			color = R.color.solubility_table_decomposes_in_water;
			    			break;
			    		default:
			    			color = R.color.solubility_table_cell_background;
				}
    				
    				TextView view = createCell(text, getResources().getColor(color));
    				view.setGravity(Gravity.CENTER);
    				return new Cell(view, cellWidth, cellHeight);
    			}
    		}
    }

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.solubility_activity);

        Resources resources = getResources();
        cellWidth = resources.getDimensionPixelSize(R.dimen.solubility_table_cell_width);
        cellHeight = resources.getDimensionPixelSize(R.dimen.solubility_table_cell_height);
        anionCellWidth = resources.getDimensionPixelSize(R.dimen.solubility_table_anions_cell_width);
        anionNameCellWidth = resources.getDimensionPixelSize(R.dimen.solubility_table_anions_names_cell_width);
        textLeftPadding = resources.getDimensionPixelSize(R.dimen.solubility_table_text_left_padding);
        
		// The anion and cation texts are chosen by the device's language code.
		ionRows = SolubilityData.getIonRows(Locale.getDefault().getLanguage());
        cationNames = SolubilityData.getCationNames();

        SpreadsheetLayout spreadsheet = (SpreadsheetLayout)findViewById(R.id.solubility_spreadsheet);
        spreadsheet.setGenerators(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
    		getMenuInflater().inflate(R.menu.solubility_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
    		boolean result = true;
    		// The info item is consumed here and returns true; every other item goes to the shared
    		// navigation menu first.
    		if(item.getItemId() == R.id.action_info) {
	    		openInfo();
	    } else {
	    		result = NavigationMenu.handleItemSelected(item, this) || super.onOptionsItemSelected(item);
	    }
    		
    		return result;
    }

	@Override
	public void onStart() {
		super.onStart();
		EventDispatcher.getInstance().register(this);
		EventDispatcher.getTracker().trackScreen(TrackingEvents.ScreenName.SolubilityTable, this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventDispatcher.getInstance().unregister(this);
	}
}
