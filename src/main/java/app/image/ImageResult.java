/*
 * Immutable record of one image load: the drawable, the fromCache flag, its DataSource and its
 * memory cache key, all fixed at construction.
 */
package app.image;

import android.graphics.drawable.Drawable;

import app.image.source.DataSource;

public final class ImageResult {

	public final Drawable drawable;
	public final boolean fromCache;
	public final DataSource dataSource;
	public final String memoryCacheKey;

	public ImageResult(Drawable drawable, boolean fromCache, DataSource dataSource, String memoryCacheKey) {
		this.drawable = drawable;
		this.fromCache = fromCache;
		this.dataSource = dataSource;
		this.memoryCacheKey = memoryCacheKey;
	}
}
