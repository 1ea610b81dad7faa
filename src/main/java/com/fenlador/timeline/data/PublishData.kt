/*
 * Carries the fields of a post being published as nullable strings: location, city and address,
 * content type, text, image list, video and user skill. writeToParcel writes them as nine strings
 * in declaration order. PublishDataCreator must read them in exactly that order, so adding or
 * moving a field means changing both.
 */
package com.fenlador.timeline.data

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
class PublishData (

    var Latitude: String? = "",
    var Longitude: String? = "",
    var CityName: String? = "",
    var AddressName: String? = "",
    var ContentType: String? = "",
    var TextContent: String? = "",
    var ImgList: String? = "",
    var VideoDTO: String? = "",
    var UserSkillId: String? = ""

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Latitude)
        parcel.writeString(Longitude)
        parcel.writeString(CityName)
        parcel.writeString(AddressName)
        parcel.writeString(ContentType)
        parcel.writeString(TextContent)
        parcel.writeString(ImgList)
        parcel.writeString(VideoDTO)
        parcel.writeString(UserSkillId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PublishData> = PublishDataCreator()
    }
}
