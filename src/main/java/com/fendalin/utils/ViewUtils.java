/*
 * Makes a marker view disappear for good after its first click by storing a flag in the "clickOne"
 * preferences. All three methods key that flag the same way.
 */
package com.fendalin.utils;

import android.view.View;

import com.blankj.utilcode.util.SPUtils;

public class ViewUtils {
    /**
     * 只点击某个view一次 之后state就消失了
     */
    public static void clickOne(View view, View state, View.OnClickListener onClickListener) {
        // The key joins the view id with the tag's string form. For example, id 2131 with no tag
        // gives "2131null", so views that share an id and tag share one flag.
        String str = state.getId() + "" + state.getTag();
        // A view that already has a listener is left alone, so repeated calls don't wrap the
        // handler again or change state's visibility.
        if (view.hasOnClickListeners()) {
            return;
        }
        if (SPUtils.getInstance("clickOne").getBoolean(str, false)) {
            state.setVisibility(View.GONE);
        } else {
            state.setVisibility(View.VISIBLE);
        }
        view.setOnClickListener(v -> {
            state.setVisibility(View.GONE);
            SPUtils.getInstance("clickOne").put(str, true);
            onClickListener.onClick(v);
        });
    }

    public static void clickInit(View view) {
        String str = view.getId() + "" + view.getTag();
        if (SPUtils.getInstance("clickOne").getBoolean(str, false)) {
            view.setVisibility(View.GONE);
        }else{
            view.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Writes the same flag that clickOne sets, and clickInit later reads it to keep the view
     * hidden.
     */
    public static void clickFun(View view) {
        String str = view.getId() + "" + view.getTag();
        SPUtils.getInstance("clickOne").put(str, true);
        view.setVisibility(View.GONE);
    }
}
