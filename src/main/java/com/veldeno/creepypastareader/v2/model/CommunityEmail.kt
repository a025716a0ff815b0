/*
 * Data holder wrapping one email address, with value-based equality.
 */
package com.veldeno.creepypastareader.v2.model

data class CommunityEmail(var email: String)
