package analytics

import com.elrotor.data.ChemicalReaction
import com.elrotor.reaction_loaders.SearchResult

// FormulaText's formatting of reactions and search results, apart from the formula formatting
// that the reference tables use, so that those compile without the reaction model.

/**
 * Returns the passed reaction unchanged when it has no text or the text isn't a two-sided
 * equation. Otherwise the new text goes on duplicate(), not on the argument.
 */
fun FormulaText.FormulaFormatter.normalizeReaction(reaction: ChemicalReaction):ChemicalReaction{
    val equation = reaction.text?.toString()?.let { normalizeEquation(it) }
    return if(equation != null){
        reaction.duplicate().also{
            it.text = ChemicalReaction.Text(equation)
        }
    }else reaction
}

fun FormulaText.FormulaFormatter.normalizeResults(input: List<SearchResult>): List<SearchResult>{
    return input.map {
        val formattedReaction = it.reaction?.let { reaction -> normalizeReaction(reaction) }
        // Entries without a reaction, or whose text could not be normalised, pass through
        // as they are.
        if (formattedReaction == null) it else it.copy(reaction = formattedReaction)
    }
}
