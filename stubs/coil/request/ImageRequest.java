// Stand-in for Coil (not served): what to load into which view, with the drawables to show meanwhile or instead.
package coil.request;

import android.content.Context;
import android.widget.ImageView;

import coil.size.Precision;
import coil.size.Scale;

public final class ImageRequest {
    public final Object data;
    public final ImageView target;
    public final boolean crossfade;
    public final Scale scale;
    public final Precision precision;
    public final int placeholderResId;
    public final int errorResId;
    public final int fallbackResId;

    private ImageRequest(Builder builder) {
        data = builder.data;
        target = builder.target;
        crossfade = builder.crossfade;
        scale = builder.scale;
        precision = builder.precision;
        placeholderResId = builder.placeholderResId;
        errorResId = builder.errorResId;
        fallbackResId = builder.fallbackResId;
    }

    public static final class Builder {
        private final Context context;
        private Object data;
        private ImageView target;
        private boolean crossfade;
        /**
         * Coil picks the default scale from the target view's scale type; here it is always FIT.
         */
        private Scale scale = Scale.FIT;
        private Precision precision = Precision.AUTOMATIC;
        private int placeholderResId;
        private int errorResId;
        /**
         * Left at 0, fallback shows no drawable here, where Coil shows the error drawable when no
         * fallback is set.
         */
        private int fallbackResId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder data(Object data) {
            this.data = data;
            return this;
        }

        public Builder target(ImageView target) {
            this.target = target;
            return this;
        }

        public Builder crossfade(boolean crossfade) {
            this.crossfade = crossfade;
            return this;
        }

        public Builder scale(Scale scale) {
            this.scale = scale;
            return this;
        }

        public Builder precision(Precision precision) {
            this.precision = precision;
            return this;
        }

        public Builder placeholder(int drawableResId) {
            this.placeholderResId = drawableResId;
            return this;
        }

        public Builder error(int drawableResId) {
            this.errorResId = drawableResId;
            return this;
        }

        public Builder fallback(int drawableResId) {
            this.fallbackResId = drawableResId;
            return this;
        }

        public ImageRequest build() {
            return new ImageRequest(this);
        }
    }
}
