/*
 * Waits for the activity's sound list to load, then binds the toolbar, shows an interstitial ad,
 * and configures the list view with its adapter, shadow decoration and click handlers before
 * giving the sounds to the adapter.
 */
package app.mysound

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.android.util.CommonUtils
import app.audio.ui.ShadowDecoration
import app.audio.util.PreventRepeatClick
import app.audio.util.showEmptyView
import funny.effect.sounds.mysound.MySoundActivity
import inmix.voice.master.R

suspend fun MySoundActivity.configData() {
    // Suspends until soundsAsync completes, so the toolbar and the adapter both receive the same
    // loaded list.
    val sounds = this.soundsAsync.await()
    MySoundActivity.bindToolbar(this, sounds)
    showInterstitialAd()
    val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
    recyclerView.apply {
        setHasFixedSize(true)
        (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        adapter = soundAdapter
    }


    recyclerView.addItemDecoration(
        ShadowDecoration(this,
            CommonUtils.getColor(R.color.colorPrimaryDark),
            CommonUtils.getColor(R.color.colorPrimaryLight),
            0.3f, CommonUtils.dpToPxFloat(72f))
    )

    PreventRepeatClick.attach(soundAdapter, this)
    soundAdapter.setOnItemLongClickListener(ItemClickListener(this, recyclerView))


    soundAdapter.setNewInstance(sounds)
    soundAdapter.showEmptyView(this)
}
