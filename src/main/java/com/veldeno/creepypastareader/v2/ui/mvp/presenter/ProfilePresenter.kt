/*
 * Drives a profile screen: given an email, it shows that user's details and, for each community
 * series, pages of the stories that user posted, fetched through the story and user HTTP clients
 * and pushed to the attached view. attachView(email) must run first, since it sets email and
 * isCurrentUser, which every later query reads. Series come from TempDataUtil when cached;
 * otherwise they are fetched and cached before stories load. For the current user only, it also
 * looks for stories posted from this device with no email, and bindStories attaches the email to
 * them. Each subscription is passed to addDisposable, and every view call is null-safe.
 */
package com.veldeno.creepypastareader.v2.ui.mvp.presenter

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v2.CreepyPastaApp
import com.veldeno.creepypastareader.v2.api.CommunityUserHttp
import com.veldeno.creepypastareader.v2.api.CreepypastaStoryHttp
import com.veldeno.creepypastareader.v2.model.CommunityEmail
import com.veldeno.creepypastareader.v2.model.CommunitySeries
import com.veldeno.creepypastareader.v2.model.pasta.PastaStory
import com.veldeno.creepypastareader.v2.model.user.CommunitySeriesWithPastas
import com.veldeno.creepypastareader.v2.model.user.CommunityUser
import com.veldeno.creepypastareader.v2.ui.adapter.PastaStoryAdapter
import com.veldeno.creepypastareader.v2.ui.extension.defaultSubscribeAndObserve
import com.veldeno.creepypastareader.v2.ui.mvp.contract.ProfileContract
import com.veldeno.creepypastareader.v2.util.TempDataUtil

import io.reactivex.disposables.CompositeDisposable

import store.dpos.com.v2.ui.interfaces.HasDisposable

class ProfilePresenter(
    var view: ProfileContract.View?,
    var communityUserHttp: CommunityUserHttp,
    var cpStoryHttp: CreepypastaStoryHttp,
    var cpApp: CreepyPastaApp,
    override var disposables: CompositeDisposable
) : ProfileContract.Presenter, HasDisposable {

    /**
     * Decides three things: whether unapproved stories are included in the story query, whether
     * the user comes from TempDataUtil or a network lookup, and whether the unbound-story check
     * runs.
     */
    var isCurrentUser = false

    var user: CommunityUser? = null
    var email: String = ""

    override fun attachView(email: String) {
        // With no cached user the left side is null, which never equals a String, so the profile
        // is treated as someone else's.
        this.isCurrentUser = TempDataUtil.user?.email == email
        this.email = email

        attachView()
    }

    override fun attachView() {
        loadData()
    }

    override fun loadData() {
        loadUser()
        // A null or empty cached list triggers a fetch; otherwise the cached series are used
        // directly.
        if (!TempDataUtil.seriesList.isNullOrEmpty()) {
            loadPastas()
            checkUnboundPastas()
        } else {
            loadCommunitySeriesList()
        }
    }

    private fun loadCommunitySeriesList() {
        val disposable = cpStoryHttp.getCommunitySeries()
            .defaultSubscribeAndObserve()
            .doOnSubscribe { view?.showLoadingIndicator() }
            .doOnTerminate { view?.hideLoadingIndicator() }
            .subscribe({ communitySeries ->
                if (communitySeries.isNotEmpty()) {
                    // Caching must come before loadPastas and checkUnboundPastas, because both
                    // iterate TempDataUtil.seriesList rather than this response.
                    TempDataUtil.setAndSaveSeries(communitySeries)
                    loadPastas()
                    checkUnboundPastas()
                } else {
                    // An empty series list is handled like a failure and offers a reload.
                    view?.showReload(R.string.something_went_wrong)
                }
            }, {
                handleError(it, view)
            })

        addDisposable(disposable)
    }

    private fun loadPastas() {
        // One request per series; each non-empty result becomes its own section, and a series with
        // no stories adds nothing to the view.
        TempDataUtil.seriesList?.forEach { communitySeries ->
            loadPastasFromCould(communitySeries, 0) { pastas ->
                if (pastas.isNotEmpty()) {
                    view?.showPastasPerSeries(
                        CommunitySeriesWithPastas(
                            communitySeries,
                            pastas
                        )
                    )
                }
            }
        }
    }

    override fun loadMore(seriesWithPastas: CommunitySeriesWithPastas, adapter: PastaStoryAdapter) {
        if (seriesWithPastas.communitySeries != null && seriesWithPastas.pastas != null) {
            // The offset is the count already shown, so with 20 stories loaded the next request
            // starts at offset 20.
            loadPastasFromCould(
                seriesWithPastas.communitySeries!!,
                seriesWithPastas.pastas!!.size
            ) { pastas ->
                if (!pastas.isNullOrEmpty() && seriesWithPastas.communitySeries != null) {
                    view?.addPastas(adapter, pastas, seriesWithPastas)
                } else {
                    // An empty page shows no_pastas_found instead of adding rows.
                    view?.showMessage(R.string.no_pastas_found)
                }
            }
        }
    }

    private fun loadPastasFromCould(
        communitySeries: CommunitySeries,
        offset: Int,
        action: (List<PastaStory>) -> Unit
    ) {
        // Other users only see approved stories
        val query: String = if (isCurrentUser) "" else "isApproved = TRUE AND "
        val disposable = cpStoryHttp.getPastasFromCommunity(
            applicationId = communitySeries.appId ?: "",
            apiKey = communitySeries.apiKey ?: "",
            tableName = communitySeries.tableName ?: "",
            whereClause = "${query}email = '${escapeQuotes(email)}'",
            offset = offset
        ).defaultSubscribeAndObserve()
            .doOnSubscribe { view?.showLoadingIndicator() }
            .doOnTerminate { view?.hideLoadingIndicator() }
            .subscribe({
                action.invoke(it)
            }, {
                handleError(it, view)
                // Errors go to handleError and also put up a reload prompt.
                view?.showReload(R.string.something_went_wrong)
            })

        addDisposable(disposable)
    }

    // Looks for stories posted from this device that are not yet linked to an email
    private fun checkUnboundPastas() {
        // Binding stories to an email only makes sense on the viewer's own profile.
        if (!isCurrentUser) {
            return
        }

        TempDataUtil.seriesList?.forEach { communitySeries ->
            val disposable = cpStoryHttp.getPastasFromCommunity(
                applicationId = communitySeries.appId ?: "",
                apiKey = communitySeries.apiKey ?: "",
                tableName = communitySeries.tableName ?: "",
                whereClause = "deviceId = '${cpApp.getDeviceUuid()}' AND email is null"
            ).defaultSubscribeAndObserve()
                .subscribe({
                    // Each series is checked separately, so the button may be shown more than once
                    // when several series have unbound stories.
                    if (it.isNotEmpty()) view?.showBindButton()
                }, {
                    handleError(it, view)
                    view?.showReload(R.string.something_went_wrong)
                })

            addDisposable(disposable)
        }
    }

    /**
     * Uses the same deviceId and null-email filter as checkUnboundPastas, sending
     * CommunityEmail(email) as the body. One request goes out per cached series, and the success
     * messages fire once for each series that succeeds.
     */
    override fun bindStories() {
        TempDataUtil.seriesList?.forEach { communitySeries ->
            val disposable = cpStoryHttp.bindPreviousPastas(
                applicationId = communitySeries.appId ?: "",
                apiKey = communitySeries.apiKey ?: "",
                tableName = communitySeries.tableName ?: "",
                whereClause = "deviceId = '${cpApp.getDeviceUuid()}' AND email is null",
                body = CommunityEmail(email)
            ).defaultSubscribeAndObserve()
                .subscribe({
                    view?.showMessage(R.string.binding_completed)
                    view?.hideBindButton()
                    view?.showReload(R.string.binding_completed)
                }, {
                    handleError(it, view)
                    view?.showReload(R.string.something_went_wrong)
                })

            addDisposable(disposable)
        }

    }

    private fun loadUser() {
        if (isCurrentUser) {
            // Relies on TempDataUtil.user being non-null. That held when attachView matched
            // emails, because the match needs a non-null user.
            setAndShow(TempDataUtil.user!!)
        } else {
            val disposable = communityUserHttp.getUserByEmail(
                where = "email = '${escapeQuotes(email)}'"
            ).defaultSubscribeAndObserve()
                .doOnSubscribe { view?.showLoadingIndicator() }
                .doOnTerminate { view?.hideLoadingIndicator() }
                .subscribe({
                    if (it.isNotEmpty()) {
                        // Only the first matching user is shown.
                        setAndShow(it[0])
                    } else {
                        view?.showLabeledMessage(R.string.user_not_found)
                    }
                }, {
                    handleError(it, view)
                })

            addDisposable(disposable)
        }
    }

    private fun setAndShow(user: CommunityUser) {
        // Kept in a field as well as sent to the view, so the loaded user stays readable from the
        // presenter.
        this.user = user
        view?.showUser(user, isCurrentUser)
    }

    // Doubles single quotes so a value cannot break out of a where clause literal
    private fun escapeQuotes(value: String): String = value.replace("'", "''")

    override fun detachView() {
        // Only the view is cleared; any callbacks that arrive later call nothing because every
        // view call is null-safe.
        view = null
    }
}
