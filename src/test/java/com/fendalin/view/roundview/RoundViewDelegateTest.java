package com.fendalin.view.roundview;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.fendalin.AppTestBase;
import com.fendalin.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RoundViewDelegateTest extends AppTestBase {
    private final TextView view = new TextView(org.robolectric.RuntimeEnvironment.getApplication());

    private RoundViewDelegate paint(AttributeSet attrs) {
        RoundViewDelegate delegate = new RoundViewDelegate(view, view.getContext(), attrs);
        delegate.updateBackground();
        return delegate;
    }

    private int px(float dp) {
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Test
    public void solidBackgroundWithRippleFromItsAttributes() {
        RoundViewDelegate delegate = paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_backgroundColor, "#FF0000")
                .addAttribute(R.attr.rv_backgroundPressColor, "#00FF00")
                .addAttribute(R.attr.rv_cornerRadius, "8dp")
                .addAttribute(R.attr.rv_strokeWidth, "2dp")
                .addAttribute(R.attr.rv_strokeColor, "#0000FF")
                .addAttribute(R.attr.rv_isStrokeDashed, "true")
                .build());
        RippleDrawable ripple = (RippleDrawable) view.getBackground();
        GradientDrawable solid = (GradientDrawable) ripple.getDrawable(0);
        assertEquals(Color.RED, solid.getColor().getDefaultColor());
        assertEquals(px(8), solid.getCornerRadius(), 0.5f);
        assertTrue(delegate.isDashed());

        delegate.setBackgroundColor(Color.BLACK);
        delegate.setCornerRadius(3);
        GradientDrawable repainted = (GradientDrawable) ((RippleDrawable) view.getBackground()).getDrawable(0);
        assertEquals(Color.BLACK, repainted.getColor().getDefaultColor());
        assertEquals(px(3), repainted.getCornerRadius(), 0.5f);
    }

    @Test
    public void pressedStatesGradientsCornersAndTextColour() {
        paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_isRippleEnable, "false")
                .addAttribute(R.attr.rv_backgroundColor, "#FF0000")
                .addAttribute(R.attr.rv_backgroundPressColor, "#00FF00")
                .addAttribute(R.attr.rv_cornerRadius_TL, "4dp")
                .addAttribute(R.attr.rv_cornerRadius_BR, "6dp")
                .addAttribute(R.attr.rv_textPressColor, "#FFFFFF")
                .build());
        StateListDrawable states = (StateListDrawable) view.getBackground();
        assertEquals(2, states.getStateCount());
        GradientDrawable pressed = (GradientDrawable) states.getStateDrawable(1);
        assertEquals(Color.GREEN, pressed.getColor().getDefaultColor());
        float tl = px(4);
        float br = px(6);
        assertArrayEquals(new float[]{tl, tl, 0, 0, br, br, 0, 0}, pressed.getCornerRadii(), 0.5f);
        ColorStateList text = view.getTextColors();
        assertEquals(Color.WHITE, text.getColorForState(new int[]{android.R.attr.state_pressed}, 0));

        paint(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.rv_backgroundStartColor, "#FF0000")
                .addAttribute(R.attr.rv_backgroundEndColor, "#0000FF")
                .build());
        GradientDrawable gradient = (GradientDrawable) ((StateListDrawable) view.getBackground()).getStateDrawable(0);
        assertArrayEquals(new int[]{Color.RED, Color.BLUE}, gradient.getColors());
    }
}
