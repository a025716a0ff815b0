/*
 * Stores a community user as a Realm object keyed by objectId; Gson fills userToken from the JSON
 * key user-token.
 */
package com.veldeno.creepypastareader.v2.model.user

import com.google.gson.annotations.SerializedName

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class CommunityUser(@PrimaryKey var objectId: String? = null,
                         var email: String? = null,
                         var name: String? = null,
                         var bio: String? = null,
                         var avatar: String? = null,
                         @SerializedName("user-token")
                         var userToken: String? = null
) : RealmObject() {
    /**
     * Maps name to username and avatar to photo; userToken is not copied.
     */
    fun parseToLoginUser() = LoginUser(email = email, username = name, bio = bio, photo = avatar, objectId = objectId)
}
