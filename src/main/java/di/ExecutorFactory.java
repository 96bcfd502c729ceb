/*
 * A dagger Factory whose get calls AppModule.provideExecutor, which makes a new cached thread pool
 * on each call.
 */
package di;

import java.util.concurrent.Executor;

import dagger.internal.Factory;

/**
 * Provides the background executor from the module.
 */
public class ExecutorFactory implements Factory<Executor> {
    public final AppModule module;

    public ExecutorFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Executor get() {
        return module.provideExecutor();
    }
}
