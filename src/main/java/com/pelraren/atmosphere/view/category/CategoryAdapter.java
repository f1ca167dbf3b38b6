/*
 * Binds UIData items to CategoryImageView cells created directly from the parent's context. On
 * each bind a cell gets the shared focus listener, its adapter position and its data, and
 * AutoUtils runs last.
 */
package com.pelraren.atmosphere.view.category;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelraren.atmosphere.model.UIData;
import com.pelraren.atmosphere.receiver.ITemFocusChangeListener;
import com.pelraren.common.common.AutoUtils;

import java.util.ArrayList;

public class CategoryAdapter extends BaseQuickAdapter<UIData, BaseViewHolder> {

    /**
     * Handed to each cell in convert, so changing it affects already-shown cells only after they
     * rebind.
     */
    private ITemFocusChangeListener onFocusChangeListener;

    public void setOnFocusChangeListener(ITemFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public CategoryAdapter(ArrayList<UIData> contentList) {
        super(contentList);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // No layout resource is used, and convert casts itemView back to this class.
        return new CategoryImageView(parent.getContext());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UIData data) {
        CategoryImageView itemView = (CategoryImageView) baseViewHolder.itemView;
        itemView.setItemFocusChangeLinetener(this.onFocusChangeListener);
        // Position comes from getAdapterPosition, which is NO_POSITION (-1) when the holder has no
        // current adapter position.
        itemView.setPosition(baseViewHolder.getAdapterPosition());
        itemView.setData(data);
        AutoUtils.auto(itemView);
    }
}
