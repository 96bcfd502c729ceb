/*
 * Application class that, when the process starts, initialises an SDK from manifest metadata,
 * builds the dependency providers and binds to DownloadService. The bound service is published
 * through the static downloadService only when onServiceConnected runs, which happens
 * asynchronously after bindService returns. Code that reads downloadService must therefore allow
 * for null until then.
 */
package com.app.mobi.hdvideodownload.freevideodownload.AppContent;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;

import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.core.DownloadService;
import com.app.mobi.hdvideodownload.freevideodownload.AppContent.downloader.db.DBController;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import k8.h2_2;

import ads.AdApplication;

import di.AppModule;
import di.ContextFactory;
import di.DatabaseFactory;
import di.ExecutorFactory;
import di.PreferencesFactory;
import di.RepositoryFactory;
import di.SchedulerFactory;

public class VD1_MyApplication extends AdApplication {
    /**
     * Created in the constructor, so it already exists when onCreate passes it to bindService.
     */
    public ServiceConnection connection;

    public VD1_MyApplication() {
        this.connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // This cast requires DownloadService to return a DownloadService.MyBinder when it
                // is bound.
                VD1_MyApplication.downloadService = ((DownloadService.MyBinder) service).getService();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // read only to initialise the SDK class
        String tag = h2_2.a;
        h2_2.f_2 builder = new h2_2.f_2(this, null);
        builder.b = new h2_2.j_2() {};
        builder.e = 3;
        builder.d = true;
        h2_2.H = builder;
        Context builderContext = builder.a;
        builder.a = null;
        // Any Throwable is printed and startup continues. That includes a null metaData bundle
        // when the manifest declares no meta-data.
        try {
            Bundle metaData = builderContext.getPackageManager().getApplicationInfo(builderContext.getPackageName(), PackageManager.GET_META_DATA).metaData;
            // On the next step a 10-character value becomes its last 6 characters. A null value,
            // or one of 4 characters or fewer, is passed on unchanged.
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // drop the 4-character prefix of the stored project number
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            h2_2.f_2 initBuilder = h2_2.H;
            // This receives the trimmed sender id, the app id and two values taken back from the
            // builder stored above.
            h2_2.t(builderContext, senderId, appId, initBuilder.b, initBuilder.c);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // builds the module's providers; the results are not kept
        AppModule appModule = new AppModule(this);
        ContextFactory contextFactory = new ContextFactory(appModule);
        if ((Object) contextFactory instanceof DoubleCheck) {}
        Provider<DBController> databaseFactory = new DatabaseFactory(appModule);
        // The database factory is wrapped in DoubleCheck unless it already is one, and that provider is
        // passed to RepositoryFactory.
        Provider<DBController> databaseProvider = !(databaseFactory instanceof DoubleCheck) ? DoubleCheck.provider(databaseFactory) : databaseFactory;
        if ((Object) new RepositoryFactory(appModule, databaseProvider) instanceof DoubleCheck) {}
        if ((Object) new PreferencesFactory(appModule) instanceof DoubleCheck) {}
        if ((Object) new SchedulerFactory(appModule) instanceof DoubleCheck) {}
        if ((Object) new ExecutorFactory(appModule) instanceof DoubleCheck) {}

        // BIND_AUTO_CREATE creates the service if it is not already running. The binding is never
        // released in this class.
        Context appContext = getApplicationContext();
        bindService(new Intent(appContext, DownloadService.class), connection, Context.BIND_AUTO_CREATE);
    }
    /**
     * Set only from onServiceConnected. It is null until the first connection arrives.
     */
    public static DownloadService downloadService;
}
