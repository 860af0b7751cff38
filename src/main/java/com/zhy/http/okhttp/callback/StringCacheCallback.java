/*
 * Adds a disk cache for response strings to a StringCallback, using OkHttp's DiskLruCache in
 * "sm_http_cache" under the external app cache path. setRequest must run first: it looks up the
 * entry under the lower-cased request key and checks freshness against one shared timestamp file
 * plus mCacheTime. On a fresh hit it keeps a snapshot for hasCache and getCacheResponse to read.
 * Otherwise it opens an editor that setCacheResponse writes through, and after writing it records
 * the current time.
 */
package com.zhy.http.okhttp.callback;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;
import com.zhy.http.okhttp.cache.Cache;
import com.zhy.http.okhttp.request.OkHttpRequest;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.internal.cache.DiskLruCache;
import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.io.FileSystem;

import okio.Buffer;
import okio.Sink;
import okio.Source;

public abstract class StringCacheCallback extends StringCallback implements Cache<String> {

    /**
     * Lifetime in milliseconds, added to the saved timestamp. For example, if the time was saved
     * at 1,000,000 with mCacheTime 60,000, the entry counts as fresh up to 1,060,000.
     */
    long mCacheTime;
    DiskLruCache lruCache;
    /**
     * One timestamp file serves every key, so writing any response resets the expiry clock for all
     * entries.
     */
    File saveTime;
    DiskLruCache.Snapshot snapshot;
    DiskLruCache.Editor edit;

    public StringCacheCallback(long cacheTime) {
        mCacheTime = cacheTime;
        File cacheDirectory = new File(PathUtils.getExternalAppCachePath(), "sm_http_cache");
        // If the path is anything other than a directory, it is deleted so createOrExistsDir can
        // create the directory there.
        if (!FileUtils.isDir(cacheDirectory)) {
            FileUtils.delete(cacheDirectory);
        }
        FileUtils.createOrExistsDir(cacheDirectory);
        // Arguments are app version 1 and one value per entry, so values are always at index 0,
        // with a size cap of 10 × 1024 × 1024 = 10,485,760 bytes.
        lruCache = new DiskLruCache(FileSystem.SYSTEM, cacheDirectory, 1, 1, 10 * 1024 * 1024, TaskRunner.INSTANCE);
        saveTime = new File(lruCache.getDirectory(), "time");
    }

    @Override
    public boolean hasCache() {
        return snapshot != null;
    }

    @Override
    public String getCacheResponse() {
        if (snapshot == null) {
            return null;
        } else {
            Buffer buffer = new Buffer();
            try {
                Source source = snapshot.getSource(0);
                buffer.writeAll(source);
                source.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Closing the snapshot also closes its source; as after a write, the cache is closed.
                CloseUtils.closeIOQuietly(snapshot, lruCache);
            }
            // If reading failed, this returns whatever reached the buffer before the error, or ""
            // if nothing did.
            return buffer.readString(StandardCharsets.UTF_8);
        }
    }


    @Override
    public void setCacheResponse(String response) {
        Buffer buffer = new Buffer();
        buffer.writeString(response, StandardCharsets.UTF_8);
        Sink s = null;
        try {
            // Writes through the editor opened by setRequest, so setRequest must have run for this
            // key first.
            s = edit.newSink(0);
            buffer.readAll(s);
            s.close();
            edit.commit();
            // The timestamp is written only after a successful commit, in milliseconds as a
            // decimal string.
            FileIOUtils.writeFileFromString(saveTime, "" + System.currentTimeMillis());
        } catch (IOException e) {
            e.printStackTrace();
        }
        CloseUtils.closeIOQuietly(s, lruCache);
    }


    @Override
    public void setRequest(OkHttpRequest request) {
        try {
            // Lower-casing gives lookup and edit the same key form.
            String key = request.getKey().toLowerCase();
            snapshot = lruCache.get(key);
            long time;
            try {
                // A missing or non-numeric timestamp gives 0, so the entry counts as expired and
                // is rewritten.
                time = Long.parseLong(FileIOUtils.readFile2String(saveTime)) + mCacheTime;
            } catch (Exception e1) {
                time = 0L;
            }
            if (snapshot == null || System.currentTimeMillis() > time) {
                // On a miss or expiry the old snapshot is closed and dropped, and an editor is
                // opened for setCacheResponse to fill.
                CloseUtils.closeIOQuietly(snapshot);
                edit = lruCache.edit(key);
                snapshot = null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
