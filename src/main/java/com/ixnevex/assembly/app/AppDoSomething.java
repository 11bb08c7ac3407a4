/*
 * Holds an Application in a static field, which must be assigned before code such as
 * FileUtil.CACHE reads it through getApp().
 */
package com.ixnevex.assembly.app;

import android.app.Application;

/** Gives code without a Context the running Application. */
public class AppDoSomething {
    public static AppDoSomething doSomething;
    private final Application app;

    public AppDoSomething(Application app) {
        this.app = app;
    }

    public Application getApp() {
        return app;
    }
}
