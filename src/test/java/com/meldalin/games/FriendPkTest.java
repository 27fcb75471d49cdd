/*
 * Drives the friend-battle screens under Robolectric against a freshly reset test backend. setUp
 * logs in two accounts: the friend's id is used for the other phone, and the second login's id is
 * the one the assertions expect as the app's user. Each test opens screens with Pk.open from the
 * intent the previous click started. It waits with Pk.until, which moves the main looper's clock,
 * while the other side acts through Friend's socket messages and HTTP posts. tearDown calls
 * Pk.closeAll, which destroys every opened screen and resumes frames after the first test pauses
 * them.
 */
package com.meldalin.games;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.Gson;
import com.meldalin.R;
import com.meldalin.activity.AnswerGameActivity;
import com.meldalin.activity.BeInvitedActivity;
import com.meldalin.activity.InviteFriendActivity;
import com.meldalin.activity.PKActivity;
import com.meldalin.activity.ResultActivity;
import com.meldalin.activity.ShareResultActivity;
import com.meldalin.bean.FindPeoplebean;
import com.meldalin.bean.InviteFriendbean;
import com.meldalin.bean.ShareResultBean;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;
import com.tencent.smtt.sdk.WebView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Method;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 好友对战：房主等好友进房、准备后才能开始，两人对战；好友从邀请链接进房；分享的战绩页能发起反击。 */
@RunWith(RobolectricTestRunner.class)
public class FriendPkTest {

    private Backend backend;
    private Store.User friend;
    private Store.User me;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        friend = Accounts.login("13816000022", "abc12345", "豆豆");
        me = Accounts.login("13816000021", "abc12345", "小雨");
        // Drains intents already started, so later getNextStartedActivity calls see only intents
        // caused by the test.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // 登录页打开的主界面不算
        }
    }

    @After
    public void tearDown() {
        Pk.closeAll();
    }

    @Test
    public void theInviterStartsOnceTheFriendIsReadyAndBothPlay() throws Exception {
        final AnswerGameActivity home = Pk.open(AnswerGameActivity.class, null);
        // The home data arrives over the network; a head number of 100 shows it has loaded.
        Screens.waitFor(() -> "100".equals(text(home, R.id.text_headnum)));
        home.findViewById(R.id.image_friendfight).performClick();
        // A null step only advances the main clock until the click's intent is recorded.
        Intent invite = Pk.until(() -> shadowOf(home).getNextStartedActivity(), null);
        assertEquals(InviteFriendActivity.class.getName(), invite.getComponent().getClassName());
        InviteFriendActivity room = Pk.open(InviteFriendActivity.class, invite);
        // With only the host in the room, start stays disabled.
        assertFalse(room.findViewById(R.id.btn_start).isEnabled());

        // 好友在自己的手机上进房（app 发的请求和消息），准备
        String roomId = ((InviteFriendbean) invite.getSerializableExtra("invitebean")).getData().getRoomId();
        Friend f = Friend.join(backend, roomId, friend.id);
        // The friend's phone posts addFriendRoom.do and forwards the JSON reply over its socket as
        // its join message.
        f.send(Friend.post("addFriendRoom.do", "roomId", roomId, "userIdTwo", friend.id));
        // Any message heard by the friend shows the room has reacted to the join.
        Pk.until(() -> f.heard.isEmpty() ? null : f, null);
        // Lets the inviter's screen process the join; start must still be off because the friend
        // has not readied.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(room.findViewById(R.id.btn_start).isEnabled());
        // The plain "prepare" text readies the friend; start becoming enabled is the signal.
        f.send("prepare");
        Pk.until(() -> room.findViewById(R.id.btn_start).isEnabled() ? room : null, null);
        room.findViewById(R.id.btn_start).performClick();
        Intent pk = Pk.until(() -> shadowOf(room).getNextStartedActivity(), null);

        // Frame callbacks are paused during the battle; Pk.closeAll resumes them.
        ShadowChoreographer.setPaused(true);
        PKActivity game = Pk.open(PKActivity.class, pk);
        // Each tick clicks the right option if one is clickable, while Friend replies to each of
        // my answers; the wait ends when the battle screen starts the result screen.
        Intent result = Pk.until(() -> shadowOf(game).getNextStartedActivity(), () -> Pk.answerRight(backend, game));
        ResultActivity done = Pk.open(ResultActivity.class, result);
        // My shown grade must equal the stored record's score, and the friend's must be 0.
        assertEquals(Pk.lastRecord(backend).get("score"), text(done, R.id.userone_grade));
        assertEquals("0", text(done, R.id.usertwo_grade));
        Map<String, Object> record = Pk.lastRecord(backend);
        assertEquals(me.id, record.get("userIdOne"));
        assertEquals(friend.id, record.get("userIdTwo"));
        // The record shows me as player one and the friend as player two, with isWin "1".
        assertEquals("1", record.get("isWin"));
    }

    @Test
    public void aFriendOpensTheInvitationLinkAndGetsReady() throws Exception {
        // 房主（另一台手机）建了房，在房里等
        InviteFriendbean created = new Gson().fromJson(Friend.post("creatGameRoom.do", "userIdOne", friend.id, "level", "1", "headPicture", ""), InviteFriendbean.class);
        String roomId = created.getData().getRoomId();
        // With null answersAs the host socket only records what it hears.
        Friend host = Friend.join(backend, roomId, null);

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(created.getData().getUrl()));
        // The invitation URL must resolve through the app's intent filters to the invited screen.
        assertEquals(BeInvitedActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        final BeInvitedActivity invited = Pk.open(BeInvitedActivity.class, link);
        // The first message the host hears lists both players, host first and the invited user
        // second.
        Pk.until(() -> host.heard.isEmpty() ? null : host, null);
        FindPeoplebean both = new Gson().fromJson(host.heard.get(0), FindPeoplebean.class);
        assertEquals(friend.id, both.getData().getUserPkInfo().get(0).getUserId());
        assertEquals(me.id, both.getData().getUserPkInfo().get(1).getUserId());
        assertEquals("房间号 : " + roomId, text(invited, R.id.text_roomid));

        // Clicking prepare makes the invited app send "prepare", which the host waits for before
        // sending "begin".
        invited.findViewById(R.id.btn_prepare).performClick();
        Pk.until(() -> host.heard.contains("prepare") ? host : null, null);
        host.send("begin");
        Intent pk = Pk.until(() -> shadowOf(invited).getNextStartedActivity(), null);
        // The battle intent carries the FindPeoplebean in bundle "findbean" under "find"; on this
        // side index 0 is the app's user.
        FindPeoplebean find = (FindPeoplebean) pk.getBundleExtra("findbean").getSerializable("find");
        assertEquals(me.id, find.getData().getUserPkInfo().get(0).getUserId());
    }

    @Test
    public void aSharedResultOpensTheRecordAndStartsARematch() throws Exception {
        // 好友打完一局（它的 app 发的请求），把战绩分享出来
        FindPeoplebean match = new Gson().fromJson(Friend.post("findGameRoom.do", "userIdOne", friend.id), FindPeoplebean.class);
        String roomId = match.getData().getRoomId();
        // Settles the match with the friend winning at 400 points and answer 3 in 8 seconds for
        // the first subject; the reply's id is the record id.
        String recordId = new Gson().fromJson(Friend.post("userSettlement.do", "userIdOne", friend.id, "userIdTwo",
                match.getData().getUserPkInfo().get(1).getUserId(), "roomId", roomId, "isWin", "1", "score", "400",
                "subject1id", String.valueOf(match.getData().getSubject().get(0).getId()), "subject1answer", "3", "subject1time", "8"), Map.class).get("id").toString();
        String url = new Gson().fromJson(Friend.post("parakRecord.do", "recordId", recordId), ShareResultBean.class).getData().getUrl();

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        assertEquals(ShareResultActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        ShareResultActivity page = Pk.open(ShareResultActivity.class, link);
        // The page's web widget wraps an android.webkit.WebView, which Robolectric's shadow can
        // inspect.
        android.webkit.WebView view = (android.webkit.WebView) ((WebView) page.findViewById(R.id.xwebview)).getView();
        // The loaded URL is the message, so a failure shows what was actually loaded.
        assertTrue(shadowOf(view).getLastLoadedUrl(), shadowOf(view).getLastLoadedUrl().endsWith("parakRecordViewh5.do?roomId=" + roomId + "&userIdOne=" + friend.id + "&userIdTwo=" + me.id));

        // 战绩页上点"我要反击"：页面调 a.thisId(房间号)
        Object bridge = shadowOf(view).getJavascriptInterface("a");
        Method thisId = bridge.getClass().getMethod("thisId", int.class);
        thisId.setAccessible(true);
        // The room id must be numeric to be passed as an int.
        thisId.invoke(bridge, Integer.parseInt(roomId));
        Intent pk = Pk.until(() -> shadowOf(page).getNextStartedActivity(), null);
        Bundle extras = pk.getBundleExtra("findbean");
        // isPark marks a rematch: the friend sits at index 1 with the answer 3 from the
        // settlement, and parkRoomId is the shared room.
        assertTrue(extras.getBoolean("isPark"));
        FindPeoplebean rematch = (FindPeoplebean) extras.getSerializable("find");
        assertEquals(friend.id, rematch.getData().getUserPkInfo().get(1).getUserId());
        assertEquals(3, rematch.getData().getUserPkInfo().get(1).getAnswerRecord().getSubject1_answer());
        assertEquals(roomId, rematch.getData().getParkRoomId());
    }

    /**
     * Reads the text shown by the TextView with the given id.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
