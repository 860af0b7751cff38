/*
 * Builds a view's background from styled attributes. It uses solid-colour or left-to-right
 * gradient GradientDrawables with a uniform or per-corner radius and a stroke, plus pressed-state
 * variants, and can also set a pressed text colour. The constructor only reads the attributes, so
 * updateBackground must be called to apply them; each setter changes a field and calls it again.
 * Pressed colours use Integer.MAX_VALUE to mean unset, and a gradient is used only when both of
 * its colours are non-zero. On API 21+ with ripple enabled, a solid background is wrapped in a
 * RippleDrawable; otherwise a StateListDrawable switches between the normal and pressed drawables.
 */
package com.fendalin.view.roundview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.fendalin.R;

@SuppressWarnings("unused")
public class RoundViewDelegate {
    private View view;
    private Context context;
    private int backgroundColor;//背景色
    private int cornerRadius;//圆角半径
    private int gradientStartColor;//渐变开始颜色
    private int gradientEndColor;//渐变结束颜色
    private int gradientPressedStartColor;//按压状态渐变开始颜色
    private int gradientPressedEndColor;//按压状态渐变结束颜色
    private int pressedBackgroundColor;//按压背景颜色
    private int strokeWidth;//描边宽度
    private int strokeColor;//描边颜色
    private int strokeColorPressed;//描边按压颜色
    private int cornerRadiusTopLeft;//左上圆角半径
    private int cornerRadiusTopRight;//右上圆角半径
    private int cornerRadiusBottomLeft;//左下圆角半径
    private int cornerRadiusBottomRight;//右下圆角半径
    private int dashWidth;//虚线宽度
    private int dashGap;//虚线间隙距离
    private int textColorPressed;//按压文字颜色
    private boolean clipBackground;//是否按照圆角切割背景
    private boolean dashed;//是否使用虚线
    private boolean rippleEnabled;//是否允许Ripple效果
    /**
     * Both drawables and cornerRadii are created once and reused, so each updateBackground call
     * changes the same instances.
     */
    private GradientDrawable normalDrawable;
    private GradientDrawable pressedDrawable;
    /**
     * Eight floats, x/y radius pairs in the order top-left, top-right, bottom-right, bottom-left,
     * as GradientDrawable.setCornerRadii expects.
     */
    private float[] cornerRadii;

    public RoundViewDelegate(View view, Context context, AttributeSet attrs) {
        normalDrawable = new GradientDrawable();
        pressedDrawable = new GradientDrawable();
        cornerRadii = new float[8];
        this.view = view;
        this.context = context;
        loadAttributes(context, attrs);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // The TypedArray is recycled at the end of this method, so every attribute must be read
        // before that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundViewDelegate);
        //背景
        backgroundColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundColor, 0);
        //渐变背景
        gradientStartColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundStartColor, 0);
        // A default of 0 leaves the gradient off; because 0 is also fully transparent, a
        // transparent start or end colour turns the gradient off too.
        gradientEndColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundEndColor, 0);
        //按压背景
        pressedBackgroundColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundPressColor, Integer.MAX_VALUE);
        //按压渐变背景
        gradientPressedStartColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundPressStartColor, Integer.MAX_VALUE);
        gradientPressedEndColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_backgroundPressEndColor, Integer.MAX_VALUE);
        //圆角
        cornerRadius = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_cornerRadius, 0);
        //描边
        strokeWidth = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_strokeWidth, 0);
        strokeColor = typedArray.getColor(R.styleable.RoundViewDelegate_rv_strokeColor, 0);
        strokeColorPressed = typedArray.getColor(R.styleable.RoundViewDelegate_rv_strokePressColor, Integer.MAX_VALUE);
        //虚线
        dashGap = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_strokeDashGap, 0);
        dashWidth = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_strokeDashWidth, 0);
        //文字按压色
        textColorPressed = typedArray.getColor(R.styleable.RoundViewDelegate_rv_textPressColor, Integer.MAX_VALUE);
        //背景切割
        clipBackground = typedArray.getBoolean(R.styleable.RoundViewDelegate_rv_isClipBackground, false);
        //是否启用虚线
        dashed = typedArray.getBoolean(R.styleable.RoundViewDelegate_rv_isStrokeDashed, false);
        //圆角
        cornerRadiusTopLeft = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_cornerRadius_TL, 0);
        cornerRadiusTopRight = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_cornerRadius_TR, 0);
        cornerRadiusBottomLeft = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_cornerRadius_BL, 0);
        cornerRadiusBottomRight = typedArray.getDimensionPixelSize(R.styleable.RoundViewDelegate_rv_cornerRadius_BR, 0);
        // Ripple is on unless the attribute turns it off.
        rippleEnabled = typedArray.getBoolean(R.styleable.RoundViewDelegate_rv_isRippleEnable, true);
        typedArray.recycle();
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        updateBackground();
    }

    public void setCornerRadius(int cornerRadius) {
        // Unlike the XML value, which getDimensionPixelSize already gives in pixels, this argument
        // is in dp and is converted here. It has no effect while any per-corner radius is above
        // zero.
        this.cornerRadius = dp2px(cornerRadius);
        updateBackground();
    }

    public boolean isClipBackground() {
        return clipBackground;
    }

    public boolean isDashed() {
        return dashed;
    }

    protected int dp2px(float dpVal) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //渐变背景
    private void setGradientStyle(GradientDrawable mGradientDrawable, int gradientStartColor, int gradientEndColor, int strokeColorPressed) {
        //设置渐变的方向
        mGradientDrawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        //设置渐变颜色
        mGradientDrawable.setColors(new int[]{gradientStartColor, gradientEndColor});
        //判断是否包含非四方形
        if (cornerRadiusTopLeft <= 0 && cornerRadiusTopRight <= 0 && cornerRadiusBottomRight <= 0 && cornerRadiusBottomLeft <= 0) {
            //设置圆角
            mGradientDrawable.setCornerRadius(cornerRadius);
        } else {
            //设置不同角的半径
            cornerRadii[0] = cornerRadii[1] = cornerRadiusTopLeft;
            // A per-corner radius left at 0 stays square; for example, only TL = 8 gives {8, 8, 0,
            // 0, 0, 0, 0, 0}.
            cornerRadii[2] = cornerRadii[3] = cornerRadiusTopRight;
            cornerRadii[4] = cornerRadii[5] = cornerRadiusBottomRight;
            cornerRadii[6] = cornerRadii[7] = cornerRadiusBottomLeft;
            // The last parameter is the stroke colour of whichever drawable is being built;
            // updateBackground passes strokeColor for the normal one. A dashWidth of 0 draws a
            // solid stroke.
            mGradientDrawable.setCornerRadii(cornerRadii);
        }
        //设置描边
        mGradientDrawable.setStroke(strokeWidth, strokeColorPressed, dashWidth, dashGap);
    }

    //实体色背景
    private void setSolidStyle(GradientDrawable mGradientDrawable, int backgroundColor, int strokeColorPressed) {
        //设置颜色
        mGradientDrawable.setColor(backgroundColor);
        //判断是否包含非四方形
        if (cornerRadiusTopLeft <= 0 && cornerRadiusTopRight <= 0 && cornerRadiusBottomRight <= 0 && cornerRadiusBottomLeft <= 0) {
            //设置圆角
            mGradientDrawable.setCornerRadius(cornerRadius);
        } else {
            //设置不同角的半径
            cornerRadii[0] = cornerRadii[1] = cornerRadiusTopLeft;
            // Uses the same per-corner rule as the gradient style, and writes into the same shared
            // cornerRadii array.
            cornerRadii[2] = cornerRadii[3] = cornerRadiusTopRight;
            cornerRadii[4] = cornerRadii[5] = cornerRadiusBottomRight;
            cornerRadii[6] = cornerRadii[7] = cornerRadiusBottomLeft;
            mGradientDrawable.setCornerRadii(cornerRadii);
        }
        //设置描边
        mGradientDrawable.setStroke(strokeWidth, strokeColorPressed, dashWidth, dashGap);
    }

    /**
     * Chooses one of four background paths: gradient or solid, each with or without ripple. It
     * then applies the pressed text colour if one was set.
     */
    @SuppressWarnings("ConstantConditions")
    public void updateBackground() {
        //状态选择器
        StateListDrawable stateListDrawable = new StateListDrawable();
        //当前版本是Android5.0以上同时允许Ripple效果的采用Ripple
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && rippleEnabled) {
            //判断是否有设置渐变
            if (gradientStartColor != 0 && gradientEndColor != 0) {
                //设置普通背景
                setGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                // The minus sign makes this entry match only when the view is not pressed.
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                //设置按压背景
                if ((gradientPressedStartColor != Integer.MAX_VALUE && gradientPressedEndColor != Integer.MAX_VALUE)
                        || strokeColorPressed != Integer.MAX_VALUE) {
                    // A pressed drawable is added if both pressed gradient colours or the pressed
                    // stroke colour are set; each unset value falls back to its normal one. For
                    // example, setting only strokePressColor keeps the gradient and changes just
                    // the stroke.
                    setGradientStyle(pressedDrawable,
                            gradientPressedStartColor == Integer.MAX_VALUE ? gradientStartColor : gradientPressedStartColor,
                            gradientPressedEndColor == Integer.MAX_VALUE ? gradientEndColor : gradientPressedEndColor,
                            strokeColorPressed == Integer.MAX_VALUE ? strokeColor : strokeColorPressed);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
                // Gradient backgrounds get no ripple, even on API 21+ with ripple enabled.
                view.setBackground(stateListDrawable);
            } else {
                setSolidStyle(normalDrawable, backgroundColor, strokeColor);
                // With a null mask, the ripple is clipped to the content layer, so it follows the
                // rounded shape of normalDrawable.
                view.setBackground(new RippleDrawable(createRippleColorStateList(backgroundColor, pressedBackgroundColor), normalDrawable, null));
            }
        } else {
            //判断是否有设置渐变
            if (gradientStartColor != 0 && gradientEndColor != 0) {
                //设置普通背景
                setGradientStyle(normalDrawable, gradientStartColor, gradientEndColor, strokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                //设置按压背景
                if ((gradientPressedStartColor != Integer.MAX_VALUE && gradientPressedEndColor != Integer.MAX_VALUE)
                        || strokeColorPressed != Integer.MAX_VALUE) {
                    setGradientStyle(pressedDrawable,
                            gradientPressedStartColor == Integer.MAX_VALUE ? gradientStartColor : gradientPressedStartColor,
                            gradientPressedEndColor == Integer.MAX_VALUE ? gradientEndColor : gradientPressedEndColor,
                            strokeColorPressed == Integer.MAX_VALUE ? strokeColor : strokeColorPressed);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            } else {
                //设置普通背景
                setSolidStyle(normalDrawable, backgroundColor, strokeColor);
                stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, normalDrawable);
                //设置按压背景
                if (pressedBackgroundColor != Integer.MAX_VALUE || strokeColorPressed != Integer.MAX_VALUE) {
                    // Each unset pressed value falls back to its normal counterpart, as in the
                    // gradient branch.
                    setSolidStyle(pressedDrawable,
                            pressedBackgroundColor == Integer.MAX_VALUE ? backgroundColor : pressedBackgroundColor,
                            strokeColorPressed == Integer.MAX_VALUE ? strokeColor : strokeColorPressed);
                    stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
                }
            }

            // View.setBackground exists from API 16; older versions need setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                view.setBackground(stateListDrawable);
            } else {
                view.setBackgroundDrawable(stateListDrawable);
            }
        }
        //文字按压色
        if (view instanceof TextView) {
            // The normal colour is read from the view's text colours at call time, so a later
            // change to the normal text colour needs another updateBackground call to be kept.
            if (textColorPressed != Integer.MAX_VALUE) {
                ColorStateList colorStateList = new ColorStateList(
                        new int[][]{new int[]{-android.R.attr.state_pressed}, new int[]{android.R.attr.state_pressed}},
                        new int[]{((TextView) view).getTextColors().getDefaultColor(), textColorPressed}
                );
                ((TextView) view).setTextColor(colorStateList);
            }
        }
    }

    /**
     * The first matching state set wins, so the empty set must come last as the catch-all for
     * normalColor. Pressed, focused and activated all use pressedColor.
     */
    private ColorStateList createRippleColorStateList(int normalColor, int pressedColor) {

        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_pressed},
                new int[]{android.R.attr.state_focused},
                new int[]{android.R.attr.state_activated},
                new int[]{}
        }, new int[]{
                pressedColor,
                pressedColor,
                pressedColor,
                normalColor});
    }
}
