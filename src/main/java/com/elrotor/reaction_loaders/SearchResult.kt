/*
 * Wraps one search hit, either a reaction or an element, tagged with a SearchResultType, and makes
 * it Parcelable so it can travel in a Bundle or Intent. The two secondary constructors pick the
 * type from the argument and leave the other slot null. writeToParcel and SearchResultCreator must
 * agree on one field order, and equals and hashCode compare all three fields.
 */
package com.elrotor.reaction_loaders

import android.os.Parcel
import android.os.Parcelable
import com.elrotor.data.ChemicalElementInfo
import com.elrotor.data.ChemicalReaction

class SearchResult(
        private val type: SearchResultType,
        private val reaction: ChemicalReaction?,
        private val element: ChemicalElementInfo?) : Parcelable {
    constructor(reaction: ChemicalReaction) : this(SearchResultType.REACTION, reaction, null) {
    }

    constructor(element: ChemicalElementInfo) : this(SearchResultType.ELEMENT, null, element) {
    }

    fun getElement(): ChemicalElementInfo? {
        return element
    }

    fun getReaction(): ChemicalReaction? {
        return reaction
    }

    fun getType(): SearchResultType {
        return type
    }

    /** The same result with another reaction (FormulaText's formatted one). */
    fun copy(reaction: ChemicalReaction?) = SearchResult(type, reaction, element)

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchResult) return false

        if (type != other.type) return false
        if (reaction != other.reaction) return false
        if (element != other.element) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type.hashCode()
        // A null slot contributes 0, which matches equals treating two nulls as equal.
        result = 31 * result + (reaction?.hashCode() ?: 0)
        result = 31 * result + (element?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SearchResult(type=$type, reaction=$reaction, element=$element)"
    }

    /**
     * The layout is the type, then a 0/1 presence flag before each nullable object; an element
     * result writes the type, 0, 1 and then the element's own fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        this.type.writeToParcel(dest, flags)
        if (this.reaction == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.reaction.writeToParcel(dest, flags)
        }

        if (this.element == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            this.element.writeToParcel(dest, flags)
        }
    }

    class SearchResultCreator : Parcelable.Creator<SearchResult> {
        override fun createFromParcel(parcel: Parcel): SearchResult {
            // Kotlin evaluates arguments left to right, so the reads follow the write order: type,
            // then the reaction flag and body, then the element flag and body.
            return SearchResult(SearchResultType.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChemicalReaction.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else ChemicalElementInfo.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SearchResult?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchResult> = SearchResultCreator()
    }

}
