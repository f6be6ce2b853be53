// Stand-in for Kotlin for Forge 4's thedarkcolour.kotlinforforge.KotlinEventBus.
package thedarkcolour.kotlinforforge

import java.util.function.Consumer
import net.minecraftforge.eventbus.api.Event
import net.minecraftforge.eventbus.api.IEventBus

class KotlinEventBus(val bus: IEventBus) : IEventBus by bus {
    inline fun <reified T : Event> addListener(noinline consumer: (T) -> Unit) {
        bus.addListener(T::class.java, Consumer { consumer(it) })
    }
}
