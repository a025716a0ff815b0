/*
 * Holds a list of PastaStory items plus an offset string, both defaulting to empty.
 */
package com.veldeno.creepypastareader.v2.api.response

import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

data class CreepypastaWikiListResponse(var items: List<PastaStory>? = emptyList(), var offset: String? = "")
