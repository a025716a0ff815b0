/*
 * Presenter for a story detail screen: it decides whether the story body comes from the model, the
 * local Realm store or the wiki API, and it tracks read state, saved scroll position and offline
 * saving, pushing each result to the view. attachView(pastaStory, apiType) must run first because
 * it fills the lateinit fields that every other method reads. A Reddit lookup replaces the current
 * story and then re-runs attachView(). Network subscriptions go into disposables, and every view
 * call is null-safe, so results that arrive after detachView() have no effect on the screen.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.api.CreepypastaRedditHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaWikiHttp
import com.veldeno.creepypastareader.v2.api.response.CreepypastaRedditListResponse
import com.veldeno.creepypastareader.v2.api.response.CreepypastaWikiInfoResponse
import com.veldeno.creepypastareader.v2.extension.parseRedditId
import com.veldeno.creepypastareader.v2.model.ApiType
import com.veldeno.creepypastareader.v2.model.ReadPasta
import com.veldeno.creepypastareader.v2.model.ScrollPasta
import com.veldeno.creepypastareader.v2.model.pasta.PastaSection
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.pasta.SectionContent
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.PastaStoryInfoContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil
import com.vicpin.krealmextensions.createOrUpdate
import com.vicpin.krealmextensions.delete
import com.vicpin.krealmextensions.queryFirst
import com.vicpin.krealmextensions.save
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import store.dpos.com.v2.ui.interfaces.HasDisposable

class PastaStoryInfoPresenter(var view: PastaStoryInfoContract.View?,
                              var cpWikiHttp: CreepypastaWikiHttp,
                              var cpRedditHttp: CreepypastaRedditHttp,
                              override var disposables: CompositeDisposable)
    : PastaStoryInfoContract.Presenter, HasDisposable {

    /**
     * Replaced by loadInfoFromDisk() and loadRedditInfo(). Reading it before
     * attachView(pastaStory, apiType) throws UninitializedPropertyAccessException.
     */
    lateinit var pastaStory: PastaStory
    lateinit var apiType: ApiType

    override fun attachView(pastaStory: PastaStory, apiType: ApiType) {
        this.pastaStory = pastaStory
        this.apiType = apiType

        view?.showLoadingIndicator()

        attachView()
    }

    override fun savePosition(positionY: Int) {
        // Only offsets above 1000 are kept. For example, 1001 is stored, while 1000 or less
        // deletes any stored record, so reopening the story starts at the top.
        if(positionY > 1000) {
            ScrollPasta(pastaId = pastaStory.id, positionY = positionY).createOrUpdate()
        } else {
            removeFromSavePosition()
        }
    }

    override fun removeFromSavePosition() {
        ScrollPasta().delete {
            equalTo("pastaId", pastaStory.id)
        }
    }

    override fun getSavedPosition(): Int {
        val savedPositionY = ScrollPasta().queryFirst {
            equalTo("pastaId", pastaStory.id)
        }?.positionY

        // Returns 0 when no ScrollPasta record exists for this story id.
        return savedPositionY ?: 0
    }

    override fun attachView() {

        // Checked once, so the same result picks the load path and sets the save icon.
        val isStoryDownloaded = isStorySaved()

        view?.updateReadButton(isStoryRead())

        val body = pastaStory.body

        // The order of sources is: a non-empty body already on the model, then the saved copy on
        // disk, then the network. An empty body counts as missing.
        if(body != null && body.isNotEmpty())
            view?.showBody(body)
        else if(isStoryDownloaded)
            loadInfoFromDisk()
        else
            loadInfoFromCloud()

        if(!pastaStory.isSharable)
            view?.hideShareButton()

        if(!TempDataUtil.isLoggedIn() || pastaStory.email != TempDataUtil.user?.email)
            view?.hideEditButton()

        view?.updateSaveIcon(isStoryDownloaded)
    }

    /**
     * Toggles the state: it creates a ReadPasta record when none exists and deletes it otherwise.
     * The button is then refreshed from a fresh query, not from the branch taken.
     */
    override fun updateRead() {
        if(!isStoryRead()) {
            ReadPasta(pastaId = pastaStory.id).createOrUpdate()
            view?.showMessage("Pasta has been marked as read")
        } else {
            ReadPasta().delete {
                equalTo("pastaId", pastaStory.id)
            }
            view?.showMessage("Pasta has been marked as unread")
        }

        view?.updateReadButton(isStoryRead())
    }

    private fun isStoryRead(): Boolean {
        return ReadPasta().queryFirst {
            equalTo("pastaId", pastaStory.id)
        } != null
    }

    private fun isStorySaved() = findCurrentStoryFromDisk() != null

    /**
     * Matches only records that have this id and isSaved set to true, so an archived story that is
     * unmarked as saved is not found.
     */
    private fun findCurrentStoryFromDisk() = PastaStory().queryFirst {
        equalTo("id", pastaStory.id)
        equalTo("isSaved", true)
    }

    override fun loadInfoFromDisk() {
        // Without a saved record the in-memory story is kept. With one, the whole object is
        // replaced by the stored copy.
        pastaStory = findCurrentStoryFromDisk() ?: pastaStory

        val body = pastaStory.body

        // Only a null body triggers a network load; an empty string is shown as it is.
        if(body == null) {
            loadInfoFromCloud()
            return
        }

        view?.showBody(body)
    }

    override fun loadInfoFromCloud() {
        // Only the WIKI api type fetches here; for any other type no request is made.
        if(apiType == ApiType.WIKI) loadInfoFromWiki()
    }

    override fun loadRedditInfo(url: String) {
        val redditId = url.parseRedditId()

        val disposable = cpRedditHttp.getInfoFromReddit(redditId)
                .defaultSubscribeAndObserve()
                .subscribe({
                    response: CreepypastaRedditListResponse ->

                    val children: List<CreepypastaRedditListResponse.Child>? = response.data?.children

                    // The first child becomes the current story. With no children the view is sent
                    // to the website, but attachAndUpdate() still runs with the old story.
                    if(children != null && children.isNotEmpty())
                        this.pastaStory = children[0].data!!
                    else
                        view?.visitWebsite(url)

                    attachAndUpdate()
                }, {
                    t: Throwable ->

                    t.printStackTrace()
                    view?.showMessage(R.string.sorry)

                    // Failure also re-runs attachAndUpdate(), so the view is refreshed with the
                    // story it already had.
                    attachAndUpdate()
                })

        addDisposable(disposable)
    }

    private fun attachAndUpdate() {
        // attachView() picks the body source again for the new story, which may start a wiki load
        // when that story has no body.
        attachView()
        view?.updateInfo(pastaStory)
    }

    private fun loadInfoFromWiki() {
        // A null id is sent as an empty string instead of skipping the request.
        val disposable = cpWikiHttp.getPastaInfo(pastaStory.id ?: "")
                .subscribeOn(Schedulers.newThread())
                .map {
                    response: CreepypastaWikiInfoResponse ->

                    var body: String? = null

                    // Parsing runs in map on the new thread; the main thread then receives only
                    // the finished body.
                    if(!response.sections.isNullOrEmpty()) {

                        body = parseSectionsToBody(response.sections!!)
                    }

                    body
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ body: String? ->
                    if(body != null) {
                        // The body is cached on the model, so a later attachView() shows it
                        // without a request. It is written to disk only if the story is saved.
                        pastaStory.body = body
                        view?.showBody(body)
                    }
                    else
                        view?.showMessage(R.string.sorry)
                }, {
                    t: Throwable ->

                    t.printStackTrace()
                    view?.showMessage(R.string.sorry)
                })

        addDisposable(disposable)
    }

    /**
     * For a section titled A with one paragraph x, the output is A, then two "\n\r\r" separators,
     * then x, then two more. List elements become "- text" lines with one separator each, plus one
     * extra after the list. A section with no content is skipped, title included, and content
     * types other than paragraph and list are ignored.
     */
    private fun parseSectionsToBody(sections: List<PastaSection>): String {
        val body = StringBuilder("")

        for(section in sections) {

            if(section.content.isNullOrEmpty())
                continue

            body.append("${section.title ?: ""}").append("\n\r\r").append("\n\r\r")
            for(content: SectionContent in section.content!!) {
                if(content.type == "paragraph") {
                    body.append("${content.text ?: ""}").append("\n\r\r").append("\n\r\r")
                }
                else if(content.type == "list") {

                    if(content.elements.isNullOrEmpty())
                        // Skips only this empty list item, not the rest of the section.
                        continue

                    for(element: SectionContent in content.elements!!) {
                        // An element with null text still adds a line, which is empty.
                        body.append("${if(element.text == null) "" else "- ${element.text}"}").append("\n\r\r")
                    }
                    body.append("\n\r\r")
                }
            }

        }
        return body.toString()
    }

    override fun onSaveClicked() {
        // Decides from the store rather than from the in-memory isSaved flag.
        if(isStorySaved())
            removePastaFromOffline()
        else
            savePastaToOffline()
    }

    override fun savePastaToOffline() {
        pastaStory.isSaved = true
        // Writes the whole object with isSaved true, so findCurrentStoryFromDisk() finds it
        // afterwards.
        pastaStory.save()

        view?.showMessage("Pasta has been saved")
        view?.updateSaveIcon(true)
    }

    override fun removePastaFromOffline() {
        // Archived stories stay stored and are only unmarked as saved
        if(pastaStory.isArchived) {
            pastaStory.isSaved = false
            pastaStory.save()
        }
        else {
            // Deletes every stored record with this id, including any body saved with it.
            PastaStory().delete {
                equalTo("id", pastaStory.id)
            }
        }

        view?.showMessage("Pasta has been removed")
        view?.updateSaveIcon(false)
    }

    override fun detachView() {
        // The subscriptions in disposables are not disposed here; their later view calls become
        // no-ops.
        view = null
    }
}
