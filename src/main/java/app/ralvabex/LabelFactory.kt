package app.ralvabex

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.elrotor.R

/**
 * Makes the cells of the reference tables in one style: headers in bold on the header colour,
 * values on the cell colour, with the set text size (dip) and side padding (dip).
 */
class LabelFactory(private val context: Context) {
    val textColor: Int = ContextCompat.getColor(context, R.color.table_text_color)
    /** The colour resource behind a value cell. */
    val cellBackground: Int = R.color.table_cell_color
    private var padding = 4.0f
    private var size = 14.0f

    fun setPadding(padding: Float) {
        this.padding = padding
    }

    fun setSize(size: Float) {
        this.size = size
    }

    fun createHeaderView(text: String): TextView =
        createValueView(text).apply {
            setTypeface(null, Typeface.BOLD)
            setBackgroundResource(R.color.table_header_color)
        }

    /** paddingLeft is in pixels (the set padding when null); maxLines 0 leaves the lines unlimited. */
    fun createValueView(text: CharSequence, gravity: Int = Gravity.CENTER, paddingLeft: Int? = null, maxLines: Int = 0): TextView {
        val side = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding, context.resources.displayMetrics).toInt()
        return TextView(context).apply {
            this.text = text
            this.gravity = gravity
            setTextColor(textColor)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
            setPadding(paddingLeft ?: side, 0, side, 0)
            if (maxLines > 0) this.maxLines = maxLines
            setBackgroundResource(cellBackground)
        }
    }
}

fun createLabelFactory(fragment: Fragment) = LabelFactory(fragment.requireContext())
