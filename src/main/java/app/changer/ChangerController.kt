package app.changer

import android.view.View
import android.widget.CheckBox
import app.ads.unlock.RemoteConfig
import app.ads.unlock.RewardsAdController
import app.android.util.getStringFormat
import app.android.util.CommonUtils
import app.audio.util.showOperationSuccess
import app.resources.ViewIds
import app.permission.ConditionalTouchListener
import app.permission.Logger
import app.permission.getScreenWidth
import app.storage.StoragePaths
import funny.effect.sounds.changer.ChangerActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import inmix.voice.master.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// 变声器列表管理器
// Voice changer list controller
class ChangerController(@JvmField val activity: ChangerActivity) :
    BaseQuickAdapter<ChangerEntity, BaseViewHolder>(R.layout.item_changer, null) {

    // 获取奖励广告配置
    // Get reward ad configuration
    private val adRewardsId = RemoteConfig.adRewardsIds

    // 变声器奖励ID
    // Voice changer reward ID
    private val changerRewardId = adRewardsId?.optString("voice_changer") ?: ""

    // 创建对应的触摸事件处理器
    // Initialize the appropriate ConditionalTouchHandler
    private val touchHandler = object : RewardsAdController<View>(
        activity, changerRewardId, "changer",
        {
            // Rebinds every item after the reward, so lock conditions are re-evaluated through
            // isUnlockValid.
            notifyDataSetChanged()
            showOperationSuccess()
        }
    ) {
        // 不满足解锁条件
        // Unlock condition not met
        override fun onConditionUnmet(view: View) {
            // Clears the switch before the default unmet handling runs.
            this@ChangerController.activity.uncheckSwitch()
            super.onConditionUnmet(view)
        }

        // 检查是否满足解锁条件
        // Check if unlock conditions are met
        override fun isConditionMet(view: View): Boolean {
            // Relies on the Pair(index, changerId) tag set in y(). The cast throws if the tag is
            // missing or of another type.
            val (index, _) = view.tag as Pair<*, *>
            // A null effect is treated as unlocked by isUnlockValid.
            val effect = this@ChangerController.getItemOrNull((index as Number).toInt())
            return isUnlockValid(effect)
        }

        // 检查是否满足解锁条件
        // Check if unlock conditions are met
        fun isUnlockValid(effect: ChangerEntity?): Boolean {
            // Entries with showLock false never need the reward. Only the others consult the
            // reward state.
            return effect == null || effect.needPro == false || super.isUnlockValid()
        }
    }

    // 变声器效果列表
    // Voice changer effects list
    @JvmField
    val items = listOf(
        ChangerEntity(R.string.effect_none, 0, 0, false),
        ChangerEntity(R.string.effect_child, 0, 17, false),
        ChangerEntity(R.string.effect_robot, 0, 2, false),
        ChangerEntity(R.string.effect_dialect, 0, 24, false),
        ChangerEntity(R.string.effect_rapid, 0, 9, false),
        ChangerEntity(R.string.effect_echo, 0, 14, false),
        ChangerEntity(R.string.effect_sharp, 0, 1, true),
        ChangerEntity(R.string.effect_battery_low, 0, 32, true),
        ChangerEntity(R.string.effect_loudspeaker, 0, 22, true),
        ChangerEntity(R.string.effect_brutal, 0, 21, true),
        ChangerEntity(R.string.effect_hole, 0, 12, true),
        ChangerEntity(R.string.effect_alien, 0, 43, true),
        ChangerEntity(R.string.effect_bass, 0, 37, true),
        ChangerEntity(R.string.effect_backwind, 0, 7, true),
        ChangerEntity(R.string.effect_brisk, 0, 30, true),
        ChangerEntity(R.string.effect_telephone, 0, 11, true),
        ChangerEntity(R.string.effect_monarch, 0, 41, false),
        ChangerEntity(R.string.effect_sissy, 0, 34, true),
        ChangerEntity(R.string.effect_empty, 0, 13, true),
        ChangerEntity(R.string.effect_chirp, 0, 45, true),
        ChangerEntity(R.string.effect_metal, 0, 47, true),
        ChangerEntity(R.string.effect_powerless, 0, 5, false),
        ChangerEntity(R.string.effect_stupid, 0, 10, true),
        ChangerEntity(R.string.effect_witty, 0, 4, true),
        ChangerEntity(R.string.effect_lisp, 0, 44, false),
        ChangerEntity(R.string.effect_sloth, 0, 38, true),
        ChangerEntity(R.string.effect_mystery, 0, 39, false),
        ChangerEntity(R.string.effect_duck, 0, 36, true),
        ChangerEntity(R.string.effect_thick, 0, 25, true),
        ChangerEntity(R.string.effect_trembling, 0, 15, true),
        ChangerEntity(R.string.effect_sheepsound, 0, 18, true),
        ChangerEntity(R.string.effect_vocoder, 0, 48, true),
        ChangerEntity(R.string.effect_confused, 0, 49, true),
        ChangerEntity(R.string.effect_grim_reaper, 0, 23, true)
    )

    // 当前选中的变声器效果
    // Currently selected voice changer effect
    @JvmField
    var selectedEffect = Pair(0, 0)

    // Whether the effect can be used now (free, or unlocked by the reward)
    fun isAvailable(effect: ChangerEntity?): Boolean = touchHandler.isUnlockValid(effect)

    // Rebinds the previously selected row and the newly selected one
    fun applyEffect(previousPosition: Int) {
        notifyItemChanged(previousPosition)
        notifyItemChanged(selectedEffect.first)
    }

    // 获取当前选中的变声器名称
    // Get name of the currently selected voice changer
    fun getSelectedName(): String? {
        // The first value of selectedEffect is an adapter position, not a changerId.
        return getItemOrNull(selectedEffect.first)?.titleId?.getStringFormat()
    }

    // 开始播放音频，应用指定的变声器效果
    // Start playing audio with specified changer effect applied
    fun playEffect(changerId: Int): Boolean {
        // Precondition: the activity must have a file Uri, or this throws.
        val uri = activity.fileUri!!

        // 停止任务
        // Stop task
        ChangerController2.INSTANCE.finishTasks(false)
        // Scales the changer id by 100, e.g. 17 becomes 1700. This value is the effect
        // code given to startPlayback.
        ChangerController2.spareCounter = changerId * 100

        // 音频源变化时加载新音频
        // Load the new audio when the source changes
        if (ChangerController2.SourceUri != uri) {
            ChangerController2.INSTANCE.startEngine(false)
            // On a failed load, sourceUri is left unchanged, so the next call retries the engine
            // start and the load.
            if (!ChangerController2.INSTANCE.loadWavFile(StoragePaths.playWav.absolutePath)) {
                return false
            }
            // Set only after a successful load.
            ChangerController2.SourceUri = uri
        }

        Logger.log("ChangerController", "startPlay 创建新的播放任务并执行")
        // The job runs in GlobalScope, so it is not cancelled with the activity. It is kept in
        // saveJob.
        // The body is PlayJobCoroutine's: playback of the effect from position 0.
        val effectCode = ChangerController2.spareCounter
        val baseSample = ChangerController2.currentSampleRate
        ChangerController2.saveJob = GlobalScope.launch {
            ChangerController2.startPlayback(ChangerController2.INSTANCE, this, false, effectCode, baseSample, 0)
        }
        return true
    }

    // 绑定数据，设置视图的标签和选中状态
    // Bind data and set view tag and checked state
    override fun convert(holder: BaseViewHolder, entity: ChangerEntity) {
        val item = entity
        val itemView = holder.itemView
        val index = holder.layoutPosition

        // isConditionMet reads this tag back, so it must be set before any touch handling.
        itemView.tag = Pair(index, item.effectCode)

        // Recycled views can change lock state, so the listener is added or removed on every bind.
        val unlockValid = touchHandler.isUnlockValid(item)
        if (!unlockValid) {
            // 如果还没有设置条件，则创建并设置
            // If condition hasn't been set yet, create and set it
            if (itemView.getTag(ViewIds.tag_touch_conditional) == null) {
                // The marker tag stops a second listener being attached when a view is rebound.
                ConditionalTouchListener(itemView, touchHandler)
                itemView.setTag(ViewIds.tag_touch_conditional, true)
            }
        } else {
            // 如果不需要拦截，移除条件
            // If no need to intercept, remove condition
            ConditionalTouchListener.removeTouchCondition(itemView)
        }

        // 判断当前效果是否被选中
        // Check if current effect is selected

        val isSelected = item.effectCode == selectedEffect.second
        holder.getView<CheckBox>(R.id.effect).apply {
            setText(item.titleId)
            // Selection compares the effect code, the second value of selectedEffect.
            setChecked(isSelected)
            CommonUtils.setCompoundDrawables(this, top = item.icon)
        }
    }

    // 设置条目宽度为屏幕宽度的四分之一
    // Set the item width to a quarter of the screen width
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        view.layoutParams?.apply {
            // Integer division, e.g. 1081 px gives 270 px per item, dropping the remainder. Views
            // without layout params keep their width.
            width = getScreenWidth() / 4
        }
        return super.createBaseViewHolder(view)
    }
}
