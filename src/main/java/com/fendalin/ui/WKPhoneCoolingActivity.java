/*
 * Runs a staged cooling sequence as a chain of CountDownTimers whose onFinish branch is picked by
 * a type code. If the last completed run, stored under "start_cooling_time", is under 30 minutes
 * old, only the cooling animation plays for 3 s before the finish screen opens with type 0.
 * Otherwise getAppList shows installed-app icons and starts a 2 s type-3 timer. Its onFinish calls
 * scanProcess, which fills 14 step rows and starts a 7 s type-2 timer. That timer ticks the rows
 * complete, records the time and opens the finish screen with type 1.
 */
package com.fendalin.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.fendalin.R;
import com.fendalin.adapter.WKAppListAdapter;
import com.fendalin.adapter.WKPhohoCpuAdapter;
import com.fendalin.bean.PhoneCpuScanBean;
import com.fendalin.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class WKPhoneCoolingActivity extends AppCompatActivity {


    private List<Drawable> appIconList = new ArrayList<>();
    private WKAppListAdapter mAdapter;
    /**
     * scanProcess fills this list with 14 rows, and the type-2 onTick indexes into it by position
     * 0 to 13.
     */
    private List<PhoneCpuScanBean> cpuScanList = new ArrayList<>();
    private WKPhohoCpuAdapter mCpuAdapter;
    /**
     * Holds only the most recent timer; onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zh_activity_phone_cooling);
        mAdapter = new WKAppListAdapter(this, R.layout.zh_item_app, appIconList);
        mCpuAdapter = new WKPhohoCpuAdapter(R.layout.zh_item_phone_cpu, cpuScanList);
        // 30 * 60 * 1000 is 30 minutes in milliseconds. The timestamp is written only when a
        // type-2 timer finishes, so only a full scan starts this cooldown.
        if (new Date().getTime() - SPUtils.getInstance().getLong("start_cooling_time") < 30 * 60 * 1000) {
            showCoolingAnimation();
            // Type 1 matches neither 2 nor 3, so onTick does nothing and onFinish takes the last
            // branch, opening the finish screen with type 0.
            startTimer(3000, 1);
        } else {
            showScanningLayout();
            getAppList();
        }

    }

    private void showCoolingAnimation() {
        findViewById(R.id.al_scan).setVisibility(View.GONE);
        findViewById(R.id.lav_cooling).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_cooling_one).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_cooling_two).setVisibility(View.VISIBLE);
    }

    private void showScanningLayout() {
        findViewById(R.id.al_scan).setVisibility(View.VISIBLE);
        findViewById(R.id.lav_cooling).setVisibility(View.GONE);
        findViewById(R.id.tv_cooling_one).setVisibility(View.GONE);
        findViewById(R.id.tv_cooling_two).setVisibility(View.GONE);
    }

    private void getAppList() {
        ((TextView) findViewById(R.id.tv_scan_tip)).setText("正在扫描中");
        // Loads the icon of each installed app on the main thread before the list is shown, so
        // this step takes longer as more apps are installed.
        for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
            appIconList.add(app.loadIcon(getPackageManager()));
        }
        ((RecyclerView) findViewById(R.id.ry_app)).setAdapter(mAdapter);
        mAdapter.setNewInstance(appIconList);
        ((TextView) findViewById(R.id.tv_scan_tip)).setText("正在清理运行程序");
        ((NumberAnimTextView) findViewById(R.id.tV_scan_progress)).setText("20%");
        // For type 3, onTick does nothing, and after 2 s onFinish calls scanProcess.
        startTimer(2000, 3);

    }

    private void scanProcess() {
        ((TextView) findViewById(R.id.tv_scan_tip)).setText("手机CPU硬件降温");
        findViewById(R.id.ry_app).setVisibility(View.GONE);
        findViewById(R.id.ry_phone_cpu).setVisibility(View.VISIBLE);
        // Only the first row starts complete. The 14 rows added here match the 14 used in the
        // type-2 onTick arithmetic.
        cpuScanList.add(new PhoneCpuScanBean("初始化手机内存控制程序中...", true));
        cpuScanList.add(new PhoneCpuScanBean("检测手机内存中...", false));
        cpuScanList.add(new PhoneCpuScanBean("内存控制程序初始化成功", false));
        cpuScanList.add(new PhoneCpuScanBean("收集内存测试数据中...", false));
        cpuScanList.add(new PhoneCpuScanBean("内存检测结束", false));
        cpuScanList.add(new PhoneCpuScanBean("调节性能中...", false));
        cpuScanList.add(new PhoneCpuScanBean("重新获取内存数据中...", false));
        cpuScanList.add(new PhoneCpuScanBean("初始化显示芯片散热程序中...", false));
        cpuScanList.add(new PhoneCpuScanBean("检测显示芯片中...", false));
        cpuScanList.add(new PhoneCpuScanBean("校对显示芯片中...", false));
        cpuScanList.add(new PhoneCpuScanBean("测试显示芯片中...", false));
        cpuScanList.add(new PhoneCpuScanBean("智能化测试中...", false));
        cpuScanList.add(new PhoneCpuScanBean("智能控制中...", false));
        cpuScanList.add(new PhoneCpuScanBean("重新读取显示芯片数据中...", false));
        ((RecyclerView) findViewById(R.id.ry_phone_cpu)).setAdapter(mCpuAdapter);
        mCpuAdapter.setNewInstance(cpuScanList);
        // 7000 ms at a 500 ms interval gives up to 14 ticks, one per row.
        startTimer(7000, 2);

    }

    private void startTimer(long haoMiao, int type) {
        countDownTimer = new CountDownTimer(haoMiao, 500) {
            // Each timer gets its own counter starting at 30. It is used only for the rows after
            // row 6.
            private int progress = 30;

            /**
             * 每500ms触发一次
             */
            @Override
            public void onTick(long millisUntilFinished) {
                if (type == 2) {
                    // millisUntilFinished is at most 7000, so the position runs from 0 up to 14.
                    // For example, 6400 / 500 = 12 gives row 2. Near the end, a value under 500
                    // gives 14, which the check below skips because the list has only indexes 0 to
                    // 13.
                    int scrollPosition = 14 - (int) (millisUntilFinished / 500);
                    if (scrollPosition < 14) {
                        cpuScanList.get(scrollPosition).setComplate(true);
                        mCpuAdapter.notifyItemChanged(scrollPosition);
                        ((RecyclerView) findViewById(R.id.ry_phone_cpu)).smoothScrollToPosition(scrollPosition);
                        // Row 3 shows 25% and row 6 shows 30%. Each row from 7 onward adds 10 to
                        // the counter, so row 7 shows 40% and row 13 shows 100%, provided a tick
                        // arrives for each row.
                        if (scrollPosition == 3) {
                            ((NumberAnimTextView) findViewById(R.id.tV_scan_progress)).setText("25%");
                        } else {
                            if (scrollPosition == 6) {
                                ((NumberAnimTextView) findViewById(R.id.tV_scan_progress)).setText("30%");
                            } else if (scrollPosition > 6) {
                                progress = progress + 10;
                                ((NumberAnimTextView) findViewById(R.id.tV_scan_progress)).setText(progress + "%");
                            }
                        }
                    }
                }
            }


            /**
             * 计时完毕时触发
             */
            @Override
            public void onFinish() {
                // The timer runs on after finish() until onDestroy, so this stops a second start
                // or finish after the user leaves.
                if (isFinishing()) return;

                if (type == 3) {
                    scanProcess();
                } else if (type == 2) {
                    // This stamp is what onCreate compares against for the 30-minute cooldown.
                    SPUtils.getInstance().put("start_cooling_time", System.currentTimeMillis());
                    startActivity(new Intent(WKPhoneCoolingActivity.this, WKPhoneColingFinshActivity.class).putExtra("type", 1));
                    finish();
                } else {
                    startActivity(new Intent(WKPhoneCoolingActivity.this, WKPhoneColingFinshActivity.class).putExtra("type", 0));
                    finish();
                }
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both branches of onCreate start a timer, so this field is set. Each later timer is
        // started from the previous timer's onFinish, so only the latest can still be running.
        countDownTimer.cancel();
    }
}
