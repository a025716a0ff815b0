/*
 * Holds the app id and API key for the stories Backendless app.
 */
package com.veldeno.creepypastareader.v2.model

/******
 Stories backendless
 */
object BackEndlessStoriesServer {
    val APP_ID = "YOUR_BACKENDLESS_STORIES_APP_ID"
    val API_KEY ="YOUR_BACKENDLESS_STORIES_API_KEY"

}
