package com.veldeno.creepypastareader.v2.model.pasta

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.Constants
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A story from Reddit, Backendless or the wiki; saved stories are kept in Realm.
 * Backendless names the id objectId and Reddit names the body selftext.
 */
open class PastaStory(
        @PrimaryKey
        @SerializedName(value = "id", alternate = ["objectId"])
        var id: String? = null,
        var title: String? = null,
        @SerializedName(value = "body", alternate = ["selftext"])
        var body: String? = null,
        var author: String? = null,
        var thumbnail: String? = null,
        var isSaved: Boolean = false,
        var isArchived: Boolean = false,
        var deviceId: String? = null,
        var isApproved: Boolean = false,
        var email: String? = null,
        var url: String? = null,
        var permalink: String? = null,
        var quality: Int? = null
) : RealmObject(), Parcelable {

    /**
     * The wiki's quality (0 to 100) on a scale of 0 to 10, or null when the story has none.
     */
    val realQuality: Int?
        get() = quality?.let { it / 10 }

    /**
     * The story's web page: Reddit's permalink, else the wiki url (relative to the wiki). Stories
     * with neither, such as Backendless ones, have no link.
     */
    val sharableLink: String?
        get() {
            val redditPath = permalink
            val pageUrl = url
            return when {
                !redditPath.isNullOrBlank() -> Constants.URL_REDDIT + redditPath.removePrefix("/")
                pageUrl.isNullOrBlank() -> null
                pageUrl.startsWith("http") -> pageUrl
                else -> Constants.URL_CP_WIKI + pageUrl.removePrefix("/")
            }
        }

    val isSharable: Boolean
        get() = sharableLink != null

    fun parseToCommunityPasta() = CommunityPasta(title = title, body = body, author = author,
            isApproved = isApproved, deviceId = deviceId, email = email)

    /**
     * Writing params to parcel
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Fields are positional, so this order must match the reads in createFromParcel exactly.
        parcel.run {
            writeString(id)
            writeString(title)
            writeString(body)
            writeString(author)
            writeString(thumbnail)
            writeInt(if (isSaved) 1 else 0)
            writeInt(if (isArchived) 1 else 0)
            writeString(deviceId)
            writeInt(if (isApproved) 1 else 0)
            writeString(email)
            writeString(url)
            writeString(permalink)
            writeValue(quality)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Creator maps the data for PastaStory
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PastaStory> = object : Parcelable.Creator<PastaStory> {
            override fun createFromParcel(source: Parcel): PastaStory = source.run {
                PastaStory(
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readString(),
                        readInt() != 0,
                        readInt() != 0,
                        readString(),
                        readInt() != 0,
                        readString(),
                        readString(),
                        readString(),
                        readValue(Int::class.java.classLoader) as Int?
                )
            }

            override fun newArray(size: Int): Array<PastaStory?> = arrayOfNulls(size)
        }
    }

}
