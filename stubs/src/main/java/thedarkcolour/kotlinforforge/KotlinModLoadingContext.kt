// Stand-in for Kotlin for Forge 4's thedarkcolour.kotlinforforge.KotlinModLoadingContext.
package thedarkcolour.kotlinforforge

class KotlinModLoadingContext(val kEventBus: KotlinEventBus) {
    companion object {
        private var current: KotlinModLoadingContext? = null

        @JvmStatic
        fun get(): KotlinModLoadingContext = current ?: throw IllegalStateException("No mod is being loaded")

        @JvmStatic
        fun set(context: KotlinModLoadingContext) {
            current = context
        }
    }
}
