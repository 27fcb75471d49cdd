/*
 * Drives the circle info page under Robolectric against a test backend, then checks the circle map
 * after each action on screen. setUp starts and resets the backend and creates an owner and one
 * circle. The tests read that same map after UI actions and expect it to hold what the pages
 * saved. The first test reaches the info page through My Circles and the group chat, edits the
 * name and introduction through edit(), and picks a place from a keyword search. The second test
 * covers a member quitting, the owner sending and then clearing a chat message, and the owner
 * disbanding the circle.
 */
package com.meldalin.circles;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.hyphenate.chat.EMClient;
import com.meldalin.R;
import com.meldalin.activity.CircleInfo;
import com.meldalin.activity.CircleIntroduce;
import com.meldalin.activity.CircleName;
import com.meldalin.activity.MyCircle;
import com.meldalin.activity.PoiKeywordSearch;
import com.meldalin.haunxin.ui.ChatActivity;
import com.meldalin.support.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 圈子信息页（从我的圈子的群聊进入）：改名、介绍、地点；成员退出，群主清空聊天、解散。 */
@RunWith(RobolectricTestRunner.class)
public class EditTest {

    private Backend backend;
    private Store.User owner;
    private Map<String, Object> circle;

    @Before
    public void setUp() throws Exception {
        backend = TestBackend.start();
        TestBackend.reset();
        owner = Circles.user("13711110004", "小林");
        circle = Circles.circle(backend, owner, "宝贝成长圈");
    }

    @After
    public void tearDown() {
        Circles.closeAll();
    }

    /**
     * The name is read from the circle map when this is called, so after a rename it waits for the
     * new name. Callers get a page whose circle data has loaded.
     */
    private CircleInfo openInfo(Intent intent) throws Exception {
        CircleInfo info = Circles.open(CircleInfo.class, intent);
        Circles.waitForText(info, String.valueOf(circle.get("name")));
        return info;
    }

    /** 在信息页点 rowId，打开它要的编辑页，填上 text，点右上角保存，把结果交回信息页。 */
    private void edit(CircleInfo info, int rowId, Class<? extends android.app.Activity> page, int fieldId, String text) throws Exception {
        info.findViewById(rowId).performClick();
        // The row must start its editor for a result. Taking the intent here consumes it, so a
        // later call sees the next one started.
        ShadowActivity.IntentForResult started = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(page.getName(), started.intent.getComponent().getClassName());
        android.app.Activity editor = Circles.open(page, started.intent);
        ((EditText) editor.findViewById(fieldId)).setText(text);
        // The right button in the title bar saves. The editor is expected to finish on its own,
        // and waitUntil polls for that.
        editor.findViewById(R.id.right).performClick();
        Circles.waitUntil(editor::isFinishing);
        // The editor was opened separately rather than by the info page, so its result code and
        // data are handed back by hand. Without this the info page never sees the edit.
        shadowOf(info).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        Circles.waitForText(info, text);
    }

    @Test
    public void theOwnerEditsNameIntroductionAndPlaceFromTheCirclesChat() throws Exception {
        // A GPS fix at latitude 31.22, longitude 121.55 is fed in before any page opens. The last
        // assertions expect exactly these numbers, as strings, in the circle map.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.22);
        fix.setLongitude(121.55);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        Circles.signIn(owner);

        MyCircle mine = Circles.open(MyCircle.class, new Intent(RuntimeEnvironment.getApplication(), MyCircle.class));
        Circles.waitForText(mine, "宝贝成长圈");
        mine.findViewById(R.id.item).performClick();
        Intent chatIntent = shadowOf(mine).getNextStartedActivity();
        // The chat is keyed by the circle's easemobGroupId, passed as the userId extra.
        assertEquals(circle.get("easemobGroupId"), chatIntent.getStringExtra("userId"));
        ChatActivity chat = Circles.open(ChatActivity.class, chatIntent);
        // The right title button in the chat starts the info page, which is then opened from that
        // intent.
        chat.findViewById(R.id.right).performClick();
        CircleInfo info = openInfo(shadowOf(chat).getNextStartedActivity());

        // Each edit waits for its new text on the info page, so the name edit is complete before
        // the introduction edit starts.
        edit(info, R.id.click_circle_name, CircleName.class, R.id.name, "宝贝成长乐园");
        edit(info, R.id.click_circle_introduce, CircleIntroduce.class, R.id.content, "每周六一起做游戏");
        // The map is read directly with nothing reopened, so these values come from what the
        // editors saved.
        assertEquals("宝贝成长乐园", circle.get("name"));
        assertEquals("每周六一起做游戏", circle.get("description"));

        info.findViewById(R.id.click_circle_address).performClick();
        PoiKeywordSearch places = Circles.open(PoiKeywordSearch.class, shadowOf(info).getNextStartedActivity());
        ((EditText) places.findViewById(R.id.et_keyword)).setText("世纪公园");
        places.findViewById(R.id.tv_search).performClick();
        ListView list = (ListView) places.findViewById(R.id.poi_listview);
        // The keyword search must yield exactly one hit before the first row is tapped.
        Circles.waitUntil(() -> list.getCount() == 1);
        // performItemClick needs a row view, so one is built from the adapter for position 0, with
        // id 0.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        // Picking the place saves it. The wait is on the map's locationName because no page shows
        // the result.
        Circles.waitUntil(() -> "世纪公园".equals(circle.get("locationName")));
        // Both coordinates are stored as strings equal to the simulated fix from the start of the
        // test.
        assertEquals("121.55", circle.get("longitude"));
        assertEquals("31.22", circle.get("latitude"));
    }

    @Test
    public void aMemberQuitsAndTheOwnerClearsTheChatThenDisbands() throws Exception {
        Store.User member = Circles.user("13711110005", "小周");
        Circles.member(backend, circle, member, 3);
        // This intent opens the info page by the circle id as a string groupId extra. It is reused
        // for all three visits below.
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), CircleInfo.class).putExtra("groupId", String.valueOf(circle.get("id")));

        Circles.signIn(member);
        CircleInfo info = openInfo(byId);
        // R.id.go opens the popup menu. For a member, the disband button must be GONE.
        info.findViewById(R.id.go).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(android.view.View.GONE, menu.getContentView().findViewById(R.id.btn_disband).getVisibility());
        menu.getContentView().findViewById(R.id.btn_exit).performClick();
        Circles.waitUntil(info::isFinishing);
        // Quitting finishes the info page and leaves the member with role 0 in the backend.
        assertEquals(0, Circles.role(backend, circle, member));

        Circles.signIn(owner);
        String chatId = String.valueOf(circle.get("easemobGroupId"));
        // chatType 2 with the group id as userId opens the circle's group chat directly, without
        // going through My Circles.
        ChatActivity chat = Circles.open(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", 2).putExtra("userId", chatId));
        ((EditText) chat.findViewById(R.id.chat_input)).setText("大家好");
        chat.findViewById(R.id.chat_send).performClick();
        // Sending leaves exactly one message in the chat client's local conversation. The clear
        // step below is checked against this message.
        assertEquals(1, EMClient.getInstance().chatManager().getConversation(chatId).getAllMessages().size());

        info = openInfo(byId);
        info.findViewById(R.id.click_clear_message).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Circles.waitUntil(info::isFinishing);
        assertNull(EMClient.getInstance().chatManager().getConversation(chatId));

        // A fresh info page is needed because the previous one finished. Disbanding from the
        // owner's menu must leave the circle table empty.
        info = openInfo(byId);
        info.findViewById(R.id.go).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_disband).performClick();
        Circles.waitUntil(info::isFinishing);
        assertTrue(backend.store.table("circle").isEmpty());
    }
}
