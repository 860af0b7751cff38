package com.fendalin.view;

import com.fendalin.AppTestBase;

import org.junit.Test;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.junit.Assert.*;

public class NumberAnimTextViewTest extends AppTestBase {

    @Test
    public void animatesFromZeroWithDecimalsAndCallsTheEndListener() {
        NumberAnimTextView number = new NumberAnimTextView(app);
        AtomicBoolean ended = new AtomicBoolean();
        number.setOnEndListener(() -> ended.set(true));
        number.setPrefixString("约");
        number.setPostfixString("元");
        number.setDuration(1000);
        number.setNumberString("1234.50");
        idle(500);
        assertTrue(number.getText().toString(), number.getText().toString().matches("约[0-9,]+\\.[0-9]{2}元"));
        idle(600);
        assertEquals("约1,234.50元", number.getText().toString());
        assertTrue(ended.get());
    }

    @Test
    public void withoutAnimationShowsTheFormattedValueAtOnce() {
        NumberAnimTextView number = new NumberAnimTextView(app);
        number.setEnableAnim(false);
        number.setPostfixString("%");
        number.setNumberString("1234.5");
        assertEquals("1,234.5%", number.getText().toString());
    }
}
