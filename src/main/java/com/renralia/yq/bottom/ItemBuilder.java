/*
 * Collects bottom tabs and their fragments into one map that keeps insertion order. build returns
 * that same live map, not a copy.
 */
package com.renralia.yq.bottom;

import java.util.LinkedHashMap;

/**
 * 底部tab与其页面的构建器
 */
public final class ItemBuilder {
    private final LinkedHashMap<BottomTabBean, BottomItemFragment> ITEMS = new LinkedHashMap<>();

    static ItemBuilder builder() {
        return new ItemBuilder();
    }

    public final ItemBuilder addItems(LinkedHashMap<BottomTabBean, BottomItemFragment> items) {
        // putAll keeps the order in which keys were first added. A key that is already present
        // gets the new fragment but keeps its original slot.
        ITEMS.putAll(items);
        return this;
    }

    public final LinkedHashMap<BottomTabBean, BottomItemFragment> build() {
        return ITEMS;
    }
}
