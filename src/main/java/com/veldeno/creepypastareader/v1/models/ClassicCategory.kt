package com.veldeno.creepypastareader.v1.models

/**
 * A wiki category; the name is sent unchanged to the wiki as the category filter.
 */
class ClassicCategory(var categoryName: String)
