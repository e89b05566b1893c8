/*
 * Stand-in for the native connector runtime, not the product (see README.md).
 * The table by which the native bridge (stubs/native/lcjava.c) binds LCAPI's natives, and the
 * natives it registers to write a result holder in place.
 */
package standin;

import java.lang.invoke.MethodType;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

final class Bridge
{
    /** The classes whose static methods implement LCAPI's natives, one for each area. */
    private static final Class<?>[] AREAS = {
        Session.class, Streams.class, Decimals.class, Datetimes.class,
        Fields.class, Fieldlists.class, Connections.class };

    /** The file that the native bridge was loaded from. */
    static String library = "";

    private Bridge() {}

    /** Writes the value of an Integer holder; a null holder is left alone. */
    static native void setInt(Integer holder, int value);

    /** Writes the value of a Double holder; a null holder is left alone. */
    static native void setDouble(Double holder, double value);

    /** Writes the value of a Boolean holder; a null holder is left alone. */
    static native void setBoolean(Boolean holder, boolean value);

    /**
     * Called once by the bridge as it loads: for every native of api that an area implements with
     * a static method of the same name and signature, its name, JNI signature and that area.
     */
    static String[] bind(Class<?> api, String path)
    {
        List<String> table = new ArrayList<>();

        library = path;
        for (Method method : api.getDeclaredMethods()) {
            if (!Modifier.isNative(method.getModifiers()))
                continue;
            for (Class<?> area : AREAS) {
                try {
                    Method twin = area.getDeclaredMethod(method.getName(), method.getParameterTypes());
                    if (Modifier.isStatic(twin.getModifiers()) && twin.getReturnType() == method.getReturnType()) {
                        table.add(method.getName());
                        table.add(MethodType.methodType(method.getReturnType(), method.getParameterTypes())
                                .toMethodDescriptorString());
                        table.add(area.getName().replace('.', '/'));
                    }
                } catch (NoSuchMethodException e) {
                    // not this area's
                }
            }
        }
        return table.toArray(new String[0]);
    }
}
