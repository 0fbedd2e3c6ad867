/*
 * Loads the next page of entities for the multi-picker off the main thread and tells the adapter's
 * load-more module whether more pages remain: null or empty ends it.
 */
package app.picker

import app.android.util.CommonUtils
import funny.effect.sounds.picker.MultiPickerActivity
import kotlinx.coroutines.Dispatchers
import app.permission.Logger

suspend fun MultiPickerActivity.loadData() {
    Logger.i("SoundPickerActivity", "loadData")
    val data = CommonUtils.withCoroutineContext(Dispatchers.IO) {
        // Runs on the IO dispatcher, and its result resumes here before the adapter is touched.
        dataSource.queryEntities(false, 15)
    }
    if (data?.isNotEmpty() != true) {
        adapter.loadMoreModule.loadMoreEnd()
    } else {
        adapter.addData(data)
        adapter.loadMoreModule.loadMoreComplete()
    }
}
