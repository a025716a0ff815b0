/*
 * Holds the app id and API key for the config Backendless app.
 */
package com.veldeno.creepypastareader.v2.model

/******
 Config backendless
 */
object BackEndlessConfigServer {
    val APP_ID = "YOUR_BACKENDLESS_CONFIG_APP_ID"
    val API_KEY ="YOUR_BACKENDLESS_CONFIG_API_KEY"

}
