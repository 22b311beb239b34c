/*
 * Wraps one CardButton in a final field that only the constructor sets.
 */
package app.databinding;

import com.galravan.unreddit.ui.common.widget.CardButton;

public final class CardButtonHolder {

    public final CardButton button;

    public CardButtonHolder(CardButton button) {
        this.button = button;
    }
}
