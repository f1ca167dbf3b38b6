package com.pelraren.common

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Makes Glide's annotation processor generate com.pelraren.common.GlideApp.
 */
@GlideModule
class CommonGlideModule : AppGlideModule()
