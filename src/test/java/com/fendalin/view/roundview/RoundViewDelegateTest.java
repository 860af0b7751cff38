package com.fendalin.view.roundview;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import com.fendalin.AppTestBase;
import com.fendalin.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;

import static org.junit.Assert.*;

public class RoundViewDelegateTest extends AppTestBase {
    private TextView view;

    private RoundViewDelegate paint(AttributeSetBuilder attrs) {
        view = new TextView(app);
        RoundViewDelegate delegate = new RoundViewDelegate(view, app, attrs.build());
        delegate.updateBackground();
        return delegate;
    }

    private float px(float dp) {
        return (int) (dp * app.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Test
    public void solidBackgroundWithRippleRepaintsOnChange() {
        RoundViewDelegate delegate = paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_backgroundColor, "#FF0000")
                .addAttribute(R.attr.rv_cornerRadius, "8dp")
                .addAttribute(R.attr.rv_isStrokeDashed, "true"));
        GradientDrawable solid = (GradientDrawable) ((RippleDrawable) view.getBackground()).getDrawable(0);
        assertEquals(Color.RED, solid.getColor().getDefaultColor());
        assertEquals(px(8), solid.getCornerRadius(), 0.5f);
        assertTrue(delegate.isDashed());

        delegate.setBackgroundColor(Color.BLACK);
        delegate.setCornerRadius(3);
        solid = (GradientDrawable) ((RippleDrawable) view.getBackground()).getDrawable(0);
        assertEquals(Color.BLACK, solid.getColor().getDefaultColor());
        assertEquals(px(3), solid.getCornerRadius(), 0.5f);
    }

    @Test
    public void pressedStatesCornersGradientAndTextColour() {
        paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_isRippleEnable, "false")
                .addAttribute(R.attr.rv_backgroundPressColor, "#00FF00")
                .addAttribute(R.attr.rv_cornerRadius_TL, "4dp")
                .addAttribute(R.attr.rv_textPressColor, "#FFFFFF"));
        StateListDrawable states = (StateListDrawable) view.getBackground();
        GradientDrawable pressed = (GradientDrawable) states.getStateDrawable(1);
        assertEquals(Color.GREEN, pressed.getColor().getDefaultColor());
        assertArrayEquals(new float[]{px(4), px(4), 0, 0, 0, 0, 0, 0}, pressed.getCornerRadii(), 0.5f);
        assertEquals(Color.WHITE, view.getTextColors().getColorForState(new int[]{android.R.attr.state_pressed}, 0));

        paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_backgroundStartColor, "#FF0000")
                .addAttribute(R.attr.rv_backgroundEndColor, "#0000FF"));
        GradientDrawable gradient = (GradientDrawable) ((StateListDrawable) view.getBackground()).getStateDrawable(0);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, gradient.getColors());
    }
}
