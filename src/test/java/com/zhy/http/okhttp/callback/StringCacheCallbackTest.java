package com.zhy.http.okhttp.callback;

import android.os.Environment;

import com.fendalin.AppTestBase;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;

public class StringCacheCallbackTest extends AppTestBase {

    private String fetch(MockWebServer server, long cacheTime) throws Exception {
        AtomicReference<String> answer = new AtomicReference<>();
        OkHttpUtils.post().url(server.url("/weather").toString()).addParams("city", "杭州").build()
                .execute(new StringCacheCallback(cacheTime) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        answer.set("error " + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        answer.set(response);
                    }
                });
        idleUntil(() -> answer.get() != null);
        return answer.get();
    }

    @Test
    public void answersFromTheCacheWithinItsTimeThenFetchesAgain() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (MockWebServer server = new MockWebServer()) {
            server.enqueue(new MockResponse().setBody("sunny"));
            server.enqueue(new MockResponse().setBody("rain"));
            assertEquals("sunny", fetch(server, 60_000));
            assertEquals("sunny", fetch(server, 60_000));
            assertEquals(1, server.getRequestCount());

            Thread.sleep(5);
            assertEquals("rain", fetch(server, 1));
            assertEquals(2, server.getRequestCount());
            assertEquals("rain", fetch(server, 60_000));
        }
    }
}
