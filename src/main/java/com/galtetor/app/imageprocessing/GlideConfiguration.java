package com.galtetor.app.imageprocessing;

import android.content.Context;

import com.galtetor.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;

import unnamed.StreamModel;
import unnamed.StreamModelLoaderFactory;

/**
 * Configures image loading: a 10 MB internal disk cache, the view tag id used by targets
 * and the loader for stream models.
 */
public class GlideConfiguration implements GlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 10 * 1024 * 1024 = 10,485,760 bytes, the 10 MB cap on the internal disk cache.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 10 * 1024 * 1024));
        // Targets use R.id.gif_player as their view tag id, so views loaded here should not store
        // other tags under that id.
        ViewTarget.setTagId(R.id.gif_player);
    }

    @Override
    public void registerComponents(Context context, Glide registry) {
        // stream models are loaded as input streams by our own loader factory
        registry.register(StreamModel.class, InputStream.class,
                new StreamModelLoaderFactory());
    }
}
