/*
 * Keeps a list of product ids as one comma-joined string in a private SharedPreferences file. Each
 * method opens the file lazily on first use and then shares it through a static field. addId moves
 * an id to the end, so the string runs from oldest to newest. removeIds drops the given ids,
 * clearIds wipes the file, and getIndexMap turns the string into id-to-position lookups.
 */
package com.norbefen.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.UIUtils;

/**
 * 保存产品的id
 */
public class IdsPrefs {

    private static SharedPreferences prefs;
    private static String idsKey = "ids";
    private static String prefsName = "ids";

    /**
     * 得到缓存好了idString的本地键值对的集合
     *
     * @return 键值对集合
     */
    public static Map<String, Integer> getIndexMap() {
        // Example: stored "3,5,7" gives {3=0, 5=1, 7=2}. If an id occurs twice, the later position
        // wins because put overwrites the earlier one.
        Map<String, Integer> columnIndexMap = new HashMap<>();
        final String idString = IdsPrefs.getIds("");
        if (!TextUtils.isEmpty(idString)) {
            String[] strings = idString.split(",");
            for (int i = 0; i < strings.length; i++) {
                String s = strings[i];
                columnIndexMap.put(s, i);
            }
        }
        return columnIndexMap;
    }

    /**
     * Example with stored "3,5,7" and id 5: the list becomes [3, 7] and toString gives "[3, 7]".
     * Stripping brackets and spaces yields "3,7", then ",5" is added, giving "3,7,5".
     */
    public static void addId(String id) {
        StringBuilder sb = new StringBuilder();

        String idsString = getIds("");
        if (!TextUtils.isEmpty(idsString)) {
            String[] split = idsString.split(",");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, split);
            // 移除掉重复的
            list.remove(id);
            // Stripping spaces also removes any space inside an id, not only the separators that
            // toString adds.
            sb.append(list.toString().replace("[", "").replace("]", "").replace(" ", ""));
            sb.append(",");
        }
        sb.append(id);

        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        Logger.d("最终添加的数据:" + sb.toString());
        // 如果第一个是逗号的话把逗号删掉
        if (sb.length() != 0) {
            // Needed when the only stored id equals the new one: the list is empty, so the builder
            // holds ",5" until this trims it to "5".
            if (sb.charAt(0) == ',') {
                sb.delete(0, 1);
            }
        }
        // apply writes asynchronously, but the in-memory prefs already hold the new value for the
        // next getIds.
        prefs.edit()
                .putString(idsKey, sb.toString())
                .apply();
    }

    /**
     * 获得保存的所有id
     *
     * @param defaultValue 找不到时的默认值
     * @return ids拼接成的字符串
     */
    public static String getIds(String defaultValue) {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        return prefs.getString(idsKey, defaultValue);
    }

    public static void clearIds() {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        // commit writes synchronously, unlike the apply used in the other methods.
        prefs.edit()
                .clear()
                .commit();
    }

    public static void removeIds(String idsString) {

        StringBuilder sb = new StringBuilder();

        String localIds = getIds("");
        if (!TextUtils.isEmpty(localIds)) {
            // 本地保存的id
            String[] splitOri = localIds.split(",");
            // 将要删除的id按照(1.2)分开
            String[] removeIdsSplit = idsString.split(",");
            // 如果获得的id字符串的长度和需要删除的id拆分后的长度相同的话直接删除掉所有数据
            if (splitOri.length == removeIdsSplit.length) {
                // Equal counts take this branch whatever the values. Afterwards the write below
                // still stores an empty string under the key.
                clearIds();
            }
            // 部分删除的话 按照逗号拆分后
            else {
                List<String> list = new ArrayList<>();
                Collections.addAll(list, splitOri);
                // 移除掉需要删除的id
                for (String removeId : removeIdsSplit) {
                    // remove drops only the first match, so each id in idsString removes one
                    // occurrence. Example: "3,5,7" minus "5" leaves "3,7".
                    list.remove(removeId);
                }
                sb.append(list.toString().replace("[", "").replace("]", "").replace(" ", ""));
            }


        }

        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        Logger.d("删除之后最终保存的数据:" + sb.toString());
        // When nothing was stored, the builder is empty and an empty string is saved.
        prefs.edit()
                .putString(idsKey, sb.toString())
                .apply();

    }


}
