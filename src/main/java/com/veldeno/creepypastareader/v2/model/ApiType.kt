/*
 * Names four API kinds: wiki, Backendless, Reddit and offline.
 */
package com.veldeno.creepypastareader.v2.model

enum class ApiType {
    WIKI,
    BACKENDLESS,
    REDDIT,
    OFFLINE
}
