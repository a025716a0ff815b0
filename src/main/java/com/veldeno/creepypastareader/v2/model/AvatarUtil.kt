/*
 * Turns a stored name into an Avatar, falling back to A when the name is null or matches no
 * constant.
 */
package com.veldeno.creepypastareader.v2.model

object AvatarUtil {
    fun safeValueOf(name: String?): Avatar {
        val defaultAvatar = Avatar.A
        if (name == null) {
            return defaultAvatar
        }
        return try {
            Avatar.valueOf(name)
        } catch (e: Exception) {
            defaultAvatar
        }
    }
}
