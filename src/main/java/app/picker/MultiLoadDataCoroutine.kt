package app.picker

import app.android.util.CommonUtils
import kotlinx.coroutines.Dispatchers
import app.permission.Logger

suspend fun MultiPickerActivity.loadData() {
    Logger.i("SoundPickerActivity", "loadData")
    val data = CommonUtils.withCoroutineContext(m0.b_3) {
        mLoader.queryEntities(false, 15)
    }
    // Null and empty results take the same branch.
    if (data?.isNotEmpty() != true) {
        dataHelper.I()
    } else {
        dataHelper.w(data)
        adapter.H()
    }
}
