// Stand-in for androidx.work (work-runtime, not served): a unit of background work and its result.
package androidx.work

import android.content.Context

abstract class ListenableWorker(appContext: Context, private val params: WorkerParameters) {

    val applicationContext: Context = appContext.applicationContext ?: appContext

    val inputData: Data get() = params.inputData

    /** Set when the work is cancelled; long-running work checks it and stops early. */
    @Volatile
    var isStopped: Boolean = false
        private set

    /**
     * WorkManager also calls onStopped(); this stub only sets the flag.
     */
    fun stop() {
        isStopped = true
    }

    internal abstract fun runWork(): Result

    sealed class Result(val outputData: Data) {
        class Success(outputData: Data) : Result(outputData)
        class Failure(outputData: Data) : Result(outputData)

        companion object {
            @JvmStatic
            fun success(outputData: Data = Data.EMPTY): Result = Success(outputData)

            @JvmStatic
            fun failure(): Result = Failure(Data.EMPTY)
        }
    }
}
