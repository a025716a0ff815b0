package com.veldeno.creepypastareader.v2.model

/******
 App constants
 */
object Constants {
    // Preferences
    val PREF_NAME = "creepypasta_reader_preferences"
    val PREF_UUID = "PREF_UUID"
    val PREF_FONT_SIZE = "PREF_FONT_SIZE"
    val PREF_BG_COLOR = "PREF_BG_COLOR"
    val PREF_FONT_COLOR = "PREF_FONT_COLOR"
    val PREF_ALWAYS_SAVE = "PREF_ALWAYS_SAVE"
    val PREF_CONTINUE_SHOWN = "PREF_CONTINUE_SHOWN"
    val PREF_WRITTEN_PASTA = "PREF_WRITTEN_PASTA"

    // Paging
    val DEFAULT_PAGE_SIZE_REDDIT = 20
    val DEFAULT_PAGE_SIZE_BACKENDLESS = 20
    val DEFAULT_PAGE_SIZE_WIKI = 20

    /**
     * Joins and splits the fields of CommunitySeries.convertToExtraParam.
     */
    val SERIES_SPLITTER = "+"

    /**
     * A device or email with this many violations can no longer submit stories.
     */
    val MAX_VIOLATIONS = 3

    /**
     * Base URLs end with "/" as Retrofit needs. The system properties url.backendless, url.reddit
     * and url.wiki point the first three at another server.
     */
    val URL_BACKENDLESS: String get() = System.getProperty("url.backendless", "https://api.backendless.com/")
    val URL_REDDIT: String get() = System.getProperty("url.reddit", "https://www.reddit.com/")
    val URL_CP_WIKI: String get() = System.getProperty("url.wiki", "https://creepypasta.fandom.com/")
    val URL_YOUTUBE = "https://www.googleapis.com/youtube/v3/"

    // YouTube
    val CHANNEL_ID = "YOUR_YOUTUBE_CHANNEL_ID"
    val GOOGLE_KEY = "YOUR_GOOGLE_API_KEY"
}
