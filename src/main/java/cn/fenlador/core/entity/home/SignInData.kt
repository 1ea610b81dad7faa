/*
 * Bundles the current sign-in state with a prize list and parcels them by calling the
 * writeToParcel and createFromParcel of CurrentSignInData and PrizeItem. The nested layouts must
 * stay in step with those classes.
 */
package cn.fenlador.core.entity.home

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
class SignInData(var Current: CurrentSignInData? = null,
                 var PrizeList: List<PrizeItem>? = null) :Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag comes before each nullable part so the reader knows whether to parse it. A
        // null part reads back as null, not as an empty object.
        if (Current != null){
            parcel.writeInt(1)
            Current!!.writeToParcel(parcel, 0)
        }else{
            parcel.writeInt(0)
        }

        if (PrizeList != null){
            parcel.writeInt(1)
            // The size is written before the items, so three prizes give 1, 3 and then three
            // PrizeItems. An empty list writes 1, 0 and reads back as an empty list.
            parcel.writeInt(PrizeList!!.size)
            for (item in PrizeList!!){
                item.writeToParcel(parcel, 0)
            }
        }else{
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SignInData> {
        override fun createFromParcel(parcel: Parcel): SignInData {
            val current = if (parcel.readInt() != 0){
                CurrentSignInData.createFromParcel(parcel)
            }else{
                null
            }
            val prizes = if (parcel.readInt() != 0){
                val size = parcel.readInt()
                val articles = ArrayList<PrizeItem>(size)
                for (i in 0 until size){
                    articles.add(PrizeItem.createFromParcel(parcel))
                }
                articles
            }else{
                null
            }

            return SignInData(current, prizes)
        }

        override fun newArray(size: Int): Array<SignInData?> {
            return arrayOfNulls(size)
        }
    }
}
