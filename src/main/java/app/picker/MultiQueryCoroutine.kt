/*
 * Clears the multi-picker's search results, then, for a non-blank key, searches on the IO
 * dispatcher and appends any non-null result to the adapter.
 */
package app.picker

import app.android.util.CommonUtils
import funny.effect.sounds.picker.MultiPickerActivity
import kotlinx.coroutines.Dispatchers

suspend fun MultiPickerActivity.query(key: String) {
    searchResults.clear()
    adapter.notifyDataSetChanged()
    // A blank key leaves the list empty without searching.
    if (key.isBlank()) {
        return
    }
    val data = CommonUtils.withCoroutineContext(Dispatchers.IO) {
        dataSource.searchEntities(key)
    }
    if (data != null) {
        adapter.addData(data)
    }
}
