/*
 * Realm record for a community series keyed by objectId, whose app id, API key and table name can
 * be packed into one string and read back.
 */
package com.veldeno.creepypastareader.v2.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * This model saves a community series in Realm.
 * Este modelo guarda una serie de la comunidad en Realm.
 */
open class CommunitySeries(
    var apiKey: String? = null,
    var appId: String? = null,
    var imageLink: String? = null,
    var isActive: Boolean = false,
    var seriesName: String? = null,
    var tableName: String? = null,
    @PrimaryKey
    var objectId: String? = null
) : RealmObject() {
    fun convertToExtraParam(): String {
        // Joins the values with a literal +, so appId a, apiKey k and tableName t give a+k+t. A
        // null field becomes the text null.
        return "$appId+$apiKey+$tableName"
    }
    fun parseExtraParam(extraPara: String) {
        val array = extraPara.split(Constants.SERIES_SPLITTER)
        // At least three parts are needed. Parts past the third are ignored, and with fewer parts
        // the fields stay unchanged.
        if (array.size > 2) {
            appId = array[0]
            apiKey = array[1]
            tableName = array[2]
        }
    }
    companion object {
        fun parseExtraParamToCommunity(extraPara: String): CommunitySeries? {
            val array = extraPara.split(Constants.SERIES_SPLITTER)
            // Builds a new series with only those three fields set, or returns null when the split
            // gives fewer than three parts.
            return if (array.size > 2) {
                CommunitySeries(appId = array[0], apiKey = array[1], tableName = array[2])
            } else null
        }
    }
}
