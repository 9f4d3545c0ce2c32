/*
 * Keeps one file per key in a directory under the app's cache dir. Texts are stored as raw UTF-8
 * bytes and objects through Java serialization. Write errors only print a stack trace, and read
 * errors return null, so callers must treat null as "not cached". A key's text and its object
 * share one file, so storing either one replaces the other.
 */
package com.lanvovia.qhmcc.util.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A file cache of texts and serialized objects under the app's cache directory, one file per key
 * (server responses shown before the network answers: menu, floors, user info, contacts...).
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
    }

    public static ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        // Called on every get, so a cache directory removed by the system is recreated before use.
        dir.mkdirs();
        return new ACache(dir);
    }

    private File file(String key) {
        // Files are named by the key's hashCode, so keys with equal hashes share one file; "Aa"
        // and "BB" both map to 2112.
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        // A null value deletes the entry instead of writing an empty file.
        if (value == null) {
            remove(key);
            return;
        }
        try {
            Files.write(file(key).toPath(), value.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            remove(key);
            return;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The text stored under key, or null. */
    public String getAsString(String key) {
        try {
            File f = file(key);
            // A missing file gives null. An entry written as an object comes back as its raw
            // serialized bytes.
            return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The object stored under key, or null (also when it was stored as text). */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    public void clear() {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                // Removes only the files directly in the directory; the directory stays, so later
                // puts still work.
                f.delete();
            }
        }
    }
}
