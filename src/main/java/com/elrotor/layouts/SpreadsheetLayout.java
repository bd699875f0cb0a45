/*
 * Lays out a grid with frozen rows and columns, split across four tables inflated from a layout
 * resource. The corner holds the frozen rows by the frozen columns, the header the frozen rows by
 * the remaining columns, the left column the remaining rows by the frozen columns, and the body
 * the rest. Paired scroll views copy each other's horizontal or vertical offset, which keeps the
 * header and left column aligned with the body. Counts and default sizes come from XML attributes.
 * Each cell comes from a CellGenerator: a placeholder label generator at construction, until
 * setGenerators swaps in another and rebuilds.
 */
package com.elrotor.layouts;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.LayoutDirection;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.elrotor.R;
import com.elrotor.StyleableAttrs;
import com.elrotor.views.ObservableHorizontalScrollView;
import com.elrotor.views.ObservableScrollView;

public final class SpreadsheetLayout extends RelativeLayout {
    private int rowCount;
    private int columnCount;

    private Context context;

    private CellGenerator generator;

    private TableLayout cornerTable;
    private TableLayout headerTable;
    private TableLayout leftColumnTable;
    private TableLayout bodyTable;
    private ObservableHorizontalScrollView horizontalScrollViewB;
    private ObservableHorizontalScrollView horizontalScrollViewD;
    private ObservableScrollView scrollViewC;
    private ObservableScrollView scrollViewD;
    private CellSizes cellSizes;

    /**
     * Fixes a row index so that buildRow only passes column positions; fillBody reuses one builder
     * for both halves of a row.
     */
    private final class RowBuilder {
        private CellGenerator generator;
        private int rowIdx;

        RowBuilder(CellGenerator generator, int rowIdx) {
            this.rowIdx = rowIdx;
            this.generator = generator;
        }

        CellGenerator.Cell getCell(int position, Context context) {
            return this.generator.getCell(position, rowIdx, context);
        }
    }

    /**
     * This placeholder generator is used until setGenerators is called. Each cell is a white
     * padded label naming its column and row, with span 1 and no size, so its width falls back to
     * the attribute widths.
     */
    private final class LabelCellGenerator implements CellGenerator {
        private View createLabel(Context context, String value) {
            TextView tv = new TextView(context);
            tv.setText(value);
            tv.setBackgroundColor(Color.WHITE);
            tv.setPadding(10, 10, 10, 10);
            return tv;
        }

        @Override
        public Cell getCell(int colIdx, int rowIdx, Context context) {
            String val = "Column " + colIdx + " Row " + rowIdx;
            View view = createLabel(context, val);
            return new CellGenerator.Cell(view);
        }
    }

    /**
     * firstColumnWidth applies only to column index 0, not to every frozen column; defaultWidth
     * applies to every other column whose cell sets no width.
     */
    private final class CellSizes {
        int defaultWidth;
        int firstColumnWidth;
        int backgroundColor;
        int frozenColumns;
        int frozenRows;

        CellSizes(int defaultWidth, int firstColumnWidth, int frozenRows, int frozenColumns, int backgroundColor) {
            this.defaultWidth = defaultWidth;
            this.firstColumnWidth = firstColumnWidth;
            this.frozenRows = frozenRows;
            this.frozenColumns = frozenColumns;
            this.backgroundColor = backgroundColor;
        }
    }

    public interface CellGenerator {
        Cell getCell(int colIdx, int rowIdx, Context context);

        /**
         * A width or height of 0 or less means the layout chooses the size: the column's attribute
         * width, or the full row height.
         */
        class Cell {
            View view;
            public int width;
            public int height;
            public int columnSpan;

            public Cell(View view, int width, int height) {
                this(view);
                this.width = width;
                this.height = height;
            }

            /**
             * This gives a span of one column with width and height left at 0.
             */
            public Cell(View view) {
                this(view, 1);
            }

            public Cell(View view, int columnSpan) {
                this.view = view;
                this.columnSpan = columnSpan;
            }
        }
    }

    /**
     * Attributes missing from the XML give a black background, widths of -1, one frozen row and
     * column, and zero rows and columns. The typed array is recycled even if reading fails. The
     * grid is built once here with placeholder labels.
     */
    public SpreadsheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.SpreadsheetLayout);
        try {
            int backgroundColor = a.getColor(0, Color.BLACK);
            int firstColumnWidth = (int) a.getDimension(7, -1);
            int defaultCellWidth = (int) a.getDimension(3, -1);
            int frozenRows = a.getInteger(6, 1);
            int frozenColumns = a.getInteger(5, 1);

            cellSizes = new CellSizes(defaultCellWidth, firstColumnWidth, frozenRows,frozenColumns, backgroundColor);
            rowCount = a.getInteger(8, 0);
            columnCount = a.getInteger(4, 0);
        } finally {
            a.recycle();
        }

        generator = new LabelCellGenerator();

        rebuild();
    }

    /**
     * For example, a cell with width 0 in column 0 gets firstColumnWidth, and one in column 4 gets
     * defaultWidth.
     */
    private int getCellWidth(int colIdx, CellGenerator.Cell cell) {
        if (cell.width > 0) {
            return cell.width;
        }

        if (colIdx == 0) {
            return cellSizes.firstColumnWidth;
        }

        return cellSizes.defaultWidth;
    }

    /**
     * The corner covers rows 0 to frozenRows-1 and columns 0 to frozenColumns-1.
     */
    private void fillCorner() {
        for (int rowIdx = 0; rowIdx < cellSizes.frozenRows; rowIdx++) {
            RowBuilder builder = new RowBuilder(generator, rowIdx);
            TableRow row = buildRow(builder, 0, cellSizes.frozenColumns);
            row.setBackgroundColor(cellSizes.backgroundColor);
            cornerTable.addView(row);
        }
    }

    /**
     * The header uses the same frozen rows but columns from frozenColumns up to columnCount.
     */
    private void fillHeader() {
        for (int rowIdx = 0; rowIdx < cellSizes.frozenRows; rowIdx++) {
            RowBuilder builder = new RowBuilder(generator, rowIdx);
            TableRow row = buildRow(builder, cellSizes.frozenColumns, columnCount);
            row.setBackgroundColor(cellSizes.backgroundColor);
            headerTable.addView(row);
        }
    }

    /**
     * Each body row asks the generator for its frozen columns and then for the rest, so each
     * position is requested once. If rowCount is not above frozenRows, no body rows are added.
     */
    private void fillBody() {
        for (int rowIdx = cellSizes.frozenRows; rowIdx < rowCount; rowIdx++) {
            RowBuilder builder = new RowBuilder(generator, rowIdx);
            TableRow leftRow = buildRow(builder, 0, cellSizes.frozenColumns);
            TableRow row = buildRow(builder, cellSizes.frozenColumns, columnCount);
            leftRow.setBackgroundColor(cellSizes.backgroundColor);
            row.setBackgroundColor(cellSizes.backgroundColor);
            leftColumnTable.addView(leftRow);
            bodyTable.addView(row);
        }
    }

    /**
     * These fields must be set before the fill methods use the tables. Each listener reads its
     * partner field only when a scroll happens, so assigning horizontalScrollViewD after B's
     * listener is created works.
     */
    private void findViews() {
        cornerTable = (TableLayout) findViewById(R.id.corner);
        headerTable = (TableLayout) findViewById(R.id.header);
        leftColumnTable = (TableLayout) findViewById(R.id.left_column);
        bodyTable = (TableLayout) findViewById(R.id.body);

        horizontalScrollViewB = (ObservableHorizontalScrollView) findViewById(R.id.horizontalScrollViewB);
        horizontalScrollViewB.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                horizontalScrollViewD.scrollTo(x, 0);
            }
        });

        horizontalScrollViewD = (ObservableHorizontalScrollView) findViewById(R.id.horizontalScrollViewD);
        horizontalScrollViewD.setScrollViewListener(new ObservableHorizontalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableHorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                horizontalScrollViewB.scrollTo(x, 0);
            }
        });

        scrollViewC = (ObservableScrollView) findViewById(R.id.scrollViewC);
        scrollViewC.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                scrollViewD.scrollTo(0, y);
            }
        });

        scrollViewD = (ObservableScrollView) findViewById(R.id.scrollViewD);
        scrollViewD.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldX, int oldY) {
                scrollViewC.scrollTo(0, y);
            }
        });
    }

    /**
     * The view stays hidden while its children are removed, reinflated and refilled. findViews
     * must run after inflation, because the old children are gone, and before the fills that use
     * the tables.
     */
    private void rebuild() {
        setVisibility(GONE);
        removeAllViews();
        inflate(context, R.layout.spreadsheet, this);

        // Below SDK 19 the layout direction is fixed to left-to-right, so column order does not
        // flip.
        if (Build.VERSION.SDK_INT < 19) {
            setLayoutDirection(LayoutDirection.LTR);
        }

        findViews();

        fillCorner();

        fillHeader();

        fillBody();

        setVisibility(VISIBLE);
    }

    /**
     * Walks the columns from fromIndex up to toIndex, stepping by each cell's span, which must be
     * at least 1 for the loop to advance; a span may reach past toIndex. Width is the sum of each
     * spanned column's width plus 2 px per inner gap, so three columns of 100 give 304. A cell
     * that sets its own width adds that width once per spanned column.
     */
    TableRow buildRow(RowBuilder rowBuilder, int fromIndex, int toIndex) {
        TableRow row = new TableRow(context);

        for (int i = fromIndex; i < toIndex;) {
            CellGenerator.Cell cell = rowBuilder.getCell(i, context);

            int width = 0;

            for (int j = i; j < i + cell.columnSpan; j++) {
                width += getCellWidth(j, cell);
            }
            width += (cell.columnSpan - 1) * 2;

            // A cell without a positive height fills the row's height.
            int height = cell.height <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : cell.height;
            TableRow.LayoutParams params = new TableRow.LayoutParams(width, height);
            // The 2 px bottom and end margins leave gaps where the row's background shows through
            // as grid lines; the 2 px per gap added for spans stands in for the end margins of the
            // covered columns.
            params.setMargins(0, 0, 0, 2);
            params.setMarginStart(0);
            params.setMarginEnd(2);

            row.addView(cell.view, params);

            i += cell.columnSpan;
        }

        return row;
    }

    /**
     * Replaces the generator and rebuilds immediately, calling getCell for every position during
     * this call, so the generator must be able to answer before it is passed in.
     */
    public void setGenerators(CellGenerator generator) {
        this.generator = generator;
        rebuild();
    }
}
