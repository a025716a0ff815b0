/*
 * Moves stories from older storage into newer Realm models when the view attaches, and can wipe
 * the newer stores. migrateData first copies every Pasta record into a PastaStory with two flags
 * fixed at true and false, then deletes the Pasta records. It then parses a written story saved as
 * JSON in shared preferences into a CommunityPasta. Because migrated sources are removed or
 * cleared, a later attach finds nothing left to copy.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import android.content.SharedPreferences
import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.models.Pasta
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.ui.mvp.contract.MainContract
import com.google.gson.Gson
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save

class MainPresenter(
        var view: MainContract.View?,
        var sharedPreferences: SharedPreferences
) : MainContract.Presenter {

    override fun attachView() {
        migrateData()
    }

    override fun migrateData() {
        val pastas = Pasta().queryAll()

        if(pastas.isNotEmpty()) {
            pastas.forEach { pasta ->
                PastaStory(pasta.objectId, pasta.title, pasta.body, pasta.author, pasta.link, true, false,
                        pasta.deviceId, pasta.isApproved).save()
            }

            //migrate first then delete
            Pasta().deleteAll()
        }

        //migrate written pasta
        val preferencesPasta = sharedPreferences.getString(Constants.PREF_WRITTEN_PASTA, null)
        // A missing or blank preference skips parsing entirely.
        if (preferencesPasta != null && !preferencesPasta.isBlank()) {
            try {
                val pasta = Gson().fromJson(preferencesPasta, Pasta::class.java)
                // If a CommunityPasta already exists, nothing is saved and the preference stays,
                // so parsing repeats on each attach.
                if(pasta != null && CommunityPasta().queryFirst() == null) {
                    CommunityPasta(pasta.title, pasta.body, author = pasta.author).save()
                    sharedPreferences.edit()
                            .putString(Constants.PREF_WRITTEN_PASTA, null)
                            .apply()
                }
            } catch (e: Exception) {
                // A parse failure is printed and ignored, leaving the preference intact.
                e.printStackTrace()
            }
        }
    }

    /**
     * Only the PastaStory and CommunityPasta stores are cleared; shared preferences are not
     * touched.
     */
    override fun deleteAllData() {
        PastaStory().deleteAll()
        CommunityPasta().deleteAll()
        view?.showMessage(R.string.data_cleared)
    }

    override fun detachView() {
        view = null
    }
}
