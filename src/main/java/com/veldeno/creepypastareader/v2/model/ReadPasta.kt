package com.veldeno.creepypastareader.v2.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A row here marks the story with this id as read.
 */
open class ReadPasta(@PrimaryKey var pastaId: String? = null) : RealmObject()
