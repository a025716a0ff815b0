/*
 * Helpers on String: one pulls a Reddit post id out of a link and prefixes it with t3_, the other
 * checks the text against Android's email pattern.
 */
package com.veldeno.creepypastareader.v2.extension

import android.util.Patterns

/**
 * Extension for String to parseRedditId, extract the id of the url.
 */
fun String.parseRedditId(): String {
    var id = ""
    // When comments/ is present, the segment after it is the id, so .../comments/abc123/title
    // becomes t3_abc123. Otherwise the last path segment, cut at any ), is used.
    val array = this.split("comments/")
    if (array.size > 1) {
        val array2 = array[1].split("/")
        if (array2.isNotEmpty()) {
            id = "t3_${array2[0]}"
        }
    } else if (array.size == 1) {
        val array2 = array[0].split("/")
        if (array2.isNotEmpty()) {
            var text = array2[array2.size - 1]
            if (text.contains(")")) {
                val array3 = text.split(")")
                if (array3.isNotEmpty()) {
                    text = array3[0]
                }
            }
            id = "t3_$text"
        }
    }
    return id
}
fun String.isValidEmail(): Boolean {
    return Patterns.EMAIL_ADDRESS.matcher(this).matches()
}
