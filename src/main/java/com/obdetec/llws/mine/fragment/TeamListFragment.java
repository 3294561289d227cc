/*
 * Shows the members of one team level as two rows, VIP and ordinary, and opens the member list for
 * a tapped row. initViews builds the adapter and its empty view. onLoad reads the level and a
 * TeamInfo from the fragment arguments and turns them into rows. Each row is a map with the keys
 * "vipType" and "count". The click listener reads "vipType" back from the row and passes it, with
 * the level, to TeamMemberListActivity.
 */
package com.obdetec.llws.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.pingan.baselibs.fragment.AutoLoadFragment;
import com.obdetec.llws.R;
import com.obdetec.llws.mine.activity.TeamMemberListActivity;
import com.dalretec.modellib.data.model.TeamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamListFragment extends AutoLoadFragment {

    /**
     * Argument keys: the level is 1 or 2, and the team info is a Serializable TeamInfo holding
     * per-level totals.
     */
    public static final String KEY_LEVEL = "level";
    public static final String KEY_TEAM_INFO = "teamInfo";

    @BindView(R.id.teamRecyclerView)
    RecyclerView teamRecyclerView;

    private TeamAdapter adapter;
    private TeamInfo teamInfo;
    private int level;

    private BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads from the fragment's own adapter field, not from the callback parameter of the
            // same name.
            Map<String, Integer> item = TeamListFragment.this.adapter.getItem(
                    position);
            if (item == null) return;
            Integer vipType = item.get("vipType");
            if (vipType == null) return;
            TeamMemberListActivity.start(getActivity(), level, vipType);
        }
    };

    @Override
    public void initViews() {
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new TeamAdapter();
        teamRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.bindToRecyclerView(teamRecyclerView);
        // The empty layout shows whenever the adapter holds no rows, which includes every early
        // return in onLoad.
        adapter.setEmptyView(R.layout.empty_team);
    }

    @Override
    public void onLoad(boolean shouldLoad, boolean force) {
        if (shouldLoad) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                teamInfo = (TeamInfo) arguments.getSerializable(KEY_TEAM_INFO);
                // Defaults to level 1 when the key is absent.
                level = arguments.getInt(KEY_LEVEL, 1);
            }
            // Each early return leaves the adapter without data, so the empty team view stays
            // visible.
            if (teamInfo == null) {
                return;
            }
            // A level whose total count is zero builds no rows, whatever its VIP and ordinary
            // counts hold.
            if (level == 1 && teamInfo.p1Count == 0) {
                return;
            }
            if (level == 2 && teamInfo.p2Count == 0) {
                return;
            }
            // The VIP row always comes first. For example, level 2 with p2VipCount 3 and
            // p2UserCount 5 gives [{vipType=1, count=3}, {vipType=0, count=5}].
            List<Map<String, Integer>> list = new ArrayList<>();
            if (level == 1) {
                Map<String, Integer> map = new HashMap<>();
                map.put("vipType", 1);
                map.put("count", teamInfo.p1VipCount);
                list.add(map);
                map = new HashMap<>();
                map.put("vipType", 0);
                map.put("count", teamInfo.p1UserCount);
                list.add(map);
            } else if (level == 2) {
                Map<String, Integer> map = new HashMap<>();
                map.put("vipType", 1);
                map.put("count", teamInfo.p2VipCount);
                list.add(map);
                map = new HashMap<>();
                map.put("vipType", 0);
                map.put("count", teamInfo.p2UserCount);
                list.add(map);
            }
            // With any level other than 1 or 2 the list stays empty and the empty view is shown.
            adapter.setNewData(list);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_list;
    }

    static class TeamAdapter extends BaseQuickAdapter<Map<String, Integer>, BaseViewHolder> {

        public TeamAdapter() {
            super(R.layout.list_item_team);
        }

        @Override
        protected void convert(BaseViewHolder helper, Map<String, Integer> item) {
            convertItem(helper, item);
        }

        protected void convertItem(BaseViewHolder helper, Map<String, Integer> item) {
            Integer vipType = item.get("vipType");
            // A row without a type is drawn as an ordinary member.
            if (vipType == null) vipType = 0;
            TextView nameTextView = helper.getView(R.id.nameTextView);
            // The label and its left icon both follow the same vipType test, so they always agree.
            nameTextView.setText(vipType == 1 ? R.string.vip : R.string.normal_member);
            nameTextView.setCompoundDrawablesWithIntrinsicBounds(
                    vipType == 1 ? R.mipmap.ic_team_vip : R.mipmap.ic_team_normal,
                    0, 0, 0);
            helper.setText(R.id.countTextView,
                    mContext.getString(R.string.format_people_count, item.get("count")));
        }

    }

}
