/*
 * Computes a value on the first getValue and returns the stored value on later calls, running the
 * initializer at most once across threads.
 */
package app.result;

import java.io.Serializable;

import kotlin.Lazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LazyValue<T> implements Lazy<T>, Serializable {
    /**
     * Volatile, so a value written under the lock is seen by threads that read it without the
     * lock; holds UNINITIALIZED_VALUE until computed.
     */
    public volatile Object _value;

    public Function0<? extends T> initializer;

    public final Object lock;

    public LazyValue(Function0<? extends T> initializer, Object lock, int i) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
        this._value = UNINITIALIZED_VALUE.INSTANCE;
        // Locking is on this instance.
        this.lock = this;
    }

    @Override
    public String toString() {
        // Does not start the computation; an unset value prints the fixed message.
        return this._value != UNINITIALIZED_VALUE.INSTANCE ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    @Override // kotlin.Lazy
    public T getValue() {
        Object t2;
        Object t3 = this._value;
        if (t3 != UNINITIALIZED_VALUE.INSTANCE) {
            return (T) t3;
        }
        // checked again under the lock so the initializer runs only once
        synchronized (this.lock) {
            t2 = this._value;
            if (t2 == UNINITIALIZED_VALUE.INSTANCE) {
                Function0<? extends T> factory = this.initializer;
                Intrinsics.checkNotNull(factory);
                t2 = factory.invoke();
                this._value = t2;
                // The initializer is dropped once its result is stored. If invoke throws, _value
                // stays unset and the initializer is kept, so the next call tries again.
                this.initializer = null;
            }
        }
        return (T) t2;
    }

    @Override
    public boolean isInitialized() {
        return this._value != UNINITIALIZED_VALUE.INSTANCE;
    }
}
