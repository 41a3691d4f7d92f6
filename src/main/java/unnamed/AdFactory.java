/*
 * Creates a MediationAdapter from a class name by reflection. ModuleRegistry loads the class,
 * which is narrowed to MediationAdapter and checked by ReflectUtil, then built through its
 * no-argument constructor; that constructor is made accessible, so a non-public one also works.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public final class AdFactory {
    private static AdFactory instance = new AdFactory();

    public static MediationAdapter newInstanceOf(String className)
            throws ClassNotFoundException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        if (className == null) {
            return null;

        }
        Class<?> rawClass = ModuleRegistry.loadClass(className);
        // asSubclass throws ClassCastException when the loaded class does not extend
        // MediationAdapter, and AdLoadHelper catches it like any other exception.
        Class<? extends MediationAdapter> extendedClass = rawClass.asSubclass(MediationAdapter.class);
        ReflectUtil.checkClass(extendedClass);
        Constructor<?> ctor = extendedClass.getDeclaredConstructor();
        ctor.setAccessible(true);
        return (MediationAdapter) ctor.newInstance();
    }
}
