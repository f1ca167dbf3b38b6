/*
 * Binds a list of UIData items to a grid whose cells are HeaderPreImageView instances built in
 * code rather than inflated from a layout. Each bind gives the cell the adapter's focus listener,
 * its adapter position and its data, then runs AutoUtils over it.
 */
package com.pelraren.atmosphere.view.atmosphere;

import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pelraren.atmosphere.model.UIData;
import com.pelraren.atmosphere.receiver.ITemFocusChangeListener;
import com.pelraren.atmosphere.view.HeaderPreImageView;
import com.pelraren.common.common.AutoUtils;

import java.util.ArrayList;

public class GridAdapter extends BaseQuickAdapter<UIData, BaseViewHolder> {

    /**
     * Read at bind time, so a listener set after cells are bound reaches them only when they are
     * bound again.
     */
    private ITemFocusChangeListener onFocusChangeListener;

    public void setOnFocusChangeListener(ITemFocusChangeListener onFocusChangeListener) {
        this.onFocusChangeListener = onFocusChangeListener;
    }

    public GridAdapter(ArrayList<UIData> contentList) {
        super(contentList);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // layoutResId is ignored, and the cast in convert depends on every item view being this
        // type.
        return new HeaderPreImageView(parent.getContext());
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, UIData data) {
        HeaderPreImageView itemView = (HeaderPreImageView) baseViewHolder.itemView;
        itemView.setItemFocusChangeLinetener(this.onFocusChangeListener);
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the holder has no current
        // adapter position.
        itemView.setPosition(baseViewHolder.getAdapterPosition());
        itemView.setData(data);
        AutoUtils.auto(itemView);
    }
}
