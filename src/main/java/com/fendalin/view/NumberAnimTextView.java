/*
 * Animates a text view's number from a start value to an end value, both held as decimal strings
 * and interpolated as BigDecimal. setNumberString always starts from "0" and runs startAnimation.
 * If animation is off, startAnimation sets the final text at once. Otherwise it drives a
 * ValueAnimator through BigDecimalEvaluator, and every frame and the final text are wrapped in
 * prefix and postfix. formatValue reads the startValue and endValue fields to pick the number of
 * decimal places, so both must be set before any formatting.
 */
package com.fendalin.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文本框数字滚动动画
 */
public class NumberAnimTextView extends AppCompatTextView {
    /**
     * Both strings must be parseable by new BigDecimal; their digits after the point also decide
     * how many decimals formatValue shows.
     */
    private String startValue;
    private String endValue;
    //条目从0值到目标值的动画时长
    private long duration;

    /**
     * Defaults to true in init; when false, startAnimation writes the end value directly and
     * onEndListener is not called.
     */
    private boolean enableAnim;
    //开启动画后，动画结束的时候需要通知调用方
    private OnEndListener onEndListener;

    private String prefixString;
    private String postfixString;
    //是否以整形显示
    private boolean isThousandSeparator;
    /**
     * Holds the running animator so it can be cancelled by a new animation or by detaching from
     * the window.
     */
    private ValueAnimator animator;
    private Context context;

    public void setOnEndListener(OnEndListener onEndListener) {
        this.onEndListener = onEndListener;
    }

    public NumberAnimTextView(Context context) {
        super(context);
        init(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        startValue = "0";
        // Default duration is 3000 ms.
        duration = 3000;
        prefixString = "";
        postfixString = "";
        enableAnim = true;
    }

    /**
     * 设置数字的结束值
     */
    public void setNumberString(String endValue) {
        // The animation always counts up from zero, not from whatever text is currently shown.
        animateValue("0", endValue);
    }

    private void animateValue(String oldValue, String newValue) {
        startValue = oldValue;
        endValue = newValue;
        startAnimation();
    }

    public void setEnableAnim(boolean enableAnim) {
        this.enableAnim = enableAnim;
    }

    /**
     * 设置移动到终点值的时间
     *
     * @param duration : 时长 毫秒
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
    }

    private void startAnimation() {
        if (!enableAnim) {
            setText(prefixString + formatValue(new BigDecimal(endValue)) + postfixString);
            return;
        }

        // Cancelling also runs the old animator's onAnimationEnd, which reads the endValue field
        // that animateValue has already replaced and calls onEndListener.
        if (animator != null) {
            animator.cancel();
        }
        // ValueAnimator has no built-in BigDecimal type, so ofObject takes the custom evaluator to
        // interpolate between the two parsed values.
        animator = ValueAnimator.ofObject(new BigDecimalEvaluator(), new BigDecimal(startValue), new BigDecimal(endValue));
        animator.setDuration(duration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                BigDecimal animatedValue = (BigDecimal) animation.getAnimatedValue();
                setText(prefixString + formatValue(animatedValue) + postfixString);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The final text is formatted from the exact endValue rather than the last
                // interpolated frame.
                String endValueString = formatValue(new BigDecimal(endValue));
                setText(prefixString + endValueString + postfixString);
                if (onEndListener != null) {
                    onEndListener.onAnimationEnd();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    /**
     * Chooses a DecimalFormat pattern and formats the value with it. Without the thousand
     * separator, the split with more parts wins, with ties going to endValue. For example, start
     * "0" and end "12.50" give a decimal part of length 2 and the pattern "#,##0.00", so 1234.5
     * shows as "1,234.50". An integer end gives "#,##0".
     */
    private String formatValue(BigDecimal value) {
        StringBuilder stringBuilder = new StringBuilder();

        if (isThousandSeparator) {
            stringBuilder.append("#,###");
        } else {
            // The dot is escaped because split takes a regular expression.
            String[] startValueSplit = startValue.split("\\.");
            String[] valueSplit = endValue.split("\\.");
            if (startValueSplit.length > valueSplit.length) {
                valueSplit = startValueSplit;
            }

            int tempPoint = 0;
            if (valueSplit.length > 1 && valueSplit[1] != null) {
                tempPoint = valueSplit[1].length();
            }

            stringBuilder.append("#,##0");
            if (tempPoint > 0) {
                stringBuilder.append(".");
                for (int i = 0; i < tempPoint; i++) {
                    stringBuilder.append("0");
                }
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat(stringBuilder.toString());
        return decimalFormat.format(value);
    }

    /**
     * Linear interpolation, start + (end - start) * fraction; for example, 0 to 100 at fraction
     * 0.5 gives 50. new BigDecimal(float) keeps the float's exact binary value, so frames carry
     * long fractions that formatValue's pattern rounds away.
     */
    private static class BigDecimalEvaluator implements TypeEvaluator<BigDecimal> {

        @Override
        public BigDecimal evaluate(float fraction, BigDecimal startValue, BigDecimal endValue) {
            BigDecimal subtractValue = endValue.subtract(startValue);
            BigDecimal multiplyValue = subtractValue.multiply(new BigDecimal(fraction));
            return multiplyValue.add(startValue);
        }
    }

    /**
     * 动画结束的监听器
     */
    public interface OnEndListener {
        void onAnimationEnd();
    }
}
