/*
 * Builds three lookup tables, one per enum, that give each listed constant a case number by its
 * ordinal; for instance POST_TYPE_CASES[PostType.video.ordinal()] is 3. Each array is as long as
 * its enum's values(), so a constant not listed here reads 0.
 */
package app.util;

import app.model.PosterType;
import com.galravan.unreddit.data.model.PostType;
import instance.InstanceType;

public abstract class EnumMappings {

	public static final int[] POST_TYPE_CASES;
	public static final int[] POSTER_TYPE_CASES;
	public static final int[] INSTANCE_TYPE_CASES;

	static {
		int[] postTypes = new int[PostType.values().length];
		// Each entry sits in its own try, so a constant absent at run time throws a
		// NoSuchFieldError that is caught, leaving only that slot at 0 while the rest still load.
		try {
			postTypes[PostType.text.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			postTypes[PostType.image.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			postTypes[PostType.video.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			postTypes[PostType.link.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		POST_TYPE_CASES = postTypes;
		// Poster types map to 1 to 4.
		int[] posterTypes = new int[PosterType.values().length];
		try {
			posterTypes[PosterType.regular.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			posterTypes[PosterType.moderator.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			posterTypes[PosterType.admin.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			posterTypes[PosterType.bot.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		POSTER_TYPE_CASES = posterTypes;
		// Instance types map to 1 to 3.
		int[] instanceTypes = new int[InstanceType.values().length];
		try {
			instanceTypes[InstanceType.reddit.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			instanceTypes[InstanceType.teddit.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			instanceTypes[InstanceType.lemmy.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		INSTANCE_TYPE_CASES = instanceTypes;
	}
}
