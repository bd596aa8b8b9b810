/*
 * Stand-in data for the commerce server's database: one properties file,
 * commerce-data.properties on the class path, or the file named by the system property
 * commerce.data. An entry is <SimpleClassName>.<key>.<property>=<value>, or
 * <SimpleClassName>.<property>=<value> for a bean with no key. A list is comma-separated; a
 * bean-valued property holds its bean's key, or keys for an array or list.
 */
package standin;

import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

public final class StandInData {

    private static String loadedFrom;
    private static Properties data;

    private StandInData() {
    }

    /** The entries, read again whenever the system property commerce.data names another file. */
    public static synchronized Properties data() {
        String file = System.getProperty("commerce.data");
        String source = file == null ? "" : file;
        if (data == null || !source.equals(loadedFrom)) {
            Properties p = new Properties();
            try (InputStream in = file == null
                    ? StandInData.class.getClassLoader().getResourceAsStream("commerce-data.properties")
                    : new FileInputStream(file)) {
                if (in != null) {
                    p.load(new java.io.InputStreamReader(in, "UTF-8"));
                }
            } catch (java.io.IOException e) {
                throw new IllegalStateException("Cannot read stand-in data " + source, e);
            }
            data = p;
            loadedFrom = source;
        }
        return data;
    }

    /** The value of one entry, or null. */
    public static String get(String entry) {
        return data().getProperty(entry);
    }

    /** The items of a comma-separated entry; empty when the entry is absent or blank. */
    public static String[] list(String entry) {
        return split(get(entry));
    }

    /** The keys that have at least one entry for the class, sorted. */
    public static List<String> keys(String simpleClassName) {
        Set<String> keys = new java.util.TreeSet<String>();
        String prefix = simpleClassName + ".";
        for (Enumeration<?> e = data().propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            int dot = name.lastIndexOf('.');
            if (name.startsWith(prefix) && dot > prefix.length()) {
                keys.add(name.substring(prefix.length(), dot));
            }
        }
        return new ArrayList<String>(keys);
    }

    /** Whether the data holds any entry for the class and key. */
    public static boolean exists(String simpleClassName, String key) {
        String prefix = simpleClassName + "." + (key == null ? "" : key + ".");
        for (Enumeration<?> e = data().propertyNames(); e.hasMoreElements();) {
            if (((String) e.nextElement()).startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fills the bean's fields by property name from the entries of its simple class name and the
     * key (no key: <SimpleClassName>.<property>). Fields without an entry keep their values.
     * Returns whether the data holds a row for the key.
     */
    public static boolean fill(Object bean, String key) {
        return fill(bean, bean.getClass().getSimpleName(), key);
    }

    /** As fill(bean, key), with the entries of the given class name. */
    public static boolean fill(Object bean, String simpleClassName, String key) {
        String prefix = simpleClassName + "." + (key == null ? "" : key + ".");
        boolean found = false;
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                String value = get(prefix + f.getName());
                if (value == null) {
                    continue;
                }
                found = true;
                try {
                    f.setAccessible(true);
                    f.set(bean, convert(value, f.getType(), f.getGenericType()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot set " + prefix + f.getName(), e);
                }
            }
        }
        return found || exists(simpleClassName, key);
    }

    private static Object convert(String value, Class<?> type, Type generic)
            throws ReflectiveOperationException {
        if (type == String.class || type == Object.class) {
            return value;
        }
        if (type == int.class || type == Integer.class) {
            return Integer.valueOf(value.trim());
        }
        if (type == long.class || type == Long.class) {
            return Long.valueOf(value.trim());
        }
        if (type == short.class || type == Short.class) {
            return Short.valueOf(value.trim());
        }
        if (type == double.class || type == Double.class) {
            return Double.valueOf(value.trim());
        }
        if (type == float.class || type == Float.class) {
            return Float.valueOf(value.trim());
        }
        if (type == boolean.class || type == Boolean.class) {
            return Boolean.valueOf(value.trim());
        }
        if (type == BigDecimal.class) {
            return new BigDecimal(value.trim());
        }
        if (type == Timestamp.class) {
            return Timestamp.valueOf(value.trim());
        }
        if (type.isArray()) {
            String[] items = split(value);
            Class<?> component = type.getComponentType();
            Object array = Array.newInstance(component, items.length);
            for (int i = 0; i < items.length; i++) {
                Array.set(array, i, convert(items[i], component, component));
            }
            return array;
        }
        if (List.class.isAssignableFrom(type)) {
            Class<?> component = String.class;
            if (generic instanceof ParameterizedType) {
                Type arg = ((ParameterizedType) generic).getActualTypeArguments()[0];
                if (arg instanceof Class) {
                    component = (Class<?>) arg;
                }
            }
            List<Object> list = type.isAssignableFrom(Vector.class) ? new Vector<Object>() : new ArrayList<Object>();
            for (String item : split(value)) {
                list.add(convert(item, component, component));
            }
            return list;
        }
        Object bean = type.getDeclaredConstructor().newInstance();
        fill(bean, value.trim());
        return bean;
    }

    private static String[] split(String value) {
        if (value == null || value.trim().length() == 0) {
            return new String[0];
        }
        String[] items = value.split(",");
        for (int i = 0; i < items.length; i++) {
            items[i] = items[i].trim();
        }
        return items;
    }

    /** The keys of the class whose property holds the value, sorted. */
    public static List<String> keys(String simpleClassName, String property, String value) {
        List<String> keys = new ArrayList<String>();
        for (String key : keys(simpleClassName)) {
            if (value != null && value.equals(get(simpleClassName + "." + key + "." + property))) {
                keys.add(key);
            }
        }
        return keys;
    }
}
