// Stand-in for androidx.work (work-runtime, not served): runs enqueued work on a background thread.
package androidx.work

import android.content.Context
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

class WorkManager private constructor(private val context: Context) {

    /**
     * Work runs one request at a time here, while WorkManager's default executor runs several in
     * parallel.
     */
    private val executor = Executors.newSingleThreadExecutor()

    private val workers = ConcurrentHashMap<UUID, ListenableWorker>()

    /**
     * These futures complete only when the work ends, while WorkManager's getWorkInfoById future
     * gives the current state right away.
     */
    private val results = ConcurrentHashMap<UUID, SettableFuture<WorkInfo>>()

    /** Builds the worker through its (Context, WorkerParameters) constructor and runs it. */
    fun enqueue(request: OneTimeWorkRequest) {
        val future = SettableFuture.create<WorkInfo>()
        results[request.id] = future
        val worker = request.workerClass.getConstructor(Context::class.java, WorkerParameters::class.java)
            .newInstance(context, WorkerParameters(request.id, request.inputData))
        workers[request.id] = worker
        executor.execute {
            val info = try {
                val result = worker.runWork()
                val state = when {
                    worker.isStopped -> WorkInfo.State.CANCELLED
                    result is ListenableWorker.Result.Success -> WorkInfo.State.SUCCEEDED
                    else -> WorkInfo.State.FAILED
                }
                WorkInfo(request.id, state, result.outputData)
            } catch (e: Exception) {
                WorkInfo(request.id, WorkInfo.State.FAILED, Data.EMPTY)
            }
            workers.remove(request.id)
            future.set(info)
        }
    }

    /** Asks running work to stop; it ends as CANCELLED. */
    fun cancelWorkById(id: UUID) {
        workers[id]?.stop()
    }

    /** Completes once the work has ended. */
    fun getWorkInfoById(id: UUID): ListenableFuture<WorkInfo> = results.getValue(id)

    companion object {
        @Volatile
        private var instance: WorkManager? = null

        @JvmStatic
        fun getInstance(context: Context): WorkManager = synchronized(this) {
            val app = context.applicationContext ?: context
            instance?.takeIf { it.context === app } ?: WorkManager(app).also { instance = it }
        }
    }
}
