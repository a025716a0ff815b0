package com.veldeno.creepypastareader.v2.model.pasta

/**
 * A "paragraph" has text; a "list" has elements, each with its own text.
 */
data class SectionContent(var type: String? = null,
                          var text: String? = null,
                          var elements: List<SectionContent>? = null)
