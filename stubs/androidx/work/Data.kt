// Stand-in for androidx.work (work-runtime, not served): string key-value data of a work request.
package androidx.work

class Data private constructor(private val values: Map<String, Any?>) {

    fun getString(key: String): String? = values[key] as? String

    class Builder {
        private val values = HashMap<String, Any?>()

        fun putString(key: String, value: String?): Builder = apply { values[key] = value }

        /**
         * Unlike WorkManager's Data, build() sets no 10 KB size limit.
         */
        fun build(): Data = Data(HashMap(values))
    }

    companion object {
        @JvmField
        val EMPTY = Data(emptyMap())
    }
}
