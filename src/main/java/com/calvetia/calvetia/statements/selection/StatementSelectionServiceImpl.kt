/*
 * Keeps one StatementSelectionModel that screens can set and read, and exposes a lazily created
 * shared instance through getService. The model is parcelled behind a leading 0 or 1 flag that
 * marks whether it is absent or present.
 */
package com.calvetia.calvetia.statements.selection

import android.os.Parcel
import android.os.Parcelable

class StatementSelectionServiceImpl(
    private var model: StatementSelectionModel?
) : StatementSelectionService, Parcelable {

    override fun setModel(model: StatementSelectionModel?) {
        this.model = model
    }

    override fun retrieveModel(): StatementSelectionModel? = model

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is written before the model so that createFromParcel reads it first and only
        // then decides whether a model follows.
        if (model == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            model?.writeToParcel(dest, flags);
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StatementSelectionServiceImpl> {
        private var instance: StatementSelectionServiceImpl? = null

        /**
         * The first call creates the instance with a FROM model, and later calls return that same
         * object. Instances built by createFromParcel are separate and never replace it.
         */
        fun getService(): StatementSelectionService {
            if (instance == null) {
                instance = StatementSelectionServiceImpl(
                    StatementSelectionModel(
                        StatementSelectionModel.DateSelectionType.FROM
                    )
                )
            }
            return instance!!
        }

        override fun createFromParcel(parcel: Parcel): StatementSelectionServiceImpl {
           return StatementSelectionServiceImpl(
               if (parcel.readInt() == 0) null else StatementSelectionModel.CREATOR.createFromParcel(parcel)
           )
        }

        override fun newArray(size: Int) = arrayOfNulls<StatementSelectionServiceImpl>(size)
    }

}
