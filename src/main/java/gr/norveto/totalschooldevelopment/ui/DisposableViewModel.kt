/*
 * Gives subclassed view models one shared CompositeDisposable that collects their Rx subscriptions
 * and disposes them all when the view model is cleared.
 */
package gr.norveto.totalschooldevelopment.ui

import androidx.lifecycle.ViewModel

import io.reactivex.disposables.CompositeDisposable

import org.koin.core.component.KoinComponent

open class DisposableViewModel: ViewModel(), KoinComponent {
    protected val disposable: CompositeDisposable = CompositeDisposable()

    override fun onCleared() {
        super.onCleared()
        disposable.dispose()
    }

    internal fun getDisposable() = disposable
}
