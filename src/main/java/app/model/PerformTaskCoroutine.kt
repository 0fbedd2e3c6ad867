/*
 * Cancels a job, clears the FFmpeg statistics callback, then on the main thread clears the current
 * task and starts the next one.
 */
package app.model

import com.arthenica.mobileffmpeg.Config
import funny.effect.sounds.service.TasksService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun TasksService.performTask(data: JobParcelable) {
    data.cancelJob()
    // Reset the static FFmpeg statistics callback.
    Config.enableStatisticsCallback(null)

    withContext(Dispatchers.Main) {
        currentTask = null
        performNextTask()
    }
}
