/*
 * Keeps one draft community story in the local Realm store and sends stories to a community series
 * through the HTTP service for submit, update and delete. Attaching without the update flag loads
 * any saved draft into the view. Submitting reads the draft, validates it, checks violations by
 * device id or email, then writes it to the series and clears the draft on success. Each network
 * call shows a loading indicator while subscribed, hides it on terminate, routes errors to
 * handleError and registers its subscription with addDisposable.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.model.CommunityPasta
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.WritePastaContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.deleteAll
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.reactivex.disposables.CompositeDisposable
import store.dpos.com.v2.ui.interfaces.HasDisposable

class WritePastaPresenter(
    var view:WritePastaContract.View?,
    var cpStoryHttp:CreepypastaStoryHttp,
    var cpApp:CreepyPastaApp,
    override var disposables: CompositeDisposable): WritePastaContract.Presenter, HasDisposable {
    /**
     * Set only by attachView(communitySeries, isUpdate); proceedSubmission reads it, so a submit
     * before that call throws UninitializedPropertyAccessException.
     */
    lateinit var communitySeries:CommunitySeries

    override fun attachView(communitySeries: CommunitySeries, isUpdate:Boolean) {
        this.communitySeries = communitySeries
        // In update mode the local draft is not pushed into the view.
        if (!isUpdate) {
            attachView()
        }
    }

    override fun attachView() {
        checkExistingStory()
    }

    override fun checkExistingStory() {
        getCommunityPasta()?.let { pasta ->
            view?.showExistingStory(pasta)
        }
    }

    private fun getCommunityPasta():CommunityPasta? {
        return CommunityPasta().queryFirst()
    }

    override fun saveStoryToDisk(title: String, author: String, body: String) {
        // Clearing first leaves this draft as the only stored one, so queryFirst in
        // getCommunityPasta returns it.
        deleteStoryFromDisk()
        CommunityPasta(title = title,
            author = author,
            body = body, isLoggedIn = TempDataUtil.isLoggedIn(),
            deviceId = cpApp.getDeviceUuid(),
            email = TempDataUtil.user?.email).save()
    }

    override fun deleteStoryFromDisk() {
        CommunityPasta().deleteAll()
    }

    override fun updateStory(objectId:String, title: String, author: String, body: String, communitySeries:CommunitySeries) {
        // Unlike a saved draft, this object has isLoggedIn forced to true and carries no deviceId
        // or email.
        CommunityPasta(title = title, author = author, body = body, isLoggedIn = true ).let {
            if (isPastaValid(it)) {
                // Missing series fields are sent as empty strings, not null.
                cpStoryHttp.updatePastaFromSeries(communitySeries.appId ?: "", communitySeries.apiKey ?: "", communitySeries.tableName ?: "", objectId,it)
                    .defaultSubscribeAndObserve()
                    .doOnSubscribe{
                        view?.showLoadingIndicator(R.string.updating_story)
                    }.doOnTerminate {
                        view?.hideLoadingIndicator()
                    }
                    .subscribe({ updated ->
                        if (updated.title != null) {
                            view?.showSubmitSuccessDialog()
                        }

                    }, {
                        handleError(it, view)
                    }).let {
                        addDisposable(it)
                    }
            }
        }

    }

    override fun deleteStory(objectId: String, communitySeries: CommunitySeries) {
        cpStoryHttp.deletePastaFromSeries(communitySeries.appId ?: "",communitySeries.apiKey ?: "", communitySeries.tableName ?: "", objectId)
            .defaultSubscribeAndObserve()
            .doOnSubscribe {
                view?.showLoadingIndicator(R.string.deleting_story)
            }.doOnTerminate {
                view?.hideLoadingIndicator()
            }
            .subscribe({
                view?.showDeleteSuccessDialog()
            }, {
                handleError(it, view)
            }).let {
                addDisposable(it)
            }
    }

    override fun submitStory() {
        // Plain let rather than ?.let, so a missing draft still reaches isPastaValid, which
        // returns false without showing a message.
        getCommunityPasta().let {communityPasta ->
            if (isPastaValid(communityPasta)) {
                // single quotes are doubled so the values stay inside the where clause literals
                val deviceId = communityPasta?.deviceId?.replace("'", "''")
                val email = communityPasta?.email?.replace("'", "''")
                // A quote in a value is doubled, so an email such as o'neil@x is sent as
                // o''neil@x.
                cpStoryHttp.checkViloations(where = "deviceId='${deviceId}' OR email = '${email}'")
                .defaultSubscribeAndObserve()
                    .doOnSubscribe {
                        view?.showLoadingIndicator(R.string.checking_if_allowed)
                    }.doOnTerminate {
                        view?.hideLoadingIndicator()
                    }.subscribe({ violations ->
                        if (violations.size >= Constants.MAX_VIOLATIONS) {
                            view?.showMessage(R.string.banned)
                        } else {
                            // The non-null assertion holds because isPastaValid returned true,
                            // which it only does for a non-null pasta.
                            proceedSubmission(communityPasta!!)
                        }
                    }, { error ->
                        handleError(error, view)
                    }).let {
                        addDisposable(it)
                    }
            }
        }
    }

    private fun proceedSubmission(pasta: CommunityPasta){
        cpStoryHttp.writePastaToSeries(communitySeries.appId ?: "", communitySeries.apiKey ?: "", communitySeries.tableName?:"", pasta)
            .defaultSubscribeAndObserve()
            .doOnSubscribe {
                view?.showLoadingIndicator(R.string.submitting_pasta)
            }.doOnTerminate {
                view?.hideLoadingIndicator()
            }
            .subscribe({ written ->
                if (written.title != null) {
                    // The draft is removed only after the server echoes a title, so a failed or
                    // empty response keeps it on disk for another attempt.
                    deleteStoryFromDisk()
                    view?.showSubmitSuccessDialog()
                } else {
                    view?.showMessage(R.string.something_went_wrong)
                }
            }, { error ->
                handleError(error, view)
            }).let {
                addDisposable(it)
            }
    }

    /**
     * Returns true only for a non-null pasta with a non-empty title and a body of at least 100
     * characters. The title check comes first: an empty title reports title_is_empty whatever the
     * body, while a titled story with a 99-character body reports story_too_short. A null pasta
     * returns false and shows nothing.
     */
    private fun isPastaValid(pasta:CommunityPasta?):Boolean {
        var isValid = pasta != null
        if (isValid) {
            // min. of 100 characters
            var messageId = R.string.something_went_wrong
            if (pasta?.title?.isNotEmpty() == true) {
                if ((pasta?.body?.length ?: 0) < 100) {
                    isValid = false
                    messageId = R.string.story_too_short
                }else{
                    isValid = true
                }
            }else {
                isValid = false
                messageId = R.string.title_is_empty
            }

            if (!isValid) {
                view?.showMessage(messageId)
            }

        }
        return isValid
    }

    override fun detachView() {
        // Later callbacks reach the view through safe calls, so they do nothing once it is null.
        // Running subscriptions are not disposed here.
        view = null
    }
}
