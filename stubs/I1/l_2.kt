// Stand-in for Play services' request: it parcels its name.
package I1

import android.os.Parcel
import android.os.Parcelable

class l_2(private val name: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    override fun describeContents(): Int = 0
}
