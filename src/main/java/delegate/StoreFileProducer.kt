package delegate

import android.content.Context
import java.io.File

/** The store's file in the app's files dir: datastore/<name>.preferences_pb. */
class StoreFileProducer(private val context: Context, private val delegate: StoreDelegate) : () -> File {
    /**
     * The name "settings" gives <filesDir>/datastore/settings.preferences_pb. Changing the name
     * leaves earlier settings unread.
     */
    override fun invoke(): File = File(context.filesDir, "datastore/${delegate.name}.preferences_pb")
}
