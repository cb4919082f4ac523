/*
 * Keeps a recent list under one SPUtils key: the constructor parses the stored JSON once, and each
 * change edits the in-memory list, then rewrites the whole JSON under the same key.
 */
package com.jalrarix.rent.utils;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * 搜索历史：以 JSON 存在 SPUtils 的一个键下，最新的在前，最多 10 条
 */
public class SearchHistory<T> {
    private static final int MAX_HISTORY = 10;

    private final String key;
    private final List<T> items;

    public SearchHistory(String key, TypeToken<List<T>> type) {
        this.key = key;
        // When nothing is stored, the default "[]" parses to an empty list.
        items = new Gson().fromJson(SPUtils.getInstance().getString(key, "[]"), type.getType());
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * 放到最前（已有的先移除），超出的旧记录丢弃
     */
    public void add(T item) {
        // Removal uses equals, so an equal item moves to the front instead of repeating; with 11
        // items the loop drops only the last one.
        items.remove(item);
        items.add(0, item);
        while (items.size() > MAX_HISTORY) {
            items.remove(items.size() - 1);
        }
        save();
    }

    public void remove(T item) {
        items.remove(item);
        save();
    }

    public void clear() {
        items.clear();
        save();
    }

    private void save() {
        SPUtils.getInstance().put(key, new Gson().toJson(items));
    }
}
