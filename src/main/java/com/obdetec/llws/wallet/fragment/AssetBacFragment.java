/*
 * Shows the asset whose label is 2: its balance and a paged list of its bonus records, with
 * pull-to-refresh and load-more on scroll. A refresh first queries all assets and keeps the
 * label-2 entry in the asset field. It then shows that entry's balance and loads page 1 of bonus
 * records for its label. Load-more fetches the next page for the same label. The asset field,
 * pageNum and bonnusList are shared by these callbacks, so bonus loading depends on an asset
 * having been found first.
 */
package com.obdetec.llws.wallet.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.utils.DecimalUtils;
import com.pingan.baselibs.utils.ToastUtils;
import com.obdetec.llws.Navigator;
import com.obdetec.llws.R;
import com.obdetec.llws.base.BaseAppComponent;
import com.obdetec.llws.mine.activity.AuthActivity;
import com.obdetec.llws.wallet.activity.TransferActivity;
import com.obdetec.llws.wallet.activity.Withdraw2BankActivity;
import com.obdetec.llws.widget.CommonDialog;
import com.dalretec.modellib.api.AssetRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.Asset;
import com.dalretec.modellib.data.model.TaskBonnus;
import com.dalretec.modellib.net.resp.BaseRespObserver;

import java.util.ArrayList;
import java.util.List;

public class AssetBacFragment extends BaseAppComponent implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.btn_withdraw)
    Button withdrawBtn;
    @BindView(R.id.tv_balance)
    TextView balanceTv;

    /**
     * The label-2 entry picked from an asset query. It is null until a query returns one, and it
     * is read by loadBonnus and by the transfer click.
     */
    private Asset asset;

    private TaskBonnusAdapter adapter;

    /**
     * The next page to request. It is reset to 1 on refresh and incremented after each successful
     * bonus response.
     */
    private int pageNum = 1;

    /**
     * The rows the adapter shows. A refresh replaces this list and load-more appends to it.
     */
    private List<TaskBonnus> bonnusList = new ArrayList<>();

    public static AssetBacFragment newInstance(Asset data) {
        AssetBacFragment fragment = new AssetBacFragment();
        Bundle args = new Bundle();
        args.putSerializable("asset", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews() {
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.red_dc2722));
        refreshLayout.setOnRefreshListener(this);

        // A refresh later swaps in a different list object, so each load passes the current list
        // to setNewData rather than relying on this first reference.
        adapter = new TaskBonnusAdapter(bonnusList);
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.empty_layout);
        // The empty view starts hidden. It is shown only when a refresh comes back with no rows.
        adapter.getEmptyView().setVisibility(View.GONE);
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void init() {
        // The first load runs the same path as a pull-to-refresh: the asset query first, then page
        // 1 of bonus records.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        loadAssets(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more skips the asset query and requests the next page for the asset already held.
        loadBonnus(false);
    }

    //提现
    @OnClick({R.id.btn_withdraw})
    public void onWithdrawClick() {
        Navigator.startContextActivity(getContext(), Withdraw2BankActivity.class);
    }

    //转账
    @OnClick({R.id.btn_transfer})
    public void onTransferClick() {
        // An unauthenticated user gets a confirm/cancel dialog. Confirm dismisses it and opens
        // AuthActivity, cancel only dismisses it, and no transfer starts in this branch.
        if (!UserManager.haveAuthed()) {
            CommonDialog dialog = new CommonDialog(getContext());
            dialog.showContent(getString(R.string.auth_first), new CommonDialog.ButtonCallback() {
                @Override
                public void onConfirm(Dialog dialog) {
                    dialog.dismiss();
                    Navigator.startContextActivity(AssetBacFragment.this.getContext(), AuthActivity.class);
                }

                @Override
                public void onCancel(Dialog dialog) {
                    dialog.dismiss();
                }
            });
            return;
        }
        // The transfer screen receives the held asset's label and balance. Before any asset has
        // loaded, the tap does nothing.
        if (asset != null) {
            TransferActivity.start(getActivity(), asset.label, asset.balance);
        }
    }

    private void loadAssets(final boolean refresh) {
        AssetRepository.queryAssets().as(bindLifecycle()).subscribe(new BaseRespObserver() {
            @Override
            public void onSuccess(Object data) {
                onAssetsLoaded((List<Asset>) data);
            }

            @Override
            public void onError(String msg) {
                hideLoading();
                refreshLayout.setRefreshing(false);
                ToastUtils.showToast(msg);
            }

            public void onAssetsLoaded(List<Asset> result) {
                // The first entry with label 2 is used. If none matches, asset keeps whatever an
                // earlier load set.
                for (Asset item : result) {
                    if (item.label == 2) {
                        asset = item;
                        break;
                    }
                }
                // If no label-2 asset has been found, the spinner is stopped and no bonus request
                // is made, since loadBonnus reads asset.label.
                if (asset == null) {
                    refreshLayout.setRefreshing(false);
                    return;
                }
                balanceTv.setText(DecimalUtils.toPlainTrimmed(asset.balance));
                // The refresh flag is passed on, so a pull-to-refresh also restarts the bonus list
                // from page 1.
                loadBonnus(refresh);
            }
        });
    }

    private void loadBonnus(final boolean refresh) {
        if (refresh) {
            pageNum = 1;
        }
        AssetRepository.queryTaskBonnus(asset.label, pageNum).as(bindLifecycle()).subscribe(new BaseRespObserver() {
            @Override
            public void onSuccess(Object data) {
                onBonnusLoaded((List<TaskBonnus>) data);
            }

            @Override
            public void onError(String msg) {
                refreshLayout.setRefreshing(false);
                // Only a load-more failure marks the adapter's paging as failed. A failed refresh
                // just stops the spinner and leaves the old rows.
                if (!refresh) {
                    adapter.loadMoreFail();
                }
            }

            public void onBonnusLoaded(List<TaskBonnus> result) {
                if (refresh) {
                    // A refresh replaces the list object with the returned one, so later pages are
                    // appended to that list.
                    bonnusList = result;
                    adapter.setNewData(bonnusList);
                    if (bonnusList.size() == 0) {
                        adapter.getEmptyView().setVisibility(View.VISIBLE);
                    }
                    refreshLayout.setRefreshing(false);
                } else {
                    bonnusList.addAll(result);
                    adapter.setNewData(bonnusList);
                    // Pages hold up to 10 rows. A full page of 10 marks load-more complete so
                    // scrolling can request more. A shorter page, for example 4 rows, reaches
                    // loadMoreEnd below and paging stops.
                    if (result.size() == 10) {
                        adapter.loadMoreComplete();
                    }
                }
                if (result.size() < 10) {
                    adapter.loadMoreEnd();
                }
                // This runs after every successful response. For example, a refresh loads page 1
                // and leaves pageNum at 2 for the next load-more.
                pageNum++;
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bac;
    }


    /**
     * Binds bonus records to rows showing time, amount and description, with the same
     * ic_bac_bonnus icon on each row.
     */
    class TaskBonnusAdapter extends BaseQuickAdapter<TaskBonnus, BaseViewHolder> {
        public TaskBonnusAdapter(@Nullable List<TaskBonnus> data) {
            super(R.layout.item_task_bonnus, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, TaskBonnus item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, TaskBonnus item) {
            helper.setText(R.id.tv_time, item.createTime)
                    .setText(R.id.tv_balance, item.balance)
                    .setText(R.id.tv_desc, String.valueOf(item.typeDesc))
                    .setImageResource(R.id.iv_logo, R.mipmap.ic_bac_bonnus);
        }
    }
}
