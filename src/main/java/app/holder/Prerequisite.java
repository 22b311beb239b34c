package app.holder;

import runtime.Intrinsics;

public final class Prerequisite {
    public final String courseId;
    public final String prerequisiteId;

    public Prerequisite(String courseId, String prerequisiteId) {
        // Only the prerequisite ID is checked; the course ID may be null.
        Intrinsics.checkNotNullParameter(prerequisiteId, "prerequisiteId");
        this.courseId = courseId;
        this.prerequisiteId = prerequisiteId;
    }
}
