/*
 * Reads the story id and title from the intent, builds a Retrofit client for the comments service,
 * wires the list and send button, then loads the comments. loadComments refills the shared
 * comments list with the server result, and sendComment puts each posted comment at its head. The
 * adapter reads that same list, so every change is followed by a notify call. Both requests run on
 * the io scheduler, deliver on the main thread and are held in compositeDisposable, which
 * onDestroy clears so no result reaches the views of a finished activity.
 */
package com.veldeno.creepypastareader.v1.activities

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.veldeno.creepypastareader.R
import com.veldeno.creepypastareader.v1.models.Comment
import com.veldeno.creepypastareader.v2.extension.goneOrVisible
import com.veldeno.creepypastareader.v2.model.BackEndlessStoriesServer
import com.veldeno.creepypastareader.v2.model.Constants
import com.veldeno.creepypastareader.v2.util.TempDataUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_comments.*
import kotlinx.android.synthetic.main.adapter_comment.view.*

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Lists the comments of one story from the Comments table of the stories Backendless app, newest
 * first, and posts new ones there.
 */
class CommentsActivity : AppCompatActivity() {

    /**
     * Intent extra keys for the story id and title, and the author name used when none is known.
     */
    companion object {
        val BDL_ID = "BDL_ID"
        val BDL_TITLE = "BDL_TITLE"
        val ANONYMOUS = "Anonymous"
    }

    /**
     * Retrofit service for the comments table; the default arguments fill in the app id, key and
     * list options, so callers name only what differs.
     */
    interface CommentsHttp {

        /**
         * Asks for up to 100 rows matching where, sorted by created descending.
         */
        @GET("{app_id}/{api_key}/data/Comments")
        fun getComments(
            @Path("app_id") appId: String = BackEndlessStoriesServer.APP_ID,
            @Path("api_key") apiKey: String = BackEndlessStoriesServer.API_KEY,
            @Query("where") where: String,
            @Query("sortBy") sortBy: String = "created desc",
            @Query("pageSize") pageSize: Int = 100
        ): Observable<MutableList<Comment>>

        /**
         * The emitted Comment is what the server returns for the posted body, and it is the object
         * sendComment adds to the list.
         */
        @POST("{app_id}/{api_key}/data/Comments")
        fun postComment(
            @Path("app_id") appId: String = BackEndlessStoriesServer.APP_ID,
            @Path("api_key") apiKey: String = BackEndlessStoriesServer.API_KEY,
            @Body comment: Comment
        ): Observable<Comment>
    }

    /**
     * Built in onCreate before loadComments or the send button can use it.
     */
    lateinit var commentsHttp: CommentsHttp
    /**
     * Holds both kinds of request so onDestroy can dispose of them together.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * The one list the adapter reads; it is changed in place, never replaced, so the adapter keeps
     * seeing every update.
     */
    val comments = ArrayList<Comment>()
    val adapter = CommentAdapter(comments)
    /**
     * Empty when the intent has no id; the query and any posted comment then use an empty id.
     */
    var pastaId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_comments)

        pastaId = intent.getStringExtra(BDL_ID) ?: ""
        txtCommentsTitle.text = intent.getStringExtra(BDL_TITLE)

        commentsHttp = Retrofit.Builder()
                .baseUrl(Constants.URL_BACKENDLESS)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(CommentsHttp::class.java)

        rvComments.layoutManager = LinearLayoutManager(this)
        rvComments.adapter = adapter
        btnSendComment.setOnClickListener { sendComment() }

        // Called last, so the list, adapter and views it updates are already set up.
        loadComments()
    }

    private fun loadComments() {
        // The empty-state text doubles as a loading label until the request ends.
        txtNoComments.setText(R.string.loading)
        txtNoComments.goneOrVisible(true)
        // A single quote in the id is doubled so it stays inside the quoted value.
        val where = "pastaId = '${pastaId.replace("'", "''")}'"
        // For example, the id ab'c gives the clause pastaId = 'ab''c'.
        compositeDisposable.add(commentsHttp.getComments(where = where)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list ->
                    comments.clear()
                    comments.addAll(list)
                    adapter.notifyDataSetChanged()
                    updateNoComments()
                }, {
                    // On failure the previous rows stay, and the text changes from loading to the
                    // empty message or is hidden.
                    updateNoComments()
                    showMessage(R.string.comments_load_failed)
                }))
    }

    private fun sendComment() {
        // Trimmed, so whitespace alone counts as empty; for example, "  hi " is sent as "hi".
        val text = edtComment.text.toString().trim()
        if (text.isEmpty()) {
            showMessage(R.string.comments_write_first)
            return
        }
        // A missing user, a null name or a blank name all post as Anonymous.
        val author = TempDataUtil.user?.name?.takeIf { it.isNotBlank() } ?: ANONYMOUS

        // Disabled while posting, so one tap sends one comment.
        btnSendComment.isEnabled = false
        // pastaId from the intent ties the new comment to this story.
        compositeDisposable.add(commentsHttp.postComment(comment = Comment(pastaId, text, author))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ posted ->
                    btnSendComment.isEnabled = true
                    // Cleared only on success, so a failed post keeps the typed text for another
                    // try.
                    edtComment.setText("")
                    // Newest first, so the new comment goes on top.
                    comments.add(0, posted)
                    // A single-row insert notify, instead of rebinding the whole list.
                    adapter.notifyItemInserted(0)
                    rvComments.scrollToPosition(0)
                    updateNoComments()
                }, {
                    btnSendComment.isEnabled = true
                    showMessage(R.string.comments_post_failed)
                }))
    }

    /**
     * Replaces the loading label with the empty message, then shows it only while the list has no
     * rows.
     */
    private fun updateNoComments() {
        txtNoComments.setText(R.string.comments_empty)
        txtNoComments.goneOrVisible(comments.isEmpty())
    }

    private fun showMessage(stringResId: Int) {
        Toast.makeText(this, stringResId, Toast.LENGTH_LONG).show()
    }

    override fun onDestroy() {
        // Disposes of pending requests before the activity is torn down, so their callbacks no
        // longer run.
        compositeDisposable.clear()
        super.onDestroy()
    }

    /**
     * Reads the list it was given on each call, so its owner's in-place changes show after a
     * notify.
     */
    class CommentAdapter(var comments: List<Comment>) : RecyclerView.Adapter<CommentAdapter.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_comment, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return comments.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bindComment(comments[position])
        }

        class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

            fun bindComment(comment: Comment) {
                // A comment with no author shows Anonymous.
                itemView.txtCommentAuthor.text = comment.author ?: ANONYMOUS
                itemView.txtCommentBody.text = comment.comment
            }
        }
    }
}
