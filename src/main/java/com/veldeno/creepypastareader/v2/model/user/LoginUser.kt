package com.veldeno.creepypastareader.v2.model.user

import com.google.gson.annotations.SerializedName

/**
 * Body of the Backendless register, login and update calls. Gson leaves null fields out, so an
 * update without a password keeps the stored one.
 */
data class LoginUser(var email: String? = null,
                     var password: String? = null,
                     @SerializedName("name")
                     var username: String? = null,
                     var bio: String? = null,
                     @SerializedName("avatar")
                     var photo: String? = null,
                     var objectId: String? = null)
