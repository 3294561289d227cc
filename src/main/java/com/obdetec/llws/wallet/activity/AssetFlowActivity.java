/*
 * Shows the asset flow records as a pull-to-refresh list that loads more rows in pages as the user
 * scrolls. init starts a refresh, the swipe gesture calls onRefresh and the adapter's load-more
 * callback calls onLoadMoreRequested, and all three go through loadFlows. loadFlows shares
 * pageIndex and the assetFlows list with the adapter. A refresh resets pageIndex to 1 and replaces
 * the list, a load-more appends to it, and each successful response moves pageIndex forward by
 * one, with a page of fewer than 10 rows ending paging.
 */
package com.obdetec.llws.wallet.activity;

import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseExtActivity;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.model.AssetFlow;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 现金流记录
 */
public class AssetFlowActivity extends BaseExtActivity implements
        SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private FlowAdapter adapter;

    /**
     * Next page to request, starting at 1; only a successful response advances it.
     */
    private int pageIndex = 1;

    /**
     * Rows shown by the adapter; a refresh swaps in the returned list, and a load-more appends to
     * whichever list is current at that moment.
     */
    private List<AssetFlow> assetFlows = new ArrayList<>();

    @Override
    public void initViews() {
        initBackButton();
        setTitle(R.string.record);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.red_dc2722));
        refreshLayout.setOnRefreshListener(this);
        adapter = new FlowAdapter(assetFlows);
        // Binding comes first, so the empty layout and the load-more listener set below have the
        // RecyclerView to attach to.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        adapter.setOnLoadMoreListener(this, recyclerView);

    }

    @Override
    public void init() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadFlows(true);
    }

    @Override
    public void onLoadMoreRequested() {
        loadFlows(false);
    }

    /**
     * With refresh true it asks for page 1 and replaces the rows; with false it asks for the
     * current pageIndex and appends the result.
     */
    private void loadFlows(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        }
        AssetRepository.queryAssetFlow(0, pageIndex)
                .as(bindLifecycle())
                .subscribe(new BaseRespObserver<List<AssetFlow>>() {
                    public void onSuccess(List<AssetFlow> assetFlows) {
                        handleResult(assetFlows);
                    }

                    @Override
                    public void onError(String message) {
                        // The spinner is stopped and a failed load-more offers its retry. pageIndex
                        // is left as it was, so a later retry asks for the same page.
                        refreshLayout.setRefreshing(false);
                        if (!refresh) {
                            adapter.loadMoreFail();
                        }
                    }

                    // Example: a refresh returning 10 rows replaces the list, hides the empty
                    // view, leaves paging open and moves pageIndex from 1 to 2. A load-more
                    // returning 7 rows appends them, skips loadMoreComplete, calls loadMoreEnd and
                    // still increments pageIndex.
                    private void handleResult(List<AssetFlow> assetFlowsNew) {
                        if (refresh) {
                            assetFlows = assetFlowsNew;
                            refreshLayout.setRefreshing(false);
                            adapter.setNewData(assetFlows);
                            // The empty view is shown only when the refresh returned no rows.
                            adapter.getEmptyView().setVisibility(assetFlows.size() != 0 ? View.GONE : View.VISIBLE);
                        } else {
                            assetFlows.addAll(assetFlowsNew);
                            adapter.setNewData(assetFlows);
                            // Exactly 10 rows means a full page, so more may follow and the
                            // load-more footer is reset for the next scroll.
                            if (assetFlowsNew.size() == 10) {
                                adapter.loadMoreComplete();
                            }
                        }
                        if (assetFlowsNew.size() < 10) {//数据不 满足一页的话结束加载更多
                            adapter.loadMoreEnd();
                        }
                        // Runs on both paths, so a refresh leaves pageIndex at 2, ready for the
                        // first load-more.
                        pageIndex++;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_asset_flow;
    }

    class FlowAdapter extends BaseQuickAdapter<AssetFlow, BaseViewHolder> {
        public FlowAdapter(@Nullable List<AssetFlow> data) {
            super(R.layout.item_asset_flow, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AssetFlow item) {
            convertFlow(helper, item);
        }

        /**
         * Fills one row with the time, the balance and typeDesc passed through String.valueOf, so
         * that field becomes text whatever its type.
         */
        protected void convertFlow(BaseViewHolder helper, AssetFlow item) {
            helper.setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_balance, item.balance)
                    .setText(R.id.tv_desc, String.valueOf(item.typeDesc));
        }
    }
}
