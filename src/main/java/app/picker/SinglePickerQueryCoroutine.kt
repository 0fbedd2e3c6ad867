package app.picker

import app.android.util.CommonUtils
import kotlinx.coroutines.Dispatchers

suspend fun SinglePickerActivity.query(key: String) {
    searchResultsOf.clear()
    adapter.f_3.a()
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
