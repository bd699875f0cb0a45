/*
 * Shows one chemical element in a RecyclerView row: the constructor builds a square cell and adds
 * it to the card, and bindElement stores the element, finds its periodic-table record and renders
 * the cell. Taps open the info screen and a long press copies the cell image and name to the
 * clipboard; opening needs both the element and its record, copying only the element.
 */
package app.ui.holders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.chem.StructureFormatter
import app.environment.AdEnvironment
import app.render.StructureRenderer
import app.table.ChemicalElementCellFactory
import app.table.TableCellView
import com.elrotor.ChemicalElementInfoActivity
import com.elrotor.openElementInfo
import com.elrotor.R
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.PeriodicTable

class ElementViewHolder(
    val view: View,
    val environment: AdEnvironment,
) : RecyclerView.ViewHolder(view) {

    /**
     * Construction throws unless the layout has a CardView with id content.
     */
    private val cardView = view.findViewById<CardView>(R.id.content)!!

    private val structureView: TableCellView

    /**
     * Binding null returns before this is updated, so the previous record stays.
     */
    var elementRecord: PeriodicTable.Element? = null
        private set

    var element: ChemicalElementInfo? = null
        private set


    init {

        // A pixel size truncated to Int and used as both width and height.
        val elementSize = view.resources.getDimension(R.dimen.search_result_element_size).toInt()

        structureView = ChemicalElementCellFactory(
            context = view.context,
            textViewPool = StructureRenderer(view.context),
            showElectronShells = true
        ).createCell(
            w = elementSize,
            h = elementSize,
            colorScheme = environment.colorScheme
        )

        structureView.attachViews()

        cardView.addView(structureView)

        cardView.setOnClickListener {
            openElementInfo()
        }

        view.setOnClickListener {
            openElementInfo()
        }

        // Returning true consumes the long press, so no click is performed after it.
        view.setOnLongClickListener {
            copyElementToClipboard()
            true
        }
    }

    private fun openElementInfo() {

        // Does nothing unless the last bind stored a non-null element and a record was found for
        // it.
        val chemicalElementInfo = element ?: return

        val element = elementRecord ?: return

        ChemicalElementInfoActivity.openElementInfo(view.context, element, chemicalElementInfo.period)
    }

    private fun copyElementToClipboard() {

        val chemicalElementInfo = element ?: return

        val bitmap = structureView.captureView()

        val clipboardManager = view.context.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager

        // Null when the media store refuses the image, which makes the clip below plain text only.
        val imageUri = view.context.saveBitmapToUri(bitmap)

        // Names are looked up by atomicNumber minus one, e.g. atomic number 6 asks for index 5.
        val elementName =
            StructureFormatter.getElementName(chemicalElementInfo.atomicNumber - 1, environment.language)

        // The clip carries two items: the image URI first, then the element's name; the name alone
        // when the image could not be stored.
        val clipData = if (imageUri == null) {
            ClipData.newPlainText("Element", elementName)
        } else {
            ClipData.newUri(view.context.contentResolver, "Image", imageUri)
                .apply { addItem(ClipData.Item(elementName)) }
        }

        clipboardManager.setPrimaryClip(clipData)

        Toast.makeText(
            view.context,
            R.string.CopiedToClipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun bindElement(element: ChemicalElementInfo?) {

        // Stored even when null so the click handlers see it cleared; the cell keeps its previous
        // rendering.
        this.element = element

        if (element == null) return

        elementRecord =
            PeriodicTable.findByAtomicNumber(element.atomicNumber)

        // An atomic number with no record leaves elementRecord null and skips rendering.
        val record = elementRecord ?: return

        renderRecord(record)
    }

    private fun renderRecord(record: PeriodicTable.Element) {

        structureView.bind(record, environment.language)
    }
}
