/*
 * A Realm-stored record holding a title, body, link and author, plus approval, device id, email
 * and login fields, which can also travel between Android components as a Parcel. writeToParcel
 * flattens the fields in a fixed order, and CREATOR rebuilds an object by reading them back in
 * that same order.
 */
package com.veldeno.creepypastareader.v2.model

import android.os.Parcel
import android.os.Parcelable
import io.realm.RealmObject

/**
 * Model, maps the structure to the RealmDatabase
 */
open class CommunityPasta(
        var title: String? = null,
        var body: String? = null,
        var link: String? = null,
        var author: String? = null,
        var isApproved: Boolean = false,
        var deviceId: String? = null,
        var email: String? = null,
        var isLoggedIn: Boolean = false
) : RealmObject(), Parcelable {

    /**
     * Writing params to parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters because createFromParcel reads by position, so any change here must be
        // mirrored there. isApproved goes as 1 or 0, and isLoggedIn is not written.
        parcel.run {
            writeString(title)
            writeString(body)
            writeString(link)
            writeString(author)
            writeInt(if (isApproved) 1 else 0)
            writeString(deviceId)
            writeString(email)
        }

    }

    override fun describeContents(): Int = 0

    /**
     * Creator maps the data for CommunityPasta
     */
    companion object {
        @JvmField
        val CREATOR:Parcelable.Creator<CommunityPasta> = object : Parcelable.Creator<CommunityPasta> {
            override fun createFromParcel(source: Parcel): CommunityPasta = source.run {
                // isLoggedIn is not read, so a rebuilt object gets its default false. readInt() !=
                // 0 turns the approval flag back into a Boolean.
                CommunityPasta(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt() !=0,
                        readString(),
                        readString()
                )
            }

            override fun newArray(size: Int): Array<CommunityPasta?> = arrayOfNulls(size)
        }
    }

}
