/*
 * Sets up process-wide state when the app starts. It stores a new AppDoSomething built on this
 * Application in the static AppDoSomething.doSomething field, then starts the image loader.
 */
package com.ixnevex.newsmodule;

import android.app.Application;

import com.ixnevex.assembly.app.AppDoSomething;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** The news module's Application: makes itself known and starts the image loader. */
public class NewsModuleApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AppDoSomething.doSomething = new AppDoSomething(this);
        // The Universal Image Loader singleton must be initialised before any displayImage call,
        // such as the one in DetailAdvBaseHolder, so it is done here once with the default
        // configuration.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
