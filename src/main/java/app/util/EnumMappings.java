package app.util;

import app.model.PosterType;
import com.galravan.unreddit.data.model.PostType;
import instance.InstanceType;

/**
 * Maps enum ordinals to stable case numbers, so reordering the enums does not change switch
 * results.
 */
public abstract class EnumMappings {

	public static final int[] $SwitchMap$types$PostType;
	public static final int[] $SwitchMap$types$UserType;
	public static final int[] $SwitchMap$types$ServiceName;

	static {
		// Unlisted ordinals stay 0, which matches no case.
		int[] postTypes = new int[PostType.values().length];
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
		$SwitchMap$types$PostType = postTypes;
		// User types map to 1 to 4.
		int[] userTypes = new int[PosterType.values().length];
		try {
			userTypes[PosterType.regular.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			userTypes[PosterType.moderator.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			userTypes[PosterType.admin.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			userTypes[PosterType.bot.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$types$UserType = userTypes;
		// Service names map to 1 to 3.
		int[] serviceNames = new int[InstanceType.values().length];
		try {
			serviceNames[InstanceType.reddit.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			serviceNames[InstanceType.teddit.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			serviceNames[InstanceType.lemmy.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$types$ServiceName = serviceNames;
	}
}
