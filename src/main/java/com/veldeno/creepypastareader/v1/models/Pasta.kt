package com.veldeno.creepypastareader.v1.models

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * The story saved by the old version of the app. MainPresenter moves these rows into PastaStory,
 * and also reads the old written-pasta preference into this class with Gson.
 * Realm needs the class open and a no-arg constructor, which the all-default parameters supply.
 */
open class Pasta(@PrimaryKey var objectId: String? = null,
                 var title: String? = null,
                 var body: String? = null,
                 var author: String? = null,
                 var link: String? = null,
                 var deviceId: String? = null,
                 var isApproved: Boolean = false
) : RealmObject()
