/*
 * Two kinds of search result, written into a parcel as the constant's name string and read back
 * with valueOf.
 */
package com.elrotor.reaction_loaders

import android.os.Parcel
import android.os.Parcelable

/** What a SearchResult holds; it travels in a parcel by name. */
enum class SearchResultType : Parcelable {
    REACTION,
    ELEMENT;

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SearchResultType> {
            // A null string fails at !!, and a name that matches no constant makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) = valueOf(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<SearchResultType>(size)
        }
    }
}
