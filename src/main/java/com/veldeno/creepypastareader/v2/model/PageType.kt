package com.veldeno.creepypastareader.v2.model

/**
 * Each list page and the ApiType it loads from in PastaStoryListPresenter. Only SAVED is read
 * from disk.
 */
enum class PageType(private val apiType: ApiType) {
    FEATURED(ApiType.BACKENDLESS),
    REQUESTED(ApiType.BACKENDLESS),
    COMMUNITY(ApiType.BACKENDLESS),
    NEWEST(ApiType.WIKI),
    POPULAR(ApiType.WIKI),
    MOST_LINKED(ApiType.WIKI),
    CATEGORY(ApiType.WIKI),
    ALL_WIKIA(ApiType.WIKI),
    REDDIT(ApiType.REDDIT),
    SAVED(ApiType.OFFLINE);

    fun getApiType(): ApiType = apiType

    fun isOnline(): Boolean = apiType != ApiType.OFFLINE
}
