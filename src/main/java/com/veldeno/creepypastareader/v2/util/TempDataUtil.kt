/*
 * Keeps the current community user and series in memory and mirrors them to Realm through
 * krealmextensions. The setters write to both memory and storage, while checkCurrentData reloads
 * memory from storage. Every series load recomputes activeSeries.
 */
package com.veldeno.creepypastareader.v2.util

import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import com.vicpin.krealmextensions.saveAll

object TempDataUtil {

    // User
    var user: CommunityUser? = null

    fun isLoggedIn(): Boolean {
        return user != null
    }

    // Series
    var seriesList: List<CommunitySeries>? = null

    var activeSeries: CommunitySeries? = null

    /**
     * A null user deletes every stored CommunityUser. Otherwise the token of the first stored user
     * replaces the incoming object's token before it is saved.
     */
    fun setAndSaveUser(user: CommunityUser?) {
        if (user == null) {
            CommunityUser().deleteAll()
        } else {
            CommunityUser().queryFirst()?.let {
                user.userToken = it.userToken
            }
            user.save()
        }
        this.user = user
    }

    fun setAndSaveSeries(series: List<CommunitySeries>) {
        this.seriesList = series
        this.setActiveSeries()
        seriesList?.saveAll()
    }

    /**
     * The last series with isActive set wins. If no series is active, or the list is null,
     * activeSeries keeps its previous value.
     */
    private fun setActiveSeries() {
        seriesList?.let {
            it.forEach {
                if (it.isActive) {
                    activeSeries = it
                }
            }

        }
    }

    /**
     * Returns the first series with a matching tableName. If none matches, or the list is null, it
     * falls back to activeSeries.
     */
    fun getSeriesByTableName(tableName: String): CommunitySeries? {
        seriesList?.let {
            it.forEach {
                if (it.tableName == tableName) {
                    return it
                }
            }
        }
        return activeSeries
    }

    /**
     * Replaces the in-memory user and series with whatever Realm currently holds.
     */
    fun checkCurrentData() {
        this.user = CommunityUser().queryFirst()
        this.seriesList = CommunitySeries().queryAll()
        this.setActiveSeries()
    }

}
