/*
 * Data holder carrying a device id, null by default.
 */
package com.veldeno.creepypastareader.v2.model

data class CommunityViolation(var deviceId: String? = null)
