package typhoon.andriod.hy.typhoon.util;

import com.bumptech.glide.module.AppGlideModule;

/**
 * 全局配置Glide
 */
public final class MyAppGlide extends AppGlideModule {
}
