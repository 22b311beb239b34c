package jsonfactory

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.lang.reflect.Type

/**
 * Adapters for the model classes of [packages]: the generated `<Class>JsonAdapter` where the tree has
 * one, else Moshi's reflective Kotlin adapter.
 */
open class ModelAdapterFactory(private vararg val packages: String) : JsonAdapter.Factory {
    private val reflective = KotlinJsonAdapterFactory()

    override fun create(type: Type, annotations: MutableSet<out Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val rawType = Types.getRawType(type)
        // Annotated uses, enums and types outside packages are left to the next factory. The
        // package check is exact, so subpackages are not covered.
        if (annotations.isNotEmpty() || rawType.isEnum || rawType.packageName !in packages) return null
        val generated = try {
            // The adapter is found by name and must have a constructor taking Moshi, or
            // getConstructor throws NoSuchMethodException.
            Class.forName(rawType.name + "JsonAdapter", true, rawType.classLoader)
        } catch (e: ClassNotFoundException) {
            null
        }
        if (generated != null) {
            return generated.getConstructor(Moshi::class.java).newInstance(moshi) as JsonAdapter<*>
        }
        // KotlinJsonAdapterFactory returns null for classes that are not Kotlin, which leaves them
        // to the next factory.
        return reflective.create(type, annotations, moshi)
    }
}

/** The general parser's factory: the forum API models. */
object DefaultAdapterFactory : ModelAdapterFactory("com.galravan.stealth.sdk.data.model.api")
