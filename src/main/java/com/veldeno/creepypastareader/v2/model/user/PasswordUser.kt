/*
 * Holds a single password value, null until set, as a data class.
 */
package com.veldeno.creepypastareader.v2.model.user

data class PasswordUser(var password: String? = null)
