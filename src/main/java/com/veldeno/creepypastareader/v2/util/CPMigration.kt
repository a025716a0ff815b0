/*
 * Brings a stored Realm schema up to date one version at a time. Each block creates the classes
 * introduced at its version and advances a local counter, so the next block runs in the same call.
 * A version-0 database therefore receives every class in a single pass.
 */
package com.veldeno.creepypastareader.v2.util

import io.realm.DynamicRealm
import io.realm.FieldAttribute
import io.realm.RealmMigration
import io.realm.RealmSchema

class CPMigration : RealmMigration {

    /**
     * The oldVersion argument chooses the first block that runs. The newVersion argument is never
     * read.
     */
    override fun migrate(realm: DynamicRealm?, oldVersion: Long, newVersion: Long) {
        val schema: RealmSchema? = realm?.schema
        // When realm is null, no block runs and the schema is left unchanged.
        realm?.let {
            // This is a mutable copy so each block can advance it. For example, oldVersion 1 skips
            // the first block, creates ReadPasta, becomes 2, and then creates ScrollPasta.
            var version = oldVersion

            if (version == 0L) {
                schema?.create("PastaStory")
                    ?.addField("id", String::class.java, FieldAttribute.PRIMARY_KEY)
                    ?.addField("title", String::class.java)
                    ?.addField("body", String::class.java)
                    ?.addField("author", String::class.java)
                    ?.addField("thumbnail", String::class.java)
                    ?.addField("deviceId", String::class.java)
                    ?.addField("email", String::class.java)
                    ?.addField("isSaved", Boolean::class.java)
                    ?.addField("isArchived", Boolean::class.java)
                    ?.addField("isApproved", Boolean::class.java)

                // CommunityPasta gets no primary-key field, unlike every other class created here.
                schema?.create("CommunityPasta")
                    ?.addField("title", String::class.java)
                    ?.addField("body", String::class.java)
                    ?.addField("author", String::class.java)
                    ?.addField("link", String::class.java)
                    ?.addField("deviceId", String::class.java)
                    ?.addField("email", String::class.java)
                    ?.addField("isApproved", Boolean::class.java)

                schema?.create("CommunityUser")
                    ?.addField("objectId", String::class.java, FieldAttribute.PRIMARY_KEY)
                    ?.addField("email", String::class.java)
                    ?.addField("name", String::class.java)
                    ?.addField("bio", String::class.java)
                    ?.addField("avatar", String::class.java)
                    ?.addField("userToken", String::class.java)

                schema?.create("CommunitySeries")
                    ?.addField("objectId", String::class.java, FieldAttribute.PRIMARY_KEY)
                    ?.addField("apiKey", String::class.java)
                    ?.addField("appId", String::class.java)
                    ?.addField("imageLink", String::class.java)
                    ?.addField("seriesName", String::class.java)
                    ?.addField("tableName", String::class.java)
                    ?.addField("isActive", Boolean::class.java)

                // Incrementing here lets the version-1 block run next in this same call.
                version++
            }

            if (version == 1L) {
                schema?.create("ReadPasta")
                    ?.addField("pastaId", String::class.java, FieldAttribute.PRIMARY_KEY)

                version++
            }

            if (version == 2L) {
                // This is the last step. A stored version of 3 or higher matches no block, so
                // nothing is created.
                schema?.create("ScrollPasta")
                    ?.addField("pastaId", String::class.java, FieldAttribute.PRIMARY_KEY)
                    ?.addField("positionY", Int::class.java)
            }
        }
    }
}
