package com.veldeno.creepypastareader.v2.model.pasta

/**
 * One section of the wiki's AsSimpleJson article.
 */
data class PastaSection(var title: String? = null,
                        var content: List<SectionContent>? = null)
