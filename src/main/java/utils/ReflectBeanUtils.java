/*
 * Turns an object's public instance fields, inherited public ones included, into a name-to-string
 * map by reflection, skipping static fields and null values.
 */
package utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 通过反射把对象的public字段转为Map
 */
public class ReflectBeanUtils {

    /**
     * 非空的public实例字段, 值转为字符串
     */
    public static Map<String, String> objectToMap(Object bean) throws IllegalAccessException {
        Map<String, String> map = new HashMap<>();
        for (Field field : bean.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            Object value = field.get(bean);
            if (value != null) {
                // String.valueOf gives the toString form, so an Integer 5 becomes "5"; a null bean
                // throws NullPointerException at getClass.
                map.put(field.getName(), String.valueOf(value));
            }
        }
        return map;
    }
}
