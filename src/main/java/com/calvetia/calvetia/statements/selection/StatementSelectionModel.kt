/*
 * Carries the statement date choice: which end is being picked, the available dates, and the
 * chosen start and end indices, where -1 means none is chosen yet.
 */
package com.calvetia.calvetia.statements.selection

import android.os.Parcel
import android.os.Parcelable

import com.calvetia.calvetia.remote.model.statements.FromToDates

class StatementSelectionModel(
    var type: DateSelectionType
) : Parcelable {
    var dates: FromToDates = FromToDates(arrayListOf())
    var startIndex: Int = -1
    var endIndex: Int = -1

    /**
     * Only type is written, so after a parcel round trip dates is an empty list and both indices
     * are back to -1.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StatementSelectionModel> {
        override fun createFromParcel(parcel: Parcel) = StatementSelectionModel(
            DateSelectionType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<StatementSelectionModel>(size)
    }

    enum class DateSelectionType {
        FROM, TO
    }
}
