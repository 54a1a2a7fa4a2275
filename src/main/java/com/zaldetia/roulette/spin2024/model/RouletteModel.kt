/*
 * Holds one wheel entry as a name and a colour, made Parcelable so entries can be written to and
 * rebuilt from an Android Parcel.
 */
package com.zaldetia.roulette.spin2024.model

import android.os.Parcel
import android.os.Parcelable

data class RouletteModel(var name: String, val color: Int) : Parcelable {
    /**
     * Fields are read in the same order writeToParcel writes them, and a null name becomes an
     * empty string.
     */
    constructor(parcel: Parcel) : this(parcel.readString() ?: "", parcel.readInt())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(color)
    }

    override fun describeContents(): Int = 0

    /**
     * The companion is named CREATOR because Android looks up that field to rebuild instances from
     * a parcel.
     */
    companion object CREATOR : Parcelable.Creator<RouletteModel> {
        override fun createFromParcel(parcel: Parcel): RouletteModel {
            return RouletteModel(parcel)
        }

        override fun newArray(size: Int): Array<RouletteModel?> {
            return arrayOfNulls(size)
        }
    }
}
