/*
 * Clears the single picker's search results, then, for a non-blank key, searches on the IO
 * dispatcher and appends any non-null result.
 */
package app.picker

import app.android.util.CommonUtils
import funny.effect.sounds.picker.SinglePickerActivity
import kotlinx.coroutines.Dispatchers

suspend fun SinglePickerActivity.query(key: String) {
    searchResults.clear()
    adapter.notifyDataSetChanged()
    if (key.isBlank()) {
        return
    }
    val data = CommonUtils.withCoroutineContext(Dispatchers.IO) {
        loader.searchEntities(key)
    }
    // A null result leaves the list cleared.
    if (data != null) {
        adapter.addData(data)
    }
}
