/*
 * Shows the invite screen, a tab strip over a ViewPager of three fragments for inviting users,
 * drivers and agents. An incoming StatusInfo event either opens a web page or asks for
 * permissions. Once permissions are granted, the request code picks which share board opens, with
 * a link that holds the current user's id. Results from other activities are passed on to the
 * share library.
 */
package com.welvaza.yaoba.user.setting.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import config.AppConstants;
import app.session.UserSession;
import app.status.StatusInfo;
import app.util.AppUtils;
import app.util.ShareHelper;

import com.welvaza.yaoba.R;
import com.welvaza.yaoba.base.BaseActivity;
import com.welvaza.yaoba.base.TabPagerAdapter;
import com.welvaza.yaoba.user.setting.fragment.InviteAgentFragment;
import com.welvaza.yaoba.user.setting.fragment.InviteDriverFragment;
import com.welvaza.yaoba.user.setting.fragment.InviteUserFragment;
import com.welvaza.yaoba.utils.http.WebActivity;
import com.welvaza.yaoba.utils.view.AutoTableLayout;
import com.welvaza.yaoba.utils.view.AutoToolbar;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Receives the permission result through onPermissionsGranted; the UMShareListener callbacks
 * below are all left empty.
 */
public class InviteActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks,UMShareListener {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tool_bar)
    AutoToolbar toolBar;
    @BindView(R.id.invite_table)
    AutoTableLayout table;
    @BindView(R.id.invite_viewpager)
    ViewPager viewPager;
    private List<String> titles;
    private List<Fragment> fragments;
    private TabPagerAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolBar;
    }

    @Override
    protected void initViews() {
        tvTitle.setText(AppUtils.getStringById(this, R.string.invite_friends));
        // The adapter below is built from the titles and fragments lists that initTabs fills, so
        // this call must come first.
        initTabs();
        adapter = new TabPagerAdapter(getSupportFragmentManager(), titles, fragments);
        viewPager.setAdapter(adapter);
        // With three pages, a limit of 2 keeps every fragment alive whichever tab is shown.
        viewPager.setOffscreenPageLimit(2);
        table.setupWithViewPager(viewPager);
    }

    //填充界面
    public void initTabs() {
        titles = new ArrayList<>();
        titles.add(AppUtils.getStringById(this, R.string.invite_users));
        titles.add(AppUtils.getStringById(this, R.string.invite_driver));
        titles.add(AppUtils.getStringById(this, R.string.invite_agency));
        // Tabs are added in title order, matching the fragment order below: index 0 is users, 1 is
        // drivers and 2 is agents.
        for (int i = 0; i < titles.size(); i++) {
            table.addTab(table.newTab().setText(titles.get(i)));
        }
        fragments = new ArrayList<>();
        fragments.add(new InviteUserFragment());
        fragments.add(new InviteDriverFragment());
        fragments.add(new InviteAgentFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareEvent(StatusInfo event) {
        // A code other than -1 is used as a WebActivity page type and opened directly. A code of
        // -1 means share, and the event's count becomes the permission request code, so the share
        // kind carries through to onPermissionsGranted.
        if (event.getCode() != -1) {
            startActivity(WebActivity.createIntent(InviteActivity.this, event.getCode()));
        } else {
            AppUtils.requestPermissions(this, event.getCount(), "", this, AppConstants.PERMISSIONS);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // The link is the server URL followed by the current user id. It is built for every
        // request code, before the switch picks a share kind.
        String url = AppConstants.serverUrl("http://service.example//h5/view/invited.html?uid=") + UserSession.getInstance().getUser().getUserId();
        // Any request code other than the three share kinds opens no share board.
        switch (requestCode) {
            //邀请乘客
            case StatusInfo.SHARE_PASSENGER:
                ShareHelper.openShareBoardWithoutImage(this, url, "Hi 快加入畅途出行，打车5块就行",
                        "邀请朋友打车，消费100元，每次可以获得5元奖励，快来加入吧！", R.drawable.icon_share, AppConstants.SHARE_CHANNELS,InviteActivity.this);
                break;
            //邀请司机
            case StatusInfo.SHARE_DRIVER:
                ShareHelper.openShareBoardWithoutImage(this, url, "Hi 快加入畅途出行，司机加油只需5块8", "邀请朋友成平台的司机或乘客，不仅有补贴还有消费奖励，快来加入吧！",
                        R.drawable.icon_share, AppConstants.SHARE_CHANNELS,InviteActivity.this);
                break;
            //邀请代理
            case StatusInfo.SHARE_AGENT:
                ShareHelper.openShareBoardWithoutImage(this, url, "Hi 快加入畅途出行，代理一起发", "邀请朋友成为代理，1000元奖励随你拿，快来加入吧！",
                        R.drawable.icon_share, AppConstants.SHARE_CHANNELS,InviteActivity.this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {

    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, which needs it to finish shares that come
        // back through another activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
