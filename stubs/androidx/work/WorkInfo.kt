// Stand-in for androidx.work (work-runtime, not served): the state and output of enqueued work.
package androidx.work

import java.util.UUID

class WorkInfo(val id: UUID, val state: State, val outputData: Data) {

    /**
     * Lacks WorkManager's BLOCKED state.
     */
    enum class State { ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED }
}
