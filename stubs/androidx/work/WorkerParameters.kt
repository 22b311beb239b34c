// Stand-in for androidx.work (work-runtime, not served): what a worker is started with.
package androidx.work

import java.util.UUID

class WorkerParameters(val id: UUID, val inputData: Data)
