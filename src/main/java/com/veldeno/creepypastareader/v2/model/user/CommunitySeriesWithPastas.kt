/*
 * Pairs one community series with its list of stories; both start null and either may stay unset.
 */
package com.veldeno.creepypastareader.v2.model.user

import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

class CommunitySeriesWithPastas(var communitySeries: CommunitySeries? = null,
                                var pastas: List<PastaStory>? = null)
