package app.picker

import app.android.util.CommonUtils
import kotlinx.coroutines.Dispatchers

suspend fun MultiPickerActivity.query(key: String) {
    searchResultsOf.clear()
    adapter.f_3.a()
    // Results are cleared before the blank check, so a blank key ends with nothing searched.
    if (key.isBlank()) {
        return
    }
    val data = CommonUtils.withCoroutineContext(m0.b_3) {
        mLoader.searchEntities(key)
    }
    if (data != null) {
        dataHelper.w(data)
    }
}
