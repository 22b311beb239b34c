/*
 * Base binding for an item card. It keeps the card, image and type-label views, plus a TypeData
 * field that a subclass reads each time it binds.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.model.TypeData;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemBaseBinding extends ViewDataBinding {
	public static final int ENTRY_TYPE = 0;

	public final MaterialCardView card;

	public final ShapeableImageView image;

	public final TextView typeText;


	/**
	 * No setter marks this field dirty. After assigning it, call invalidateAll() so the new value
	 * reaches the views.
	 */
	public TypeData mTypeData;

	public ItemBaseBinding(Object _bindingComponent, View _root, MaterialCardView card,
			ShapeableImageView image, TextView typeText) {
		super(_bindingComponent, _root, 0);
		this.card = card;
		this.image = image;
		this.typeText = typeText;
	}
}
