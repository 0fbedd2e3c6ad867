package app.changer

import android.view.View
import android.widget.CheckBox
import app.ads.unlock.RemoteConfig
import app.ads.unlock.RewardsAdController
import app.android.util.getStringFormat
import app.android.util.setCompoundDrawables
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
        ChangerEntity(title = R.string.effect_none, changerId = 0, showLock = false),
        ChangerEntity(title = R.string.effect_child, changerId = 17, showLock = false),
        ChangerEntity(title = R.string.effect_robot, changerId = 2, showLock = false),
        ChangerEntity(title = R.string.effect_dialect, changerId = 24, showLock = false),
        ChangerEntity(title = R.string.effect_rapid, changerId = 9, showLock = false),
        ChangerEntity(title = R.string.effect_echo, changerId = 14, showLock = false),
        ChangerEntity(title = R.string.effect_sharp, changerId = 1),
        ChangerEntity(title = R.string.effect_battery_low, changerId = 32),
        ChangerEntity(title = R.string.effect_loudspeaker, changerId = 22),
        ChangerEntity(title = R.string.effect_brutal, changerId = 21),
        ChangerEntity(title = R.string.effect_hole, changerId = 12),
        ChangerEntity(title = R.string.effect_alien, changerId = 43),
        ChangerEntity(title = R.string.effect_bass, changerId = 37),
        ChangerEntity(title = R.string.effect_backwind, changerId = 7),
        ChangerEntity(title = R.string.effect_brisk, changerId = 30),
        ChangerEntity(title = R.string.effect_telephone, changerId = 11),
        ChangerEntity(title = R.string.effect_monarch, changerId = 41, showLock = false),
        ChangerEntity(title = R.string.effect_sissy, changerId = 34),
        ChangerEntity(title = R.string.effect_empty, changerId = 13),
        ChangerEntity(title = R.string.effect_chirp, changerId = 45),
        ChangerEntity(title = R.string.effect_metal, changerId = 47),
        ChangerEntity(title = R.string.effect_powerless, changerId = 5, showLock = false),
        ChangerEntity(title = R.string.effect_stupid, changerId = 10),
        ChangerEntity(title = R.string.effect_witty, changerId = 4),
        ChangerEntity(title = R.string.effect_lisp, changerId = 44, showLock = false),
        ChangerEntity(title = R.string.effect_sloth, changerId = 38),
        ChangerEntity(title = R.string.effect_mystery, changerId = 39, showLock = false),
        ChangerEntity(title = R.string.effect_duck, changerId = 36),
        ChangerEntity(title = R.string.effect_thick, changerId = 25),
        ChangerEntity(title = R.string.effect_trembling, changerId = 15),
        ChangerEntity(title = R.string.effect_sheepsound, changerId = 18),
        ChangerEntity(title = R.string.effect_vocoder, changerId = 48),
        ChangerEntity(title = R.string.effect_confused, changerId = 49),
        ChangerEntity(title = R.string.effect_grim_reaper, changerId = 23)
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
        ChangerEngine.INSTANCE.finishTasks(false)
        // Scales the changer id by 100, e.g. 17 becomes 1700. This value is passed to
        // PlayJobCoroutine.
        ChangerEngine.currentEffectCode = changerId * 100

        // 音频源变化时加载新音频
        // Load the new audio when the source changes
        if (ChangerEngine.SourceUri != uri) {
            ChangerEngine.INSTANCE.startEngine(false)
            // On a failed load, sourceUri is left unchanged, so the next call retries the engine
            // start and the load.
            if (!ChangerEngine.INSTANCE.loadWavFile(StoragePaths.playWav.absolutePath)) {
                return false
            }
            // Set only after a successful load.
            ChangerEngine.SourceUri = uri
        }

        Logger.log("ChangerController", "startPlay 创建新的播放任务并执行")
        // The job runs in GlobalScope, so it is not cancelled with the activity. It is kept in
        // saveJob.
        ChangerEngine.saveJob = GlobalScope.launch(block = PlayJobCoroutine(
            ChangerEngine.currentEffectCode,
            ChangerEngine.currentSampleRate,
            0
        ))
        return true
    }

    // 绑定数据，设置视图的标签和选中状态
    // Bind data and set view tag and checked state
    override fun convert(holder: BaseViewHolder, entity: ChangerEntity) {
        val item = entity ?: return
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
            // Selection compares changerId, the second value of selectedEffect.
            setChecked(isSelected)
            setCompoundDrawables(
                top = item.icon
            )
        }
    }

    // 设置条目宽度为屏幕宽度的四分之一
    // Set the item width to a quarter of the screen width
    override fun createBaseViewHolder(view: View): BaseViewHolder {
        view?.layoutParams?.apply {
            // Integer division, e.g. 1081 px gives 270 px per item, dropping the remainder. Views
            // without layout params keep their width.
            width = getScreenWidth() / 4
        }
        return super.createBaseViewHolder(view)
    }
}

// Builds an entry from its title, changer id and lock flag; the icon id is 0 (the default icon)
private fun ChangerEntity(title: Int, changerId: Int, showLock: Boolean = true) =
    ChangerEntity(title, 0, changerId, showLock)

// The coroutine body of one playback run (PlayJobCoroutine's): playback of the effect code from
// the given base sample and start position
private fun PlayJobCoroutine(effectCode: Int, baseSample: Int, startPosition: Int): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    ChangerEngine.startPlayback(ChangerEngine.INSTANCE, this, false, effectCode, baseSample, startPosition)
}
