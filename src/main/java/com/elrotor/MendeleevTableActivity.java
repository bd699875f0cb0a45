/*
 * Shows the periodic table as a grid of cells that a SpreadsheetLayout asks this activity for, one
 * generateCell(col, row) call per position. onCreate first reads the pixel sizes and the period,
 * lanthanide and actinide lists that generateCell depends on, then registers itself as the
 * layout's generator. Row 0 holds group numbers and row 1 group labels. Rows 2 onward hold the
 * periods, row 9 the higher-oxide formulas, and rows 10 and 12 the lanthanides and actinides, with
 * column 0 as the period header. Tapping an element tile opens its Wikipedia article in
 * WebViewActivity.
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
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.elrotor.utils.EventDispatcher;
import com.elrotor.utils.TextFormatter;
import com.elrotor.utils.TrackingEvents;
import com.elrotor.data.PeriodicTable;
import com.elrotor.data.PeriodicTable.Element;
import com.elrotor.data.PeriodicTable.ElementGroup;
import com.elrotor.data.WikiTitles;
import com.elrotor.layouts.SpreadsheetLayout;
import com.elrotor.views.ElementView;
import com.elrotor.views.GroupLabelView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class MendeleevTableActivity extends Activity implements SpreadsheetLayout.CellGenerator {

	private static int defaultCellSize = 40;
	private int cellWidth, cellHeight;
	private int periodColumnWidth, groupHeight, higherOxidsHeight;
	/**
	 * Periods of the main table in order; generateCell reads period row - 2 and element col - 1,
	 * and a null entry is drawn as a blank cell.
	 */
	List<ElementGroup<Element>> elementGroups;
	/**
	 * The two series drawn below the main table, in rows 10 and 12 starting at column 3.
	 */
	ElementGroup<Element> lanthanides;
	ElementGroup<Element> actinides;
	/**
	 * Only 16 labels for 18 columns: generateCell's row-1 branch remaps column numbers onto this
	 * array and leaves two columns unlabeled.
	 */
	private String groupLabels[] = {"IA",           "IIA", "IIIB", "IVB", "VB", "VIB", "VIIB", "VIIIB",
			"IB", "IIB", "IIIA",         "IVA",         "VA",        "VIA",            "VIIA",  "VIIIA" };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mendeleev_table);

        Resources resources = getResources();
        cellWidth = resources.getDimensionPixelSize(R.dimen.periodic_table_element_cell_width);
        cellHeight = resources.getDimensionPixelSize(R.dimen.periodic_table_element_cell_height);
        periodColumnWidth = resources.getDimensionPixelSize(R.dimen.periodic_table_period_column_width);
        groupHeight = resources.getDimensionPixelSize(R.dimen.periodic_table_group_height);
        higherOxidsHeight = resources.getDimensionPixelSize(R.dimen.periodic_table_higher_oxids_height);

        // Loaded before the layout receives this activity as its generator, because every
        // generateCell branch reads these lists or the sizes above.
        elementGroups = PeriodicTable.getGroups();
        lanthanides = PeriodicTable.getLanthanides();
        actinides = PeriodicTable.getActinides();


        SpreadsheetLayout spreadsheet = (SpreadsheetLayout)findViewById(R.id.spreadsheet);
        spreadsheet.setGenerators(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mendeleev_table_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return NavigationMenu.handleItemSelected(item, this) || super.onOptionsItemSelected(item);
    }

    private Cell createBlankCell(Context context, int width, int height) {
        View view = new View(context);
        view.setBackgroundColor(context.getResources().getColor(R.color.table_background_color));
        return new Cell(view, width, height);
    }
    
    private View createLabel(Context context, String text) {
    	View view = new GroupLabelView(context, false);
    	view.setBackgroundColor(Color.WHITE);
    	((GroupLabelView) view).setText(text);
    	view.setPadding(1, 0, 1, 0);
    	((GroupLabelView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
    	((GroupLabelView) view).setTextColor(getResources().getColor(R.color.periodic_table_text_color));
    	return view;
    }
    
    private TextView createTextCell(String text, int color, float fontSize, Context context) {
	    	TextView view = new TextView(context);
	
	    	view.setBackgroundColor(color);
	    	view.setText(text);
	    	view.setGravity(Gravity.CENTER);
	    	view.setPadding(5, 5, 5, 5);
	    	// A non-positive size keeps the TextView's default text size; the shorter overloads
	    	// pass -1 for exactly that.
	    	if (fontSize > 0)
	    		view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
	    	view.setTextColor(getResources().getColor(R.color.periodic_table_text_color));
	    	return view;
    }
    
    private TextView createTextCell(String text, int color, Context context) {
    		return createTextCell(text, color, -1, context);
    }
    
    private TextView createTextCell(String text, Context context) {
    		return createTextCell(text, Color.WHITE, context);
    }
    
    /**
     * Builds column 0. Rows 2 to 8 show period numbers 1 to 7 (row 2 gives "1"), and row 9 labels
     * the oxide row, with each space turned into a line break so the title stacks. Row 11 gets a
     * group-height blank and the remaining rows get cell-height blanks, so each header matches the
     * height of its row.
     */
    private Cell createHeaderCell(int row, Context context) {
    		if (row < 2) {
    			return createBlankCell(context, periodColumnWidth, groupHeight);
    		} else if (row - 1 < 8) {
    			TextView view = new TextView(context);
    			view.setBackgroundColor(Color.WHITE);
    			view.setText("" + (row - 1));
    			view.setGravity(Gravity.CENTER);
    			view.setPadding(1, 0, 1, 0);
    			return new Cell(view, periodColumnWidth, cellHeight);
    		} else if (row - 1 == 8) {
    			String text = TextFormatter.format(getString(R.string.HigherOxidsTitle));
    			text = text.replace(' ', '\n');
    			return new Cell(createLabel(context, text), periodColumnWidth, higherOxidsHeight);
    		} else if (row - 1 == 10) {
    			return createBlankCell(context, periodColumnWidth, groupHeight);
    		} else {
    			return createBlankCell(context, periodColumnWidth, cellHeight);
    		}
    }
    
    private void openWikipedia(Element element) {
    	// An element with an empty article title makes the tap do nothing.
    	if (element.wikiTitle.length() == 0) {
    		return;
    	}
    	
    	String encoded;
		String localizedTitle = WikiTitles.getTitle(element.wikiTitle, getString(R.string.WikiLocale));
		// URLEncoder uses form encoding, so a space in the title becomes '+'; if UTF-8 were
		// reported unsupported, the raw title is used unencoded.
		try {
			encoded = "https://" + getString(R.string.WikiLocale) + ".m.wikipedia.org/wiki/" + 
					URLEncoder.encode(localizedTitle, "utf-8");
		} catch (UnsupportedEncodingException e) {
			encoded = "https://" + getString(R.string.WikiLocale) + ".m.wikipedia.org/wiki/" + localizedTitle;
		}
    	
    	// The article opens inside the app's WebViewActivity rather than an outside browser, and a
    	// screen-tracking event is sent after the launch.
    	Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(WebViewActivity.EXTRA_URL, encoded);
        bundle.putString(WebViewActivity.EXTRA_TITLE, localizedTitle);
        intent.putExtras(bundle);
        startActivity(intent);
        EventDispatcher.getTracker().trackScreen(TrackingEvents.ScreenName.ElementWiki, this);
    }
    
    /**
     * Each tile gets its own listener bound to its element, so a tap always opens that element's
     * article.
     */
    private class ElementClickListener implements View.OnClickListener {
    		
    		public Element element;
    	
    		public ElementClickListener(Element el) {
    			super();
    			this.element = el;
    		}
    	
    	@Override
        public void onClick(View view) {
			openWikipedia(element);
        }
    }
    
    private Cell createElementCell(Element element, Context context) {
    		// Null arrives from the series rows when the column runs past the end of the series; a
    		// blank of the same size keeps the grid aligned.
    		if (element == null) {
    			return createBlankCell(context, cellWidth, cellHeight);
    		}
    		
    		ElementView view = new ElementView(context, cellWidth, cellHeight);
        view.setElement(element);
        view.setOnClickListener(new ElementClickListener(element));
        view.setPadding(2, 2, 2, 2);
        view.setGravity(Gravity.CENTER);
        Cell cell = new Cell(view);
        cell.width = cellWidth;
        cell.height = cellHeight;
        
        return cell;
    }
    
    /**
     * Despite its name, row is a zero-based column index (generateCell passes col - 1) and must be
     * 0 to 17 to fall inside the 18 formulas. Each parenthesized digit becomes an HTML subscript,
     * so "R(2)O(3)" renders as R with subscript 2 and O with subscript 3.
     */
    private Cell createOxidationCell(int row, Context context) {
    	String oxidations[] = {"R(2)O", "R(2)O", "RO", "RO", 
    					   	"R(2)O(3)", "R(2)O(3)", "RO(2)", "RO(2)",
    					   	"R(2)O(5)", "R(2)O(5)", "RO(3)", "RO(3)", 
    					   	"R(2)O(7)", "R(2)O(7)", "RO(4)", "RO(4)", "RO(4)", "RO(4)"};
    	CharSequence oxid = oxidations[row];
    	oxid = oxid.toString().replaceAll("\\(", "<sub style='font-size: 7px;'>").replaceAll("\\)", "</sub>");
    	oxid = Html.fromHtml(oxid.toString());
    	
    	TextView view = new TextView(context);
    	view.setGravity(Gravity.CENTER);
    	view.setPadding(2, 2, 2, 2);
    	view.setText(oxid);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    	view.setBackgroundColor(Color.WHITE);
        view.setTextColor(getResources().getColor(R.color.periodic_table_text_color));
        
    	return new Cell(view, cellWidth, higherOxidsHeight);
    }

    /**
     * The checks run in order: rows 0 and 1 take precedence over column 0, and column 0 takes
     * precedence over rows 9 and 11.
     */
    @Override
    public Cell generateCell(int col, int row, Context context) {

        // first row: group numbers
        if (row == 0) {
        	if (col == 0) {
        		return createBlankCell(context, periodColumnWidth, groupHeight);
        	} else {
        		return new Cell(createTextCell("" + col, context), cellWidth, groupHeight);
        	}
        } else if (row == 1) { // second row: group labels
        	if (col == 0) {
        		return createBlankCell(context, periodColumnWidth, groupHeight);
        	} else if (col == 8 || col == 10) {
        		return createBlankCell(context, 0, groupHeight);
        	} else {
        		if (col == 9) {
        			col = 8;
        		} else if (col > 9) {
        			col -= 2;
        		}
        		return new Cell(createTextCell(groupLabels[col - 1], context), 0, groupHeight);
        	}
        } else if (col == 0) {
        	return createHeaderCell(row, context);
        } else if (row == 9) {
        	return createOxidationCell(col - 1, context);
        } else if (row == 11)
            return createBlankCell(context, 0, groupHeight);
        else if (row - 2 < elementGroups.size() &&
            col > 0 && col - 1 < elementGroups.get(row - 2).elements.size()) {
            Element e = elementGroups.get(row - 2).elements.get(col - 1);
            if (e == null) {
            		return createBlankCell(context, cellWidth, cellHeight);
            } else {
                // Atomic numbers 57 and 89 mark where the two series belong. Those cells show the
                // number range in that element's color instead of a clickable tile.
                switch (e.atomicNumber) {
                    case 57: {
                    		return new Cell (createTextCell("57-71", ElementView.getBackgroundColor(e), 18.0f, context), 0, cellHeight);
                    }
                    case 89: {
                    		return new Cell (createTextCell("89-103", ElementView.getBackgroundColor(e), 18.0f, context), 0, cellHeight);
                    }
                    default: {
                    		return createElementCell(e, context);
                    }
                }
            }
        }
        else if(row == 10 && col > 2)
            return createElementCell(col - 3 < lanthanides.elements.size() ? lanthanides.elements.get(col - 3) : null, context);
        else if(row == 12 && col > 2)
            return createElementCell(col - 3 < actinides.elements.size() ? actinides.elements.get(col - 3) : null, context);
        else
            return createBlankCell(context, 0, 0);
    }

	@Override
	public void onStart() {
		super.onStart();
		// Paired with unregister in onStop, so the activity receives dispatcher events only while
		// it is started.
		EventDispatcher.getInstance().register(this);
		EventDispatcher.getTracker().trackScreen(TrackingEvents.ScreenName.PeriodicTable, this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EventDispatcher.getInstance().unregister(this);
	}
}
