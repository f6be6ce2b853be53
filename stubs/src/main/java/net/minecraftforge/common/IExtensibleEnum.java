// Stand-in for Forge 47's net.minecraftforge.common.IExtensibleEnum.
package net.minecraftforge.common;

public interface IExtensibleEnum {
    @Deprecated
    default void init() {
    }
}
