/*
 * Builds the string lists offered as filters: an alphabetical index, the reddit type names and the
 * category names, each returned as a new list on every call.
 */
package com.veldeno.creepypastareader.v2.util

import com.veldeno.creepypastareader.v1.utils.ClassicCategoryMgr
import com.veldeno.creepypastareader.v2.model.RedditType

object PastaFilter {

    fun getAllWikiFilters(): List<String> {
        // Splitting on spaces yields 27 entries: "ALL" followed by the letters A through Z.
        return "ALL A B C D E F G H I J K L M N O P Q R S T U V W X Y Z"
            .split(" ")
    }

    fun getRedditFilters(): List<String> {
        return ArrayList<String>().also {
            // The entries follow the declaration order of RedditType's constants.
            RedditType.values().forEach { redditType ->
                it.add(redditType.name)
            }
        }
    }

    fun getCategoriesFilter(): List<String> {
        return ArrayList<String>().also {
            // The entries keep the order in which the manager returns its categories.
            ClassicCategoryMgr.getInstance().categories.forEach { category ->
                it.add(category.categoryName)
            }
        }
    }

}
