package gr.norveto.totalschooldevelopment.utilities;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Live data for one-off events: each value set is delivered once, to one observer, and not again
 * when an observer subscribes later (e.g. after a configuration change).
 */
public class SingleLiveData<T> extends MutableLiveData<T> {

    /**
     * Set by setValue and cleared by the first wrapper that delivers. compareAndSet lets only one
     * of several observers receive each value.
     */
    private final AtomicBoolean pending = new AtomicBoolean(false);

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        // Every observer is wrapped, so a value already stored is not replayed to one that
        // subscribes later once it has been taken.
        super.observe(owner, t -> {
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        });
    }

    @MainThread
    @Override
    public void setValue(@Nullable T value) {
        // This must come before super.setValue, because active observers are called from inside
        // that call.
        pending.set(true);
        super.setValue(value);
    }

    /**
     * Fires the event without a value. It is posted, so it may be called from any thread.
     */
    public void call() {
        // postValue ends in setValue on the main thread, so pending is set there too.
        postValue(null);
    }
}
