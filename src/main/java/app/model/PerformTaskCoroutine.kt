package app.model

import com.arthenica.mobileffmpeg.Config
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TasksService.performTask(data: JobParcelable) {
    data.cancelJob()
    // Reset the static FFmpeg config field.
    Config.c = null

    // Clears the current task and starts the next on the main thread.
    withContext(Dispatchers.Main) {
        currentTask = null
        performNextTask()
    }
}
