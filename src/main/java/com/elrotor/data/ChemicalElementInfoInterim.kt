package com.elrotor.data

import android.os.Parcel
import android.os.Parcelable

/**
 * INTERIM, until the element details bring ChemicalElementInfo.kt into the build: the one member
 * set that SearchResult (reaction search) uses, so that the search layer compiles. Delete this
 * file when ChemicalElementInfo.kt leaves pom.xml's excluded list.
 */
class ChemicalElementInfo(val atomicNumber: Int) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeInt(atomicNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChemicalElementInfo> {
            override fun createFromParcel(p: Parcel) = ChemicalElementInfo(p.readInt())
            override fun newArray(size: Int) = arrayOfNulls<ChemicalElementInfo>(size)
        }
    }
}
