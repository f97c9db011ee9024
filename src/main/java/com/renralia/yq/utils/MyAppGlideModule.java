package com.renralia.yq.utils;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * 让 Glide 注解处理器在本包生成 GlideApp
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
