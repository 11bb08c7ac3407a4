/*
 * Two IO helpers: one reads a whole asset as UTF-8 text, and the other copies a raw resource into
 * a file path, creating the parent folders first.
 */
package com.ixnevex.assembly.util;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Reads assets and copies raw resources to files. */
public class AssetsManager {
    public static String getTextFromAssetsFile(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // Any read failure, a missing asset included, yields "" instead of an exception, so
            // callers can't tell an empty asset from a failed read.
            return "";
        }
    }

    /** Returns the path written, or null when the copy failed. */
    public static String copyRawFile2SDCard(Context context, int resId, String path) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            File file = new File(path);
            file.getParentFile().mkdirs();
            // Files.write replaces an existing file at path and creates it when absent.
            Files.write(file.toPath(), in.readAllBytes());
            return path;
        } catch (IOException e) {
            return null;
        }
    }
}
