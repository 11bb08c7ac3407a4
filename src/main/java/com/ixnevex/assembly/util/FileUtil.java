/*
 * Writes text files as UTF-8 and checks that a path is a regular file; CACHE is the app cache
 * folder with a trailing slash, ready to prefix file names.
 */
package com.ixnevex.assembly.util;

import com.ixnevex.assembly.app.AppDoSomething;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Files in the app's cache folder. */
public class FileUtil {
    /**
     * This is computed when the class first loads, so AppDoSomething.doSomething must already be
     * set by then, or the class fails to initialise.
     */
    public static final String CACHE = AppDoSomething.doSomething.getApp().getCacheDir().getPath() + "/";

    public static void saveData(String data, String dir, String name) {
        // A null payload writes nothing, and IO errors are only printed, so callers get no signal
        // of failure.
        if (data == null) return;
        try {
            new File(dir).mkdirs();
            Files.write(new File(dir, name).toPath(), data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean isFileEnable(String path) {
        return new File(path).isFile();
    }
}
