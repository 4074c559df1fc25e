/*
 * Keeps at most one JSON copy per class in the object_cache preferences, keyed by the full class
 * name, so it survives restarts. save keys by the object's runtime class and read looks up by the
 * requested class. A saved subclass instance is therefore not found when reading by its
 * superclass. clear removes every type at once.
 */
package manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * 对象缓存: 每个类型保存一份, 以JSON持久化, 重启后仍可读取
 */
public class ObjectCacheManager {

    private static ObjectCacheManager instance;

    public static synchronized ObjectCacheManager getInstance() {
        if (instance == null) {
            instance = new ObjectCacheManager();
        }
        return instance;
    }

    private SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("object_cache", Context.MODE_PRIVATE);
    }

    public <T> T read(Context context, Class<T> cls) {
        String json = getPrefs(context).getString(cls.getName(), null);
        // Returns null when nothing was saved under this class name.
        return json == null ? null : JSON.parseObject(json, cls);
    }

    public <T> T save(Context context, T object) {
        if (object != null) {
            // commit blocks until written; a null object is ignored and returned as is.
            getPrefs(context).edit().putString(object.getClass().getName(), JSON.toJSONString(object)).commit();
        }
        return object;
    }

    public boolean clear(Context context) {
        return getPrefs(context).edit().clear().commit();
    }
}
