/*
 * A dagger Factory whose get returns, through AppModule.providePreferences, the private
 * preferences file named after the application package.
 */
package di;

import android.content.SharedPreferences;

import dagger.internal.Factory;

/**
 * Provides the app's preferences from the module.
 */
public class PreferencesFactory implements Factory<SharedPreferences> {
    public final AppModule module;

    public PreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return module.providePreferences();
    }
}
