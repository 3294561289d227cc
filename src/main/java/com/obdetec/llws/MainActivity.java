/*
 * Runs the main screen. Three tab buttons map by index to the TABS fragment classes, and selectTab
 * is the one path that shows a fragment, hides the others and recolours the buttons. It is reached
 * from tab clicks, from the action extra of the launch or a new intent, and from PlaybackPosition
 * events. The activity joins EventBus in init and leaves it in onDestroy. At start it checks the
 * server for a newer version, and an UpgradeCancelEvent finishes the activity.
 */
package com.obdetec.llws;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.dalretec.modellib.api.CommonRepository;
import com.dalretec.modellib.data.UserManager;
import com.dalretec.modellib.data.model.CheckVersion;
import com.dalretec.modellib.net.resp.BaseRespObserver;
import com.obdetec.llws.data.PlaybackPosition;
import com.obdetec.llws.data.UpgradeCancelEvent;
import com.obdetec.llws.home.fragment.HomeFragment;
import com.obdetec.llws.mine.fragment.MineFragment;
import com.obdetec.llws.video.videorecord.TCVideoRecordActivity;
import com.obdetec.llws.vip.fragment.VipFragment;
import com.obdetec.llws.widget.UpgradeDialog;
import com.pingan.baselibs.utils.AppUtils;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The launcher: hosts the home, VIP and mine tabs, and the publish entry. Tabs are shown and hidden,
 * not replaced, so each page gets onHiddenChanged when it comes and goes. A guest's tap on mine
 * opens the login screen instead.
 */
public class MainActivity extends BaseActivity {

    private static final String EXTRA_ACTION = "action";
    /**
     * The order must match tabViews in initViews and the action numbers: 0 home, 1 VIP, 2 mine.
     * Index 2 is the one gated on login.
     */
    private static final Class<?>[] TABS = {HomeFragment.class, VipFragment.class, MineFragment.class};

    private TextView[] tabViews;
    /**
     * -1 means no tab is selected yet, so the first selectTab(0) isn't skipped by its
     * same-position check.
     */
    private int currentPosition = -1;

    /**
     * Brings the main screen to the front, closing the screens above it, on the tab given by action.
     */
    public static void launchWithAction(Context context, int action) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra(EXTRA_ACTION, action);
        // CLEAR_TOP together with SINGLE_TOP hands the intent to a running instance through
        // onNewIntent instead of creating a second one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-Activity context requires a new task; without this
            // flag startActivity fails.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean isTitleEnabled() {
        return false;
    }

    @Override
    public void initViews() {
        tabViews = new TextView[]{findViewById(R.id.tab_home), findViewById(R.id.tab_vip), findViewById(R.id.tab_mine)};
        for (int i = 0; i < tabViews.length; i++) {
            final int position = i;
            tabViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the mine tab needs a login; a guest is sent to log in and the current
                    // tab stays selected.
                    if (position == 2 && !UserManager.haveLogin()) {
                        Navigator.startLoginActivity(MainActivity.this);
                    } else {
                        selectTab(position);
                    }
                }
            });
        }
        findViewById(R.id.tab_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPublishClick();
            }
        });
    }

    /** Gated as VideoStatusActivity.onPublishClick: a guest logs in first, and only a publisher records. */
    private void onPublishClick() {
        // A logged-in user who may not publish only sees a toast; everyone else goes through
        // startActivityIfLoggedIn.
        if (UserManager.haveLogin() && !UserManager.canPublishVideo()) {
            ToastUtils.showToastRes(R.string.can_not_publish_video);
        } else {
            Navigator.startActivityIfLoggedIn(this, TCVideoRecordActivity.class);
        }
    }

    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Without the extra, the home tab (0) is shown.
        selectTab(getIntent().getIntExtra(EXTRA_ACTION, 0));
        checkVersion();
    }

    /** Offers the server's newer version, if any; forced when its compel is 1. */
    private void checkVersion() {
        // onError is left empty, so a failed check shows the user nothing.
        CommonRepository.checkVersion().as(this.<CheckVersion>bindLifecycle()).subscribe(new BaseRespObserver<CheckVersion>() {
            @Override
            public void onSuccess(CheckVersion version) {
                // Integer version codes are compared: with server 13 and installed 12 the dialog
                // opens, while 12 against 12 does nothing.
                if (version.version <= AppUtils.getVersionCode(MainActivity.this)) return;
                UpgradeDialog dialog = new UpgradeDialog(MainActivity.this);
                dialog.setInfo(version.info);
                dialog.setDownloadUrl(version.url);
                // Only compel 1 forces the upgrade; 0 or any other value leaves it optional.
                dialog.setForceUpgrade(version.compel == 1);
                dialog.show();
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /** A forced upgrade that is cancelled leaves the app. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpgradeCancel(UpgradeCancelEvent event) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the extra returns to the home tab, and if that tab is already shown
        // nothing changes.
        selectTab(intent.getIntExtra(EXTRA_ACTION, 0));
    }

    public int getCurrentPosition() {
        // Returns -1 until the first tab has been selected.
        return currentPosition;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaybackPosition(PlaybackPosition position) {
        // The event's position is used as a tab index; values outside 0 to 2 are ignored by
        // selectTab.
        selectTab(position.getPosition());
    }

    private void selectTab(int position) {
        // Out-of-range or already-selected positions return before any transaction, so repeated
        // taps on the same tab do nothing.
        if (position < 0 || position >= TABS.length || position == currentPosition) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < TABS.length; i++) {
            // Fragments are tagged with their class name, so ones the FragmentManager restored
            // after recreation are found and reused instead of being added twice.
            Fragment fragment = manager.findFragmentByTag(TABS[i].getName());
            if (i == position) {
                if (fragment == null) {
                    // Fragment.instantiate builds the fragment through its public no-argument
                    // constructor.
                    transaction.add(R.id.main_container, Fragment.instantiate(this, TABS[i].getName()), TABS[i].getName());
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            tabViews[i].setTextColor(ContextCompat.getColor(this,
                    i == position ? R.color.main_tab_selected : R.color.main_tab_text));
        }
        // commitAllowingStateLoss lets a switch that arrives after state was saved, such as from
        // onNewIntent or an event, still go through; that change may be lost if the state is later
        // restored.
        currentPosition = position;
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
