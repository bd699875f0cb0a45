/*
 * Draws one chemical element as a table cell: its background comes from the element's category or
 * block color, optionally shaped with rounded corners, and child TextViews show atomic number,
 * symbol, localized name, mass and optionally electron shells. The child views are borrowed from
 * the shared StructureRenderer in attachViews and handed back in detachViews, with bound recording
 * which state the cell is in. bind may be called at any time: it stores the element and language
 * as pending and writes text at once only while bound, otherwise attachViews writes it later.
 * Sizes and positions for the cell and each child come from layoutProvider in onMeasure and
 * onLayout.
 */
package app.table;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrotor.R;
import com.elrotor.data.ElementConverters;
import com.elrotor.data.PeriodicTable;

import app.chem.Language;
import app.chem.StructureFormatter;

import app.image.PeriodicTablePrefs;

import app.render.StructureRenderer;

import app.geometry.CellFrame;

public final class TableCellView extends ViewGroup {
    public final ChemicalElementViewLayout layoutProvider;
    /**
     * Decides whether attachViews adds the fifth, electron-shell view.
     */
    public final Boolean showExtra;
    public final int textColor;
    public final StructureRenderer viewFactory;
    /**
     * True between attachViews and detachViews; onMeasure, onLayout and bind touch child views
     * only while it is set.
     */
    public boolean bound = false;
    /**
     * Element and language waiting to be written into the child views; updateText clears both once
     * written.
     */
    public PeriodicTable.Element pendingItem;
    public Language pendingLanguage;
    public TextView symbolView;
    public TextView numberView;
    public TextView massView;
    public TextView nameView;
    public TextView extraView;

    /**
     * When true, labels align right and the extra view left; when false, the other way round.
     */
    public Boolean alignRight;
    public PeriodicTablePrefs.Settings.Grouping displayMode;
    public PeriodicTablePrefs.Settings.ColorScheme colorScheme;
    /**
     * Color resource chosen by the last applyColors; createView applies it to each new child, and
     * getCornerDrawable falls back to it.
     */
    public int backgroundColor;
    /**
     * Zero means a plain rectangular background; other values select a rounded-corner drawable.
     */
    public int cornerMode;

    public TableCellView(Context context, Boolean alignRight,
                         PeriodicTablePrefs.Settings.Grouping displayMode,
                         PeriodicTablePrefs.Settings.ColorScheme colorScheme, Boolean showExtra,
                         ChemicalElementViewLayout layoutProvider, int textColor, StructureRenderer viewFactory, int cornerMode) {
        super(context);
        this.alignRight = alignRight;
        this.displayMode = displayMode;
        this.colorScheme = colorScheme;
        this.layoutProvider = layoutProvider;
        this.showExtra = showExtra;
        this.textColor = textColor;
        this.viewFactory = viewFactory;
        this.cornerMode = cornerMode;
    }

    // Maps the corner mask to the matching rounded-corner background shape.
    public final int getCornerDrawable() {
        // Single corners use 2, 4, 8 and 16, and edges are their sums, e.g. 6 = 2 + 4 for the top
        // and 30 for all four; any other value, such as 12, falls back to the color resource.
        switch (cornerMode) {
        case 0:
            return backgroundColor;
        case 30:
            return R.drawable.table_element_corner_all;

        case 2:
            return R.drawable.table_element_corner_top_left;

        case 4:
            return R.drawable.table_element_corner_top_right;

        case 20:
            return R.drawable.table_element_corner_right;

        case 6:
            return R.drawable.table_element_corner_top;

        case 8:
            return R.drawable.table_element_corner_bottom_left;

        case 10:
            return R.drawable.table_element_corner_left;

        case 24:
            return R.drawable.table_element_corner_bottom;

        case 16:
            return R.drawable.table_element_corner_bottom_right;
        }
        return backgroundColor;
    }

    public final void addExtraView() {
        // The extra view takes the side opposite the labels, so with alignRight true it sits at
        // the left.
        TextView textView = createView(alignRight ? Gravity.CENTER_VERTICAL | Gravity.LEFT : Gravity.CENTER_VERTICAL | Gravity.RIGHT);
        extraView = textView;
        addView(textView);
    }

    public final void addNameView() {
        TextView textView2 = createLabelView();
        nameView = textView2;
        addView(textView2);
    }

    public final void addMassView() {
        TextView textView = createLabelView();
        massView = textView;
        addView(textView);
    }

    public final void addSymbolView() {
        TextView textView2 = createLabelView();
        symbolView = textView2;
        addView(textView2);
    }

    public final void addNumberView() {
        TextView textView = createLabelView();
        numberView = textView;
        addView(textView);
    }

    @Override
    public void finalize() throws Throwable {
        // Views still attached at finalization are handed back to viewFactory, on the main thread
        // that uses it.
        if (bound) {
            new Handler(Looper.getMainLooper()).post(this::detachViews);
        }
        super.finalize();
    }

    // Joins the values one per line; null when there is nothing to show.
    public final String joinLines(int[] values) {
        if (values == null || values.length == 0) {
            return null;
        }
        final StringBuilder text = new StringBuilder();
        for (int v : values) {
            text.append(v);
            text.append('\n');
        }
        // Drops the trailing newline, which is possible because the empty case returned above;
        // e.g. {2, 8, 1} becomes "2\n8\n1".
        text.deleteCharAt(text.length() - 1);
        return text.toString();
    }

    public final TextView createLabelView() {
        return createView(alignRight ? Gravity.CENTER_VERTICAL | Gravity.RIGHT : Gravity.CENTER_VERTICAL | Gravity.LEFT);
    }

    public final TextView createView(int alignment) {
        // Views come from the shared factory and may have been used before, so gravity, color and
        // background are all set again here.
        TextView view = viewFactory.obtainTextView(alignment);
        view.setGravity(alignment);
        view.setTextColor(textColor);
        // Uses the color from the most recent applyColors, so binding before attaching gives
        // children the element's color.
        view.setBackgroundResource(backgroundColor);
        return view;
    }

    public void detachViews() {
        // Returns early when not bound, so the same views are never removed or recycled twice.
        if (!bound) {
            return;
        }
        bound = false;
        removeView(numberView);
        removeView(symbolView);
        removeView(nameView);
        removeView(massView);
        if (extraView != null) {
            removeView(extraView);
            viewFactory.recycleTextView(extraView);
        }
        // The four fixed views go back to viewFactory only after being removed from this cell.
        viewFactory.recycleTextView(numberView);
        viewFactory.recycleTextView(symbolView);
        viewFactory.recycleTextView(nameView);
        viewFactory.recycleTextView(massView);
    }

    public void attachViews() {
        // Creation order sets child index order: extra first when present, then number, symbol,
        // name and mass.
        if (showExtra) {
            addExtraView();
        }
        addNumberView();
        addSymbolView();
        addNameView();
        addMassView();
        // Writes any element bound while detached, before bound is set.
        updateText();
        bound = true;
    }

    public void bind(PeriodicTable.Element cell, Language language) {
        // Colors apply at once even while detached; only the text waits for attachViews.
        applyColors(cell);
        pendingItem = cell;
        pendingLanguage = language;
        if (bound) {
            updateText();
        }
    }

    public final void updateText() {
        PeriodicTable.Element element = pendingItem;
        // With nothing pending, already written or never bound, the current text stays as it is.
        if (element != null && pendingLanguage != null) {
            int number = element.atomicNumber;
            // Non-positive numbers and masses show blank text instead of a value.
            if (number > 0) {
                numberView.setText(String.valueOf(number));
            } else {
                numberView.setText(null);
            }
            symbolView.setText(pendingItem.symbol);
            // The name lookup uses a zero-based index, so element 1 is looked up at 0.
            nameView.setText(StructureFormatter.INSTANCE.getElementName(pendingItem.atomicNumber - 1, pendingLanguage));
            double mass = pendingItem.atomicMass;
            if (mass > 0.0d) {
                massView.setText(String.valueOf(mass));
            } else {
                massView.setText(null);
            }
            if (extraView != null) {
                extraView.setText(joinLines(pendingItem.electronShells));
            }
            // Clearing marks this bind as written, so a later call without a new bind leaves the
            // text alone.
            pendingItem = null;
            pendingLanguage = null;
        }
    }

    public final void applyColors(PeriodicTable.Element cell) {
        final int background;
        // Grouping picks the palette: category colors, which also depend on colorScheme, block
        // colors, or one neutral table color for any other mode.
        if (displayMode == PeriodicTablePrefs.Settings.Grouping.GROUPS) {
            background = ElementConverters.toCategory(cell).colorRes(colorScheme);
        } else if (displayMode == PeriodicTablePrefs.Settings.Grouping.BLOCKS) {
            background = ElementConverters.toBlock(cell).colorRes();
        } else {
            background = R.color.table_background_color;
        }
        // Stored before getCornerDrawable runs, since its fallback returns this value.
        backgroundColor = background;
        if (cornerMode != 0) {
            setBackgroundResource(getCornerDrawable());
            // The corner drawable gives the shape and the filter paints the resolved color into
            // it; SRC_ATOP keeps the shape's transparent corners transparent.
            getBackground().setColorFilter(getResources().getColor(background), PorterDuff.Mode.SRC_ATOP);
        } else {
            // With no rounded corners, the color resource itself serves as the background.
            setBackgroundResource(background);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children exist only while bound; each is placed at its layoutProvider frame, in this
        // cell's own coordinates.
        if (bound) {
            CellFrame numberFrame = layoutProvider.getNumber();
            numberView.layout(numberFrame.left(), numberFrame.top(), numberFrame.right(), numberFrame.bottom());
            CellFrame symbolFrame = layoutProvider.getSymbol();
            symbolView.layout(symbolFrame.left(), symbolFrame.top(), symbolFrame.right(), symbolFrame.bottom());
            CellFrame nameFrame = layoutProvider.getName();
            nameView.layout(nameFrame.left(), nameFrame.top(), nameFrame.right(), nameFrame.bottom());
            CellFrame weightFrame = layoutProvider.getAtomicWeight();
            massView.layout(weightFrame.left(), weightFrame.top(), weightFrame.right(), weightFrame.bottom());
            if (extraView != null) {
                CellFrame electronFrame = layoutProvider.getElectrons();
                extraView.layout(electronFrame.left(), electronFrame.top(), electronFrame.right(), electronFrame.bottom());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The cell always takes the provider's size, whatever the parent's measure specs ask for.
        setMeasuredDimension(layoutProvider.getCellSize().getWidth(), layoutProvider.getCellSize().getHeight());
        if (bound) {
            // EXACTLY for both width and height forces each child to exactly its frame size.
            int widthMode = MeasureSpec.EXACTLY;
            numberView.measure(
                    MeasureSpec.makeMeasureSpec(layoutProvider.getNumber().width(), widthMode),
                    MeasureSpec.makeMeasureSpec(layoutProvider.getNumber().height(), widthMode));
            symbolView.measure(
                    MeasureSpec.makeMeasureSpec(layoutProvider.getSymbol().width(), widthMode),
                    MeasureSpec.makeMeasureSpec(layoutProvider.getSymbol().height(), widthMode));
            nameView.measure(
                    MeasureSpec.makeMeasureSpec(layoutProvider.getName().width(), widthMode),
                    MeasureSpec.makeMeasureSpec(layoutProvider.getName().height(), widthMode));
            massView.measure(
                    MeasureSpec.makeMeasureSpec(layoutProvider.getAtomicWeight().width(), widthMode),
                    MeasureSpec.makeMeasureSpec(layoutProvider.getAtomicWeight().height(), widthMode));
            if (extraView != null) {
                extraView.measure(
                        MeasureSpec.makeMeasureSpec(layoutProvider.getElectrons().width(), widthMode),
                        MeasureSpec.makeMeasureSpec(layoutProvider.getElectrons().height(), widthMode));
            }
            // Sizes are in raw pixels, so the provider's values are used without density scaling.
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutProvider.getFontSizes().getNumber());
            symbolView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutProvider.getFontSizes().getSymbol());
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutProvider.getFontSizes().getName());
            massView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutProvider.getFontSizes().getAtomicWeight());
            if (extraView != null) {
                extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX, layoutProvider.getFontSizes().getElectrons());
            }
        }
    }
}
