/*
 * Exposes a screen's presenter through one read-only property.
 */
package store.dpos.com.v2.ui.interfaces

import com.veldeno.creepypastareader.v2.ui.mvp.contract.BaseContract

interface HasPresenter {
    val presenter: BaseContract.Presenter
}
