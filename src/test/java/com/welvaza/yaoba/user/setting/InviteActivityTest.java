/*
 * Covers inviting others as a passenger. The first test goes through the three tabs of the invite
 * screen: each rules link must open WebActivity with its own type, and each share must build a web
 * link whose title is the tab's, whose text begins the same way and whose URL points at the
 * invited page on the test server with the user's id. The second test posts to that server's
 * invited endpoint, as a new member signing up through the link would, and then checks that the
 * member appears under the wallet's membership list with a masked phone and the basic level.
 */
package com.welvaza.yaoba.user.setting;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMWeb;
import com.welvaza.yaoba.R;
import com.welvaza.yaoba.user.setting.activity.InviteActivity;
import com.welvaza.yaoba.user.setting.activity.UserVipActivity;
import com.welvaza.yaoba.user.setting.bean.UserInfo;
import com.welvaza.yaoba.user.taxi.activity.MainActivity;
import com.welvaza.yaoba.user.wallet.WalletActivity;
import com.welvaza.yaoba.utils.http.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static com.welvaza.yaoba.AppTestSupport.launchSignedIn;
import static com.welvaza.yaoba.AppTestSupport.next;
import static com.welvaza.yaoba.AppTestSupport.page;
import static com.welvaza.yaoba.AppTestSupport.row;
import static com.welvaza.yaoba.AppTestSupport.server;
import static com.welvaza.yaoba.AppTestSupport.started;
import static com.welvaza.yaoba.AppTestSupport.tap;
import static com.welvaza.yaoba.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void eachTabOpensItsRulesAndSharesTheInvitationLink() throws Exception {
        UserInfo me = launchSignedIn("13910000008", 1);
        InviteActivity invite = tap(next(MainActivity.class), R.id.tv_invite, InviteActivity.class);
        // rules and titles are matched by index: tab i uses rules[i] and must share titles[i].
        int[] rules = {WebActivity.TYPE_GUEST, WebActivity.TYPE_DRIVER, WebActivity.TYPE_AGENCY};
        String[] titles = {"Hi 快加入畅途出行，打车5块就行", "Hi 快加入畅途出行，司机加油只需5块8", "Hi 快加入畅途出行，代理一起发"};
        for (int i = 0; i < 3; i++) {
            View page = page(invite, R.id.invite_table, R.id.invite_viewpager, i);
            // The link text is the page title that WebActivity.pageTitles gives for the tab's
            // type, wrapped in book-title brackets.
            assertEquals("《" + WebActivity.pageTitles[rules[i]] + "规则》", text(page, R.id.tv_rules));
            page.findViewById(R.id.tv_rules).performClick();
            assertEquals(rules[i], started(WebActivity.class).getIntExtra(WebActivity.EXTRA_TYPE, -1));

            // Clearing first ensures the action read below is the one this tab's share made.
            ShareAction.clearLastAction();
            page.findViewById(R.id.btn_share).performClick();
            UMWeb web = ShareAction.getLastAction().getMedia();
            assertEquals(titles[i], web.getTitle());
            assertTrue(web.getDescription().startsWith("邀请朋友"));
            assertTrue(web.getUrl().startsWith(server().url()));
            assertTrue(web.getUrl().endsWith("/h5/view/invited.html?uid=" + me.getUserId()));
            // The share also leaves an alert dialog open.
            assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }

    @Test
    public void membersWhoSignedUpThroughTheLinkAreListed() throws Exception {
        UserInfo me = launchSignedIn("13910000009", 1);
        // setDoOutput makes HttpURLConnection send a POST, with the form body written below naming
        // the inviter's uid and the new member's phone.
        HttpURLConnection page = (HttpURLConnection) new URL(server().url() + "h5/invited.do").openConnection();
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(("uid=" + me.getUserId() + "&phone=13910000010").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, page.getResponseCode());

        WalletActivity wallet = tap(next(MainActivity.class), R.id.tv_wallet, WalletActivity.class);
        UserVipActivity vip = tap(wallet, R.id.rl_vip, UserVipActivity.class);
        assertEquals("我的邀请", text(vip, R.id.tv_title));
        View member = row(vip.findViewById(R.id.recycle), 0);
        // The masked phone keeps the first three and the last four digits of the number that
        // signed up.
        assertEquals("139****0010", text(member, R.id.member_phone));
        assertEquals("普通会员", text(member, R.id.member_level));
    }
}
