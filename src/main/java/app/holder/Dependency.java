package app.holder;

import runtime.Intrinsics;

/**
 * One prerequisite per instance, so a spec with several prerequisites needs several instances.
 */
public final class Dependency {
    public final String workSpecId;
    public final String prerequisiteId;

    public Dependency(String workSpecId, String prerequisiteId) {
        // Only the prerequisite ID is checked; the work spec ID may be null.
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.workSpecId = workSpecId;
        this.prerequisiteId = prerequisiteId;
    }
}
