/*
 * Provides default handling of Rx subscriptions and of error reporting for classes that keep their
 * subscriptions in a CompositeDisposable.
 */
package store.dpos.com.v2.ui.interfaces

import com.veldeno.creepypastareader.v2.api.errorhandler.BackendlessError
import com.veldeno.creepypastareader.v2.api.errorhandler.RetrofitException
import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

interface HasDisposable {

    var disposables : CompositeDisposable

    fun addDisposable(disposable: Disposable){
        disposables.add(disposable)
    }

    /**
     * Under RxJava, once the composite is disposed, any disposable added to it later is disposed
     * immediately.
     */
    fun dispose(){
        disposables.dispose()
    }

    /**
     * Shows the Backendless message from the error body when it is non-blank. If parsing throws,
     * the stack trace is printed and the throwable's own message is shown instead; a null message
     * appears as "null".
     */
    fun handleError(throwable: Throwable, view: BaseContract.View?){
        var displayError = true
        try {
            if (throwable is RetrofitException) {
                val bkError = throwable.getErrorBodyAs(BackendlessError::class.java)
                if(bkError?.message != null && bkError.message?.isNotBlank()!!) {
                    displayError = false
                    view?.showMessage(bkError.message!!)
                }
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
        if(displayError)
            view?.showMessage(throwable.message.toString())
    }

}
