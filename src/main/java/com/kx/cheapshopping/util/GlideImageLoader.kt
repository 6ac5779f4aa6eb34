/*
 * Displays a banner image: Glide loads the path as an uncached bitmap, then the view gets CENTER
 * scaling and the path's string form through setImageURI.
 */
package com.kx.cheapshopping.util

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.kx.cheapshopping.R
import com.youth.banner.loader.ImageLoader

class GlideImageLoader : ImageLoader() {
    override fun displayImage(context: Context, path: Any?, imageView: ImageView) {
        // One drawable serves as both placeholder and error image; with both caches off, every
        // display fetches the path again.
        val options = RequestOptions()
            .error(R.drawable.global_no_data)
            .placeholder(R.drawable.global_no_data)
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE) //不做磁盘缓存
            .fitCenter()
        Glide.with(context)
            .asBitmap()
            .load(path)
            .apply(options)
            .into(imageView)
        imageView.scaleType = ImageView.ScaleType.CENTER
        val uri = Uri.parse(path.toString())
        imageView.setImageURI(uri)
    }
}
