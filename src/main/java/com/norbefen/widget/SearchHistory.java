/*
 * Stores search history as one comma-joined string under a single key in a private
 * SharedPreferences file, opened lazily and held in a static field. addKeyword moves a keyword to
 * the end, removeKeywords drops the given keywords and clearHistory empties the file. getKeywords
 * reads the history back as a list, and getKeywordString returns the raw string.
 */
package com.norbefen.widget;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import utils.UIUtils;

/**
 * 搜索历史记录的保存与获取的方法
 */
public class SearchHistory {

    private static SharedPreferences prefs;
    private static String keywordKey = "keyword";
    private static String prefsName = "search";

    /**
     * 清空历史记录
     */
    public static void clearHistory() {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        // commit is synchronous and its result is logged, whereas addKeyword and removeKeywords
        // use apply.
        boolean isSaved = prefs.edit().clear().commit();
        Logger.d("清空" + prefsName + ".xml中的结果:" + isSaved);
    }

    /**
     * Example with stored "a,b,c" and keyword "b": the list becomes [a, c], join gives "a,c", then
     * ",b" makes "a,c,b". A keyword that contains a comma is later split into several entries.
     */
    public static void addKeyword(String keyword) {
        StringBuilder sb = new StringBuilder();

        String keywordString = getKeywordString("");
        if (!TextUtils.isEmpty(keywordString)) {
            String[] split = keywordString.split(",");
            List<String> list = new ArrayList<>();
            Collections.addAll(list, split);
            // 首先移除掉重复的keyword
            list.remove(keyword);
            // TextUtils.join keeps entries as they are, whereas IdsPrefs strips spaces.
            sb.append(TextUtils.join(",", list));
            sb.append(",");
        }
        sb.append(keyword);

        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        // 如果第一个是逗号的话把逗号删掉
        if (sb.length() != 0) {
            // Handles the case where the list was emptied: stored "b" plus keyword "b" gives ",b",
            // which is trimmed to "b".
            if (sb.charAt(0) == ',') {
                sb.delete(0, 1);
            }
        }
        Logger.d("最终添加的搜索数据:" + sb.toString());

        prefs.edit()
                .putString(keywordKey, sb.toString())
                .apply();
    }

    /**
     * 得到历史搜索记录 数组
     *
     * @return 历史搜索记录
     */
    public static List<String> getKeywords(String defaultValue) {
        // A fresh list on every call, so changing it does not touch storage.
        List<String> list = new ArrayList<>();
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        String keywordString = prefs.getString(keywordKey, defaultValue);
        if (!TextUtils.isEmpty(keywordString)) {
            // 按照逗号分割开
            String[] split = keywordString.split(",");
            for (String keyword : split) {
                // Empty pieces, as from ",," or a trailing comma, are skipped.
                if (!TextUtils.isEmpty(keyword)) {
                    list.add(keyword);
                }
            }
        }
        return list;
    }

    /**
     * 获得保存的所有关键字
     *
     * @param defaultValue 找不到时的默认值
     * @return keywords拼接成的字符串
     */
    public static String getKeywordString(String defaultValue) {
        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        return prefs.getString(keywordKey, defaultValue);
    }

    /**
     * 如果搜索记录的数据总数和要删除的数据的总数相同的话全部删除
     *
     * @param removeKeywordString 要删除的关键字
     */
    public static void removeKeywords(String removeKeywordString) {

        StringBuilder sb = new StringBuilder();

        String dataInLocal = getKeywordString("");
        if (!TextUtils.isEmpty(dataInLocal)) {
            String[] dataArraySplitByComma = dataInLocal.split(",");
            String[] removeKeywordArraySplitByComma = removeKeywordString.split(",");
            // 如果全部删除
            if (dataArraySplitByComma.length == removeKeywordArraySplitByComma.length) {
                // Equal counts take this branch whatever the values. The write below then stores
                // an empty string.
                clearHistory();
            }
            // 计算后的结果
            else {
                List<String> localList = new ArrayList<>();
                Collections.addAll(localList, dataArraySplitByComma);
                // 移除掉需要删除的关键字
                for (String removeKeywordSingle : removeKeywordArraySplitByComma) {
                    // remove drops only the first equal entry. Example: "a,b,c" minus "b" leaves
                    // "a,c".
                    localList.remove(removeKeywordSingle);
                }
                sb.append(TextUtils.join(",", localList));
            }
        }

        if (prefs == null) {
            prefs = UIUtils.getContext().getSharedPreferences(prefsName,
                    Context.MODE_PRIVATE);
        }
        Logger.d("删除之后最终保存的数据:" + sb.toString());
        // When nothing was stored, an empty string is written.
        prefs.edit()
                .putString(keywordKey, sb.toString())
                .apply();

    }
}
