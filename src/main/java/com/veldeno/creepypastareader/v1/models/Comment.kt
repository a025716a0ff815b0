package com.veldeno.creepypastareader.v1.models

/**
 * A row of the Comments table of the stories Backendless app. The all-default parameters give
 * Gson a no-arg constructor.
 */
class Comment(var pastaId: String? = null,
              var comment: String? = null,
              var author: String? = null)
