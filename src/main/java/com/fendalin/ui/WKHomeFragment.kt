/*
 * Shows the device's battery level and a charge-time or usage-time estimate on the home screen,
 * and routes taps to the cooling, warning and optimisation screens, asking for write-settings
 * permission before optimisation. A battery broadcast receiver is registered in onResume and
 * unregistered in onPause. Each ACTION_BATTERY_CHANGED intent fills two reusable event objects,
 * refreshes the views and publishes both objects to MyApplication for other screens. EventBus
 * registration spans onViewCreated to onDestroyView, so a "hide_ad" message, posted here after a
 * rewarded video pays out, can clear the banner container while the view exists.
 */
package com.fendalin.ui

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.fendalin.R
import com.fendalin.app.MyApplication
import com.fendalin.bean.WKBatteryChangeEvent
import com.fendalin.bean.WKBatteryConnectEvent
import com.fendalin.utils.AdUtils
import com.snmi.lib.ad.AdManager
import com.snmi.lib.bean.EventMessage
import com.snmi.lib.utils.VideoHelpAdUtils
import com.xuexiang.xui.widget.dialog.materialdialog.DialogAction
import com.xuexiang.xui.widget.dialog.materialdialog.MaterialDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 首页
 */
class WKHomeFragment : Fragment() {

    private lateinit var iv_electricity: ImageView
    private lateinit var tv_electricity_top: TextView
    private lateinit var tv_time: TextView
    private lateinit var tv_time1: TextView
    private lateinit var rl_wdgj: TextView
    private lateinit var iv_ad_free: ImageView

    /**
     * Created by the first battery-changed broadcast and reused for later ones; it stays null
     * until then, which is why updateUI checks it.
     */
    private var batteryChangeEvent: WKBatteryChangeEvent? = null
    /**
     * Filled by the receiver in the same way; updateTime dereferences it without a null check,
     * which holds because updateTime is reached only from the receiver after this field is set.
     */
    private var batteryConnectEvent: WKBatteryConnectEvent? = null
    private lateinit var flAd: FrameLayout
    /**
     * Passed with flAd to AdUtils.showBannerAd on every resume.
     */
    internal lateinit var iv_close: ImageView
    private lateinit var rl_dcycjc: TextView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.zh_fragment_home_new, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The matching unregister is in onDestroyView, so onReceiveMsg only touches flAd while
        // this view exists.
        EventBus.getDefault().register(this)
        iv_electricity = view.findViewById(R.id.iv_electricity)
        tv_electricity_top = view.findViewById(R.id.tv_electricity_top)
        tv_time = view.findViewById(R.id.tv_time)
        tv_time1 = view.findViewById(R.id.tv_time1)
        rl_wdgj = view.findViewById(R.id.rl_wdgj)
        flAd = view.findViewById(R.id.fl_ad)
        iv_close = view.findViewById(R.id.iv_close)
        iv_ad_free = view.findViewById(R.id.iv_ad_free)

        // 检查是否无广告用户
        if (AdManager.isAdFree) {
            iv_ad_free.visibility = View.GONE // 无广告用户隐藏"无广告"按钮
        }

        // 无广告按钮点击事件
        iv_ad_free.setOnClickListener {
            showAdWatchCountDialog() // 显示广告观看次数弹窗
        }

        // 微风降温
        rl_wdgj.setOnClickListener { startActivity(Intent(context, WKPhoneCoolingActivity::class.java)) }
        // 电池预警
        view.findViewById<View>(R.id.rl_dcyj)
            .setOnClickListener { startActivity(Intent(context, WKBatteryLifeWarnActivity::class.java)) }
        // 电池优化
        view.findViewById<View>(R.id.rl_dcycjc).setOnClickListener {
            // Below Android M there is no write-settings check, and the optimisation screen opens
            // directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without the permission, a dialog explains it, and confirming opens the system
                // write-settings page for this package with request code 102, which
                // onActivityResult handles.
                if (!Settings.System.canWrite(activity)) {
                    val builder = AlertDialog.Builder(context)
                    builder.setTitle("权限申请")
                    builder.setMessage("修改系统设置：用于修改系统功能参数，包含：屏幕亮度、振动设置、自动同步、蓝牙设置、屏幕旋转控制和位置信息设置。如您拒绝，则无法正常使用该功能，但不影响您使用其他功能。")
                    builder.setPositiveButton(
                        "授予权限"
                    ) { dialog, which ->
                        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                        intent.data = Uri.parse("package:" + AppUtils.getAppPackageName())
                        startActivityForResult(intent, 102)
                    }
                    // Cancelling only closes the dialog and does not open the optimisation screen.
                    builder.setNegativeButton(
                        "取消"
                    ) { dialog, which -> }
                    builder.show()
                } else {
                    startActivity(Intent(context, WKOptimizeBatteryActivity::class.java))
                }
            } else {
                startActivity(Intent(context, WKOptimizeBatteryActivity::class.java))
            }

        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is ignored; the permission is read again with canWrite because that is what
        // decides whether the optimisation screen opens.
        if (requestCode == 102) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.System.canWrite(activity)) {
                startActivity(Intent(context, WKOptimizeBatteryActivity::class.java))
            } else {
                ToastUtils.showLong("需要系统设置权限")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration here pairs with the unregister in onPause, so the receiver is live only
        // while the fragment is resumed.
        registerReceiver()
        AdUtils.showBannerAd(activity, this.javaClass.simpleName, flAd,iv_close)
    }
    /**
     *  接收全局事件消息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveMsg(message: EventMessage) {
        // Only the exact text "hide_ad" empties the banner container; any other message is
        // ignored.
        if (message.message.equals("hide_ad")) {
            //隐藏广告
            flAd.removeAllViews()
        }
    }

    override fun onPause() {
        super.onPause()
        // 注销电池广播
        requireContext().unregisterReceiver(batteryReceiver)
    }

    /**
     * All six actions from registerReceiver reach this receiver, but only ACTION_BATTERY_CHANGED
     * carries the extras read here, and the others fall through without effect.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            val action = intent.action
            if (Intent.ACTION_BATTERY_CHANGED == action) {
                if (batteryChangeEvent == null) {
                    batteryChangeEvent = WKBatteryChangeEvent()
                }
                //  电池当前的电压，以mV为单位
                batteryChangeEvent!!.batteryVoltage =
                    (intent.getIntExtra("voltage", 0) / 1000.0).toString() + "V"
                // 获取当前电池技术
                batteryChangeEvent!!.technology = intent.getStringExtra("technology")
                // 电池的当前温度
                batteryChangeEvent!!.batteryTem =
                    (intent.getIntExtra("temperature", 0) / 10.0).toString() + "°C"
                // The temperature extra is in tenths of a degree, so 315 becomes 31.5 here and
                // "31.5°C" in both events; voltage is in millivolts, so 4200 becomes "4.2V".
                MyApplication.batteryTem = (intent.getIntExtra("temperature", 0) / 10.0)
                // 电池状态
                batteryChangeEvent!!.status = intent.getIntExtra("status", -1)
                // 剩余电量
                val percent =
                    (intent.getIntExtra("level", -1).toFloat() / intent.getIntExtra("scale", -1) * 100f).toInt()
                // Level over scale times 100, truncated to an int: level 57 of scale 100 gives 57,
                // and level 1 of scale 3 gives 33.
                batteryChangeEvent!!.percent = percent
                batteryChangeEvent!!.batteryPercent = "$percent%"
                // 电池健康状态
                batteryChangeEvent!!.batteryHealth = intent.getIntExtra("health", -1)
                // updateUI only reads batteryChangeEvent, so it can run before batteryConnectEvent
                // is filled.
                updateUI()
                if (batteryConnectEvent == null) {
                    batteryConnectEvent = WKBatteryConnectEvent()
                }
                // 剩余电量
                batteryConnectEvent!!.percent = percent
                // 电池健康状态
                batteryConnectEvent!!.batteryHealth = intent.getIntExtra("health", -1)
                // 电池的当前温度
                batteryConnectEvent!!.batteryTem =
                    (intent.getIntExtra("temperature", 0) / 10.0).toString() + "°C"
                // 电池状态
                val status = intent.getIntExtra("status", -1)
                // Connected means the status is charging or full, not merely plugged in; the plug
                // type is stored separately below.
                batteryConnectEvent!!.isConnected =
                    status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
                // 电池连接类型 plugged 的可能取值如下
                //                  BatteryManager.BATTERY_PLUGGED_AC  （充电器连接）
                //                  BatteryManager.BATTERY_PLUGGED_USB （USB线连接）
                //                  BatteryManager.BATTERY_PLUGGED_WIRELESS （无线充电连接）
                batteryConnectEvent!!.conncectType = intent.getIntExtra("plugged", -1)
                // This call must follow filling batteryConnectEvent, because updateTime
                // dereferences it.
                updateConnectionUI()
                // Both objects are published after they are fully updated, and later broadcasts to
                // this fragment instance change those same objects.
                MyApplication.batteryConnectEvent = batteryConnectEvent
                MyApplication.batteryChangeEvent = batteryChangeEvent
            }
        }
    }

    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        // 监听电池变化
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED)
        //  监听电量低
        intentFilter.addAction(Intent.ACTION_BATTERY_LOW)
        //  监听电池可用
        intentFilter.addAction(Intent.ACTION_BATTERY_OKAY)
        //  监听充电连接
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        //  监听充电断开
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        //  监听电量使用情况
        intentFilter.addAction(Intent.ACTION_POWER_USAGE_SUMMARY)
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current battery state at
        // once, and the views fill on every resume without waiting for a change.
        requireContext().registerReceiver(batteryReceiver, intentFilter)
    }

    private fun updateUI() {
        if (batteryChangeEvent == null) {
            return
        }
        Log.d(
            "BatteryStatusFragment",
            "Battery info: $batteryChangeEvent"
        )
        // The battery icon and number are the only views driven by the change event.
        updateElectricity()
    }


    private fun updateElectricity() {
        val percent = batteryChangeEvent!!.percent
        tv_electricity_top.text = "$percent"
        // The ranges are tested in order, so shared edges fall to the lower bucket: 20 shows
        // ic_battery_one, 50 ic_battery_two and 95 ic_battery_three, while a negative percent
        // matches nothing and leaves the image as it was.
        if (percent in 0..4) {
            iv_electricity.setImageResource(R.mipmap.ic_battery)
        } else if (percent in 5..20) {
            iv_electricity.setImageResource(R.mipmap.ic_battery_one)
        } else if (percent in 20..50) {
            iv_electricity.setImageResource(R.mipmap.ic_battery_two)
        } else if (percent in 50..95) {
            iv_electricity.setImageResource(R.mipmap.ic_battery_three)
        } else if (percent > 95) {
            iv_electricity.setImageResource(R.mipmap.ic_battery_four)
        }
    }

    private fun updateConnectionUI() {
        Log.d(
            "BatteryStatusFragment",
            "Battery connection info: $batteryConnectEvent"
        )
        updateTime()
    }

    private fun updateTime() {
        // A percent of -1 leaves both time views unchanged.
        if (batteryConnectEvent!!.percent == -1) {
            return
        }
        // Below Lollipop the time views are never updated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (batteryConnectEvent!!.isConnected) {
                if (batteryConnectEvent!!.percent == 100) {
                    tv_time.text = "已充满"
                    tv_time1.text = "已充满"
                    return
                }
                // 十分钟充一个点
                val time =
                    getTime((100 - batteryConnectEvent!!.percent).toFloat() * 10 / 60)
                // At 60% the remaining 40 points take 400 minutes, 6.67 hours, which is shown as
                // 6小时40分钟; tv_time1 gets the same figure without the surrounding text.
                tv_time.text = "预计需要${time}充满"
                tv_time1.text = getTime((100 - batteryConnectEvent!!.percent).toFloat() * 10 / 60)
            } else {
                // At 100% the view shows the full-charge text even when not charging.
                if (batteryConnectEvent!!.percent == 100) {
                    tv_time.text = "已充满"
                    tv_time1.text = "已充满"
                } else {
                    // The usage estimate also assumes ten minutes per point: 45% gives 7.5 hours,
                    // shown as 7小时30分钟.
                    tv_time.text = "预计可用" + getTime(batteryConnectEvent!!.percent * 10f / 60f)
                    tv_time1.text = getTime(batteryConnectEvent!!.percent * 10f / 60f)
                }
            }
        }
    }

    /**
     * 表示电池剩下多少时间
     *
     * @param time 小时数
     */
    private fun getTime(time: Float): String {
        // The whole hours come from truncation, and the fraction is turned into minutes, rounded
        // so that float error does not lose a minute. For example, 6.67 gives 6 and 40.
        val tempTime = time.toInt()
        // Both parts are made positive, so an input of -1.5 is shown as 1小时30分钟.
        return "${abs(tempTime)}小时${abs(((time - tempTime) * 60).roundToInt())}分钟"
    }

    /**
     *
     *  免广告观看次数弹窗
     */
    private fun showAdWatchCountDialog() {
        // The count is read once when the dialog opens, and the text does not change while the
        // dialog is shown.
        val todayCount = AdManager.getTodayAdCount()

        // The positive button starts the rewarded video, and the negative button only dismisses
        // the dialog.
        MaterialDialog.Builder(context)
            .title("观看视频提示")
            .content("观看一次视频可获得1小时免广告特权。\n累计观看三次视频可获得24小时免广告特权。\n今日已观看 $todayCount 次视频。")
            .positiveText("继续观看")
            .negativeText("取消")
            .onPositive { _: MaterialDialog?, _: DialogAction? ->
                //观看激励视频广告
                watchVideoAd()
            }
            .show()
    }
    /**
     * 观看激励视频广告
     */
    private fun watchVideoAd() {

        // Of these callbacks, only onRewardArrived and onError act; the completion and close
        // callbacks do nothing.
        VideoHelpAdUtils.initVideoAd(object : VideoHelpAdUtils.OnClickCallBack {
            override fun onVideoComplete() {

            }
            override fun onRewardArrived(isRewardValid: Boolean) {
                // The reward is granted only when the flag is true; an invalid reward produces no
                // toast and no change.
                if (isRewardValid) {
                    ToastUtils.showLong("恭喜您获得免广告奖励")
                    // 用户看完了整个广告，给予奖励
                    AdManager.onAdWatched()
                    EventBus.getDefault().post(EventMessage("hide_ad"))
                }
            }
            override fun onError() {
                // On failure the user only sees a toast, and no count or ad state changes.
                ToastUtils.showLong("获取广告失败，请重试")
            }
            override fun onAdClose() {

            }
            override fun onAdCloseForResult(result:Int) {

            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering pairs with the registration in onViewCreated, as the view can be rebuilt.
        EventBus.getDefault().unregister(this)
    }
}
