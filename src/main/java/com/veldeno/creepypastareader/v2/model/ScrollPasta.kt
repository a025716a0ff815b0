package com.veldeno.creepypastareader.v2.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The saved scroll offset of a story, one row per story id.
 */
open class ScrollPasta(@PrimaryKey var pastaId: String? = null,
                       var positionY: Int = 0
) : RealmObject()
