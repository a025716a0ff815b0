/*
 * Holds a Reddit listing response and turns it into stories: parseToPastaStoryList walks
 * data.children and keeps each child's PastaStory whose body and title are both present and not
 * blank.
 */
package com.veldeno.creepypastareader.v2.api.response

import com.veldeno.creepypastareader.v2.model.pasta.PastaStory

class CreepypastaRedditListResponse(var kind: String?, var data: Data? = null) {

    fun parseToPastaStoryList(): List<PastaStory> {
        val pastaStories = ArrayList<PastaStory>()

        // A missing data or children list yields an empty result rather than an error.
        if (data != null && data!!.children != null) {
            for (child in data!!.children!!) {
                if (child.data != null && child.data!!.body != null && !child.data!!.body!!.isBlank() && child.data!!.title != null && !child.data!!.title!!.isBlank()) {
                    pastaStories.add(child.data!!)
                }
            }
        }

        return pastaStories
    }

    inner class Child(var kind: String? = null, var data: PastaStory? = null)

    inner class Data(var children: List<CreepypastaRedditListResponse.Child>? = null, var after: String? = null)
}
