/*
 * A dagger Factory that returns the AppModule's Application, typed as Context, each time get is
 * called.
 */
package di;

import android.content.Context;

import dagger.internal.Factory;

/**
 * Provides the application context from the module.
 */
public class ContextFactory implements Factory<Context> {
    public final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return module.provideContext();
    }
}
