/*
 * Shows one chemical reaction in a RecyclerView row: bindReaction stores it and fills the title,
 * ionic form, conditions and image in turn, hiding each part with nothing to show. Image loads go
 * into the caller's loaders map under their ImageView and are removed by the load callback. A
 * click copies the last bound reaction's modified text.
 */
package app.ui.holders

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.environment.AdEnvironment
import app.image.BitmapLoadTask
import com.elrotor.R
import com.elrotor.data.ChemicalReaction

class ReactionViewHolder(
    val view: View,
    private val loaders: MutableMap<ImageView, BitmapLoadTask>,
    val environment: AdEnvironment,
) : RecyclerView.ViewHolder(view) {

    /**
     * Each of the five view lookups asserts non-null, so construction throws if the layout lacks
     * any of these ids.
     */
    private val reactionView =
        view.findViewById<TextView>(R.id.reaction)!!

    private val ionReactionView =
        view.findViewById<TextView>(R.id.ion_reaction)!!

    private val conditionsView =
        view.findViewById<TextView>(R.id.reaction_conditions)!!

    private val imageView =
        view.findViewById<ImageView>(R.id.reaction_image)!!

    private val imageScrollView =
        view.findViewById<View>(R.id.image_scroll_view)!!

    var reaction: ChemicalReaction? = null
        private set

    init {

        view.setOnClickListener { copyReactionText() }
    }

    private fun copyReactionText() {

        // Nothing is copied before a bind, after binding null, or when the reaction has no text,
        // even if it has a name.
        val current = reaction ?: return

        val text =
            current.text?.applyModifiers(environment)
                ?: return

        val clipboard =
            view.context.getSystemService(Context.CLIPBOARD_SERVICE)
                    as ClipboardManager

        clipboard.setPrimaryClip(
            ClipData.newPlainText(
                "Chemical reaction",
                text
            )
        )

        Toast.makeText(
            view.context,
            R.string.CopiedToClipboard,
            Toast.LENGTH_SHORT
        ).show()
    }

    fun bindReaction(reaction: ChemicalReaction?) {

        this.reaction = reaction

        // A null reaction is stored for the click handler, but the views keep what the previous
        // bind rendered.
        val chemicalReaction = reaction ?: return

        renderReaction(chemicalReaction)
    }

    private fun renderReaction(reaction: ChemicalReaction) {

        // Reaction

        if (reaction.text != null || reaction.name != null) {

            // Modified text wins; the name is used only when that is null, and a name that trims
            // to empty gives a null title.
            val title =
                reaction.text?.applyModifiers(
                    environment
                ) ?: reaction.name?.trimmed(environment)?.ifEmpty { null }

            reactionView.text = title

            reactionView.visibility = View.VISIBLE

        } else {

            reactionView.text = null

            reactionView.visibility = View.GONE
        }


        // Ion reaction

        val ionReaction = reaction.ionForm?.format(view.context)

        // GONE rather than INVISIBLE, so an absent ionic form takes no space; an empty string
        // counts as absent.
        if (ionReaction.isNullOrEmpty().not()) {

            ionReactionView.text = ionReaction

            ionReactionView.visibility = View.VISIBLE

        } else {

            ionReactionView.text = null

            ionReactionView.visibility = View.GONE
        }


        // Conditions

        val condition = reaction.conditions?.format(view.context, environment)

        if (condition.isNullOrEmpty().not()) {

            // Joins the localized conditions title, a colon and a space, and the condition, e.g.
            // title + ": " + "heat".
            conditionsView.text =
                view.context.resources.getString(R.string.ConditionsTitle) +
                        ": " +
                        condition

            conditionsView.visibility = View.VISIBLE

        } else {

            conditionsView.text = null

            conditionsView.visibility = View.GONE
        }


        // Image

        imageView.setImageBitmap(null)

        // The bitmap was cleared just above so a recycled row does not show the previous
        // reaction's image while loading or when there is none.
        val image = reaction.imageUrl?.url

        if (image != null) {

            val loader = BitmapLoadTask()

            loader.loadImage(image, imageView, view.context) { imageView ->

                imageView?.let {

                    loaders.remove(it)
                }
            }

            // One fresh loader per bind, stored under this ImageView and replacing any loader an
            // earlier bind left there.
            loaders[imageView] = loader

            // The whole scroll container is shown or hidden, so the image area collapses when
            // there is no URL.
            imageScrollView.visibility = View.VISIBLE

        } else {

            imageScrollView.visibility = View.GONE
        }
    }
}
