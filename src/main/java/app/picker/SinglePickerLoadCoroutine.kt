/*
 * Loads the next page of entities for the single picker off the main thread, ending load-more when
 * the result is null or empty, otherwise appending it.
 */
package app.picker

import app.android.util.CommonUtils
import funny.effect.sounds.picker.SinglePickerActivity
import kotlinx.coroutines.Dispatchers
import app.permission.Logger

suspend fun SinglePickerActivity.loadData() {
    Logger.i("SoundPickerActivity", "loadData")
    val data = CommonUtils.withCoroutineContext(Dispatchers.IO) {
        loader.queryEntities(false, 15)
    }
    // True only for a non-null, non-empty list; null or empty both end paging.
    if (data?.isNotEmpty() != true) {
        adapter.loadMoreModule.loadMoreEnd()
    } else {
        adapter.addData(data)
        adapter.loadMoreModule.loadMoreComplete()
    }
}
