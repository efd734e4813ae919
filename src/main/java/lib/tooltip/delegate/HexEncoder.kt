/*
 * Lazily creates a Balloon through a factory class instantiated by reflection with its no-argument
 * constructor, and caches the first result.
 */
package lib.tooltip.delegate

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon
import kotlin.reflect.KClass

class HexEncoder<T : Balloon.Factory>(
    private val fragment: Fragment,
    private val lifecycleOwner: LifecycleOwner,
    private val clazz: KClass<T>
) : Lazy<Balloon?> {
    private var balloon: Balloon? = null
    override val value: Balloon?
        get() {
            var instance = balloon
            // Without a fragment context this returns null and caches nothing, so a later read
            // tries again.
            if (instance == null && fragment.context != null) {
                val factory: Balloon.Factory = clazz.java.newInstance()
                instance = factory.create(fragment.requireContext(), lifecycleOwner)
                balloon = instance
            }
            return instance
        }

    override fun isInitialized(): Boolean = balloon != null
}
