/*
 * Lists the map data modes and makes them Parcelable by writing each constant's name and restoring
 * it with valueOf through the CREATOR companion.
 */
package allo.ua.ui.shopsInMap.utils

import android.os.Parcel
import android.os.Parcelable

enum class MapDataType: Parcelable {
    MODE_ALLO_TT,
    MODE_NOVAPOSHTA,
    MODE_MIST_EXPRESS,
    MODE_INTERNET_SHOP,
    MODE_UKRPOSHTA,
    MODE_JUSTIN,
    MODE_ALLO_WAREHOUSE_CODE,
    MODE_NP_POSTOMAT;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    class ParcelCreator: Parcelable.Creator<MapDataType> {
        override fun createFromParcel(parcel: Parcel): MapDataType {
            val name = parcel.readString()
            // A null or unknown name throws, so both sides must share these constant names.
            return valueOf(name!!)
        }
        override fun newArray(size: Int): Array<MapDataType?> = arrayOfNulls(size)
    }
    companion object CREATOR: Parcelable.Creator<MapDataType> by ParcelCreator()
}
