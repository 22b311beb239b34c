// Stand-in for androidx.work (work-runtime, not served): a request to run a worker class once.
package androidx.work

import java.util.UUID

class OneTimeWorkRequest private constructor(
    val id: UUID,
    internal val workerClass: Class<out ListenableWorker>,
    internal val inputData: Data
) {
    class Builder(private val workerClass: Class<out ListenableWorker>) {
        private var inputData = Data.EMPTY

        fun setInputData(inputData: Data): Builder = apply { this.inputData = inputData }

        fun build(): OneTimeWorkRequest = OneTimeWorkRequest(UUID.randomUUID(), workerClass, inputData)
    }
}
