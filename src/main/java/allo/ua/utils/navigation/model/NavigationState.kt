/*
 * Holds the selected bottom item and two integer back stacks, and writes them to a Parcel so the
 * state can be saved and rebuilt. writeToParcel and the creator handle the same three values in
 * the same order.
 */
package allo.ua.utils.navigation.model

import android.os.Parcel
import android.os.Parcelable
import java.util.LinkedList

data class NavigationState(
    val selectedItem: Int = 0,
    val navigationBottomStack: LinkedList<Int> = LinkedList(),
    val globalBottomStack: LinkedList<Int> = LinkedList()
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(selectedItem)
            // Each LinkedList is written whole through Java serialization, and createFromParcel
            // must read both back in this order.
            writeSerializable(navigationBottomStack)
            writeSerializable(globalBottomStack)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<NavigationState> = NavigationStateCreator()
    }

    class NavigationStateCreator : Parcelable.Creator<NavigationState> {

        override fun createFromParcel(parcel: Parcel) = with(parcel) {

            NavigationState(
                readInt(),
                readSerializable() as LinkedList<Int>,
                readSerializable() as LinkedList<Int>
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<NavigationState>(size)
    }
}
