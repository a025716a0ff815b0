/*
 * Holds an error code and message, both nullable and null by default.
 */
package com.veldeno.creepypastareader.v2.api.errorhandler

data class BackendlessError(
    var code: Long? = null,
    var message: String? = null
)
