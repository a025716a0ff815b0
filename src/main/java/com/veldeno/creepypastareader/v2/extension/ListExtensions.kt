package com.veldeno.creepypastareader.v2.extension

/**
 * Extension for List to ArrayList
 * Extension para convertir de List a ArrayList
 */
fun <T> List<T>.asArrayList(): ArrayList<T> {
    // Copies the elements into a new ArrayList, so changes to the result leave the receiver
    // unchanged.
    return ArrayList(this)
}
