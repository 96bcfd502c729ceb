/*
 * A dagger Factory that returns, on each get, a new Handler bound to the main looper from
 * AppModule.provideScheduler.
 */
package di;

import android.os.Handler;

import dagger.internal.Factory;

/**
 * Provides the main-thread scheduler from the module.
 */
public class SchedulerFactory implements Factory<Handler> {
    public final AppModule module;

    public SchedulerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Handler get() {
        return module.provideScheduler();
    }
}
