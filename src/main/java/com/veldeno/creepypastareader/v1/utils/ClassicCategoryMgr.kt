package com.veldeno.creepypastareader.v1.utils

import com.veldeno.creepypastareader.v1.models.ClassicCategory

class ClassicCategoryMgr private constructor() {

    // The order here is the order of the category grid and of the category spinner.
    val categories: List<ClassicCategory> = listOf(
            "Beings",
            "Ghosts",
            "Haunted Items",
            "Dreams/Sleep",
            "Places",
            "Rituals",
            "Demons/The Devil",
            "Mental Illness",
            "Computer-Related",
            "Video Games",
            "Lost Episodes",
            "Science"
    ).map { ClassicCategory(it) }

    /**
     * An unknown or null name gives 0, the first category, so the spinner always has a valid
     * selection.
     */
    fun getIndex(categoryName: String?): Int {
        val index = categories.indexOfFirst { it.categoryName.equals(categoryName, ignoreCase = true) }
        return if (index < 0) 0 else index
    }

    companion object {
        private val instance = ClassicCategoryMgr()

        fun getInstance(): ClassicCategoryMgr = instance
    }
}
