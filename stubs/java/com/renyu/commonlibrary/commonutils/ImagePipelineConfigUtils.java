// Stand-in for renyu CommonLibrary's ImagePipelineConfigUtils: Fresco's configuration with its disk caches under InitParams.
package com.renyu.commonlibrary.commonutils;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.renyu.commonlibrary.params.InitParams;

import java.io.File;

public class ImagePipelineConfigUtils {
    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        DiskCacheConfig diskCache = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(InitParams.CACHE_PATH))
                .setBaseDirectoryName(InitParams.FRESCO_CACHE_NAME)
                .build();
        DiskCacheConfig smallImageDiskCache = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(InitParams.CACHE_PATH))
                .setBaseDirectoryName(InitParams.FRESCO_CACHE_NAME + "_small")
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(diskCache)
                .setSmallImageDiskCacheConfig(smallImageDiskCache)
                .setDownsampleEnabled(true)
                // Java heap buffers: Fresco's native memory chunks need its native library, which the host has not
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .build();
    }
}
