/*
 * Shows a list of Asset entries in a RecyclerView as item_asset rows. Each row gets its balance
 * and pending text, and its look is chosen from the entry's label.
 */
package com.obdetec.llws.wallet.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetec.llws.R;
import com.dalretec.modellib.data.model.Asset;

import java.util.List;

public class AssetAdapter extends BaseQuickAdapter<Asset, BaseViewHolder> {
    public AssetAdapter(@Nullable List<Asset> data) {
        super(R.layout.item_asset, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Asset item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, Asset item) {
        helper.setText(R.id.tv_balance, item.balance)
                .setText(R.id.tv_pending, item.pending);

        // Label 1 shows the pending amount and its caption over one background. Label 2 hides both
        // and uses another background. Any other label leaves visibility and background as the
        // reused row last had them.
        if (item.label == 1) {
            helper.setVisible(R.id.tv_pending, true)
                    .setVisible(R.id.tv_pending_label, true)
                    .setBackgroundRes(R.id.view_asset, R.mipmap.ic_asset_lz);
        } else if (item.label == 2) {
            helper.setVisible(R.id.tv_pending, false)
                    .setVisible(R.id.tv_pending_label, false)
                    .setBackgroundRes(R.id.view_asset, R.mipmap.ic_asset_bac);
        }
    }
}
