// Stand-in for androidx.work (work-runtime, not served): work written as a suspend function.
package androidx.work

import android.content.Context
import kotlinx.coroutines.runBlocking

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {

    abstract suspend fun doWork(): Result

    /**
     * Runs on the calling thread, not on Dispatchers.Default as in WorkManager.
     */
    override fun runWork(): Result = runBlocking { doWork() }
}
