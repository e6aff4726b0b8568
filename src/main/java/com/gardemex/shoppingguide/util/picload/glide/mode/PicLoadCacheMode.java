/*
 * Wraps Glide disk cache strategies for callers; its single value caches everything.
 */
package com.gardemex.shoppingguide.util.picload.glide.mode;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片磁盘缓存方式。
 */
public enum PicLoadCacheMode {
    ALL(DiskCacheStrategy.ALL);

    public final DiskCacheStrategy strategy;

    PicLoadCacheMode(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }
}
