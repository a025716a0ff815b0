package com.veldeno.creepypastareader.v2.model

/**
 * Reddit listings of r/nosleep. usableName is the path segment, the lower-case name, as the list
 * spinner sends it.
 */
enum class RedditType(val usableName: String) {
    HOT("hot"),
    NEW("new"),
    TOP("top"),
    RISING("rising")
}
