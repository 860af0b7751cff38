package com.fendalin.utils;

import android.view.View;

import com.fendalin.AppTestBase;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

public class ViewUtilsTest extends AppTestBase {

    private View view(int id) {
        View view = new View(app);
        view.setId(id);
        return view;
    }

    @Test
    public void hintStaysUntilItsViewIsClickedOnce() {
        AtomicInteger clicks = new AtomicInteger();
        View button = view(1);
        View hint = view(2);
        ViewUtils.clickOne(button, hint, v -> clicks.incrementAndGet());
        assertEquals(View.VISIBLE, hint.getVisibility());
        button.performClick();
        assertEquals(View.GONE, hint.getVisibility());
        assertEquals(1, clicks.get());

        View laterHint = view(2);
        ViewUtils.clickOne(view(1), laterHint, v -> { });
        assertEquals(View.GONE, laterHint.getVisibility());
        View initHint = view(2);
        ViewUtils.clickInit(initHint);
        assertEquals(View.GONE, initHint.getVisibility());
    }

    @Test
    public void clickFunRemembersAndAListenedViewIsLeftAlone() {
        View other = view(3);
        ViewUtils.clickInit(other);
        assertEquals(View.VISIBLE, other.getVisibility());
        ViewUtils.clickFun(other);
        View otherLater = view(3);
        ViewUtils.clickInit(otherLater);
        assertEquals(View.GONE, otherLater.getVisibility());

        AtomicInteger clicks = new AtomicInteger();
        View listened = view(4);
        listened.setOnClickListener(v -> clicks.incrementAndGet());
        View hint = view(5);
        ViewUtils.clickOne(listened, hint, v -> clicks.addAndGet(10));
        listened.performClick();
        assertEquals(1, clicks.get());
        assertEquals(View.VISIBLE, hint.getVisibility());
    }
}
