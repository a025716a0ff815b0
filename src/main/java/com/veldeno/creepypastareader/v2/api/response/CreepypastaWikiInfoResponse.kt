/*
 * Holds a nullable list of PastaSection values, empty when not supplied.
 */
package com.veldeno.creepypastareader.v2.api.response

import com.veldeno.creepypastareader.v2.model.pasta.PastaSection

data class CreepypastaWikiInfoResponse(var sections: List<PastaSection>? = emptyList())
