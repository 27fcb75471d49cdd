/*
 * A Robolectric test that renders a series of app screens with native graphics into fixed-size PNG
 * files and prints layout problems for each. The test method seeds data through TestBackend,
 * Accounts and the backend Store in the order the screens need it: a user, circles, a topic with
 * comments, and an answer. It signs in before the signed-in screens. For each screen, draw waits,
 * measures, lays out, paints and saves the decor view. report then walks the tree, and the
 * collected views are compared in pairs for overlap.
 */
package com.meldalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldalin.activity.ArticleDetails;
import com.meldalin.activity.CommentInfo;
import com.meldalin.activity.Community;
import com.meldalin.activity.GivingActivity;
import com.meldalin.activity.HomePageSearch;
import com.meldalin.activity.IngClass;
import com.meldalin.activity.MyCircle;
import com.meldalin.activity.MySetting;
import com.meldalin.activity.NewLogin;
import com.meldalin.activity.NewRegister;
import com.meldalin.activity.PostDetails;
import com.meldalin.activity.PublishTrainActivity;
import com.meldalin.activity.TopicsDetailsActivity;
import com.meldalin.activity.TrainingActivity;
import com.meldalin.activity.WxBindPhone;
import com.meldalin.support.Accounts;
import com.meldalin.support.Screens;
import com.meldalin.support.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * Draws screens as a user sees them, under Robolectric's native graphics, to PNG files in
 * target/screens (run it by name: mvn -B -q test -Dtest=DrawScreens), to look at the layouts and
 * the placeholder art. For each screen it also prints what a finger can't use: a clickable view
 * with no size, an input or tapped text narrower than its hint or word, texts drawn over each other,
 * a class name shown as text.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScreens {

    /**
     * A fixed pixel size used for measuring, laying out and drawing, and for report's on-screen
     * test.
     */
    private static final int W = 720;
    private static final int H = 1280;

    @Test
    public void draw() throws Exception {
        Backend b = TestBackend.start();
        Community community = Robolectric.buildActivity(Community.class).setup().get();
        community.setFlag("1"); // the 关注 page
        draw(community, "follow_logged_out");
        community.findViewById(R.id.homeSearch).performClick();
        // The search screen is built from the very intent the homeSearch click started, so it gets
        // the same extras.
        draw(Robolectric.buildActivity(HomePageSearch.class, shadowOf(community).getNextStartedActivity()).setup().get(), "search");
        NewLogin login = Robolectric.buildActivity(NewLogin.class).setup().get();
        draw(login, "login_password");
        Accounts.standardPage(login).findViewById(R.id.tv_codeLogin).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pager's scroll to page 1
        draw(login, "login_code");
        draw(Robolectric.buildActivity(NewRegister.class).setup().get(), "register");
        draw(Robolectric.buildActivity(WxBindPhone.class).setup().get(), "wxbindphone");
        // From here on the drawn screens are signed in with this account, and me.id owns the
        // circles, topic, comments and answer inserted below.
        Store.User me = Accounts.login("13900000077", "abc12345", "画图用户");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the main screen shows more than eight texts before drawing it.
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).size() > 8);
        draw(main, "main");
        main.findViewById(R.id.main_tab_my).performClick();
        draw(main, "my");
        draw(Robolectric.buildActivity(MySetting.class).setup().get(), "setting");
        draw(Robolectric.buildActivity(IngClass.class).setup().get(), "ingclass");
        draw(Robolectric.buildActivity(TrainingActivity.class).setup().get(), "training");
        draw(Robolectric.buildActivity(GivingActivity.class).setup().get(), "giving");
        draw(Robolectric.buildActivity(PublishTrainActivity.class).setup().get(), "training_release");
        // The topic screen opens on the id of the first conversation row, so the backend must
        // already hold at least one conversation.
        Intent topic = new Intent(RuntimeEnvironment.getApplication(), TopicsDetailsActivity.class)
                .putExtra("conversationId", String.valueOf(b.store.table("conversation").get(0).get("id")));
        draw(Robolectric.buildActivity(TopicsDetailsActivity.class, topic).setup().get(), "topic");
        // Each name gets a circle owned by me and a member row with role 1. Its easemobGroupId is
        // "9" followed by the store's next id.
        for (String name : new String[] {"早期干预家长群", "感统训练交流圈"}) {
            Map<String, Object> c = b.store.insert("circle", row("name", name, "locationName", "", "maxusers", 200,
                    "ownerId", me.id, "easemobGroupId", "9" + b.store.nextId()));
            b.store.insert("circleMember", row("circleId", c.get("id"), "userId", me.id, "role", 1));
        }
        draw(Robolectric.buildActivity(MyCircle.class).setup().get(), "mycircle");
        // A topic by me with no images. Its id, as a string, keys the comments, the post screen
        // and the comment_info screen.
        Map<String, Object> t = b.store.insert("topic", row("forumTopicTitle", "宝宝第一次说话", "forumTopicText", "是妈妈",
                "forumTopicEncryptAuthid", me.id, "forumTopicPubdate", System.currentTimeMillis(), "imgList", new ArrayList<String>()));
        // Ends up holding the last inserted comment (我家也是), which the answer and the comment_info
        // intent refer to.
        Map<String, Object> comment = null;
        for (String note : new String[] {"真好", "我家也是"}) {
            comment = b.store.insert("comment", row("kind", "topic", "sourceId", String.valueOf(t.get("id")), "userId", me.id,
                    "username", me.nickname, "headpicture", "", "note", note, "time", System.currentTimeMillis()));
        }
        Intent post = new Intent(RuntimeEnvironment.getApplication(), PostDetails.class)
                .putExtra("topicId", String.valueOf(t.get("id"))).putExtra("intentType", "1");
        draw(Robolectric.buildActivity(PostDetails.class, post).setup().get(), "post");
        // Inserted after the post screen is drawn, so only the comment_info screen can show this
        // answer.
        b.store.insert("answer", row("commId", String.valueOf(comment.get("id")), "userId", me.id, "username", me.nickname,
                "headpicture", "", "note", "谢谢，一起加油", "auserId", me.id, "ausername", me.nickname, "time", System.currentTimeMillis()));
        Intent commentInfo = new Intent(RuntimeEnvironment.getApplication(), CommentInfo.class).putExtra("post", "post").putExtra("encryptUserid", me.id)
                .putExtra("essenceId", String.valueOf(t.get("id"))).putExtra("commId", String.valueOf(comment.get("id")));
        draw(Robolectric.buildActivity(CommentInfo.class, commentInfo).setup().get(), "comment_info");
        Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleDetails.class).putExtra("essenceId", "1");
        draw(Robolectric.buildActivity(ArticleDetails.class, article).setup().get(), "article");
    }

    /**
     * Builds a row from alternating key/value arguments, keeping their order: row("a", 1, "b", 2)
     * gives {a=1, b=2}. Keys must be Strings, and an odd argument count throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Map<String, Object> row(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static void draw(Activity activity, String name) throws Exception {
        // The condition turns true only after two seconds of wall time, so every screen gets the
        // same fixed wait.
        long end = System.currentTimeMillis() + 2000;
        Screens.waitFor(() -> System.currentTimeMillis() > end); // answers and pictures that Glide loads
        View root = activity.getWindow().getDecorView();
        // EXACTLY specs plus a layout at 0,0 force the decor view to 720x1280 whatever the
        // emulated display is, so every PNG has the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, W, H);
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        // PNG is lossless, so the quality argument has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("drawn: target/screens/" + name + ".png");
        // report fills this list, and each pair is then compared once, so n views take n(n-1)/2
        // checks.
        List<View> texts = new ArrayList<>();
        report(root, texts);
        for (int i = 0; i < texts.size(); i++) {
            for (int j = i + 1; j < texts.size(); j++) {
                // Rect.intersects needs a positive overlap, so views that only touch at an edge
                // are not reported.
                if (Rect.intersects(bounds(texts.get(i)), bounds(texts.get(j)))) {
                    System.out.println("  overlap: " + describe(texts.get(i)) + " / " + describe(texts.get(j)));
                }
            }
        }
    }

    private static void report(View v, List<View> texts) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        Rect r = bounds(v);
        if (r.bottom < 0 || r.top >= H || r.right < 0 || r.left >= W) { // off the screen, e.g. a pager's other page
            return;
        }
        // A clickable view is reported when either side is 0, except for a group that has children
        // and a height. A clickable 0-wide container with children and height 48 passes, but an
        // empty one is reported.
        if ((v.hasOnClickListeners() || v.isClickable()) && !(v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0
                && v.getHeight() > 0) && (v.getWidth() == 0 || v.getHeight() == 0)) {
            System.out.println("  no size, clickable: " + describe(v));
        }
        // && binds tighter than ||, so every EditText is checked, but other TextViews only when
        // clickable.
        if (v instanceof EditText || v instanceof TextView && (v.hasOnClickListeners() || v.isClickable())) {
            TextView tv = (TextView) v;
            // An empty text with a hint is measured by its hint, otherwise by its text. An empty
            // view with no hint therefore needs only its padding.
            boolean hint = tv.getText().length() == 0 && tv.getHint() != null;
            String word = String.valueOf(hint ? tv.getHint() : tv.getText());
            // The width needed is the single-line text width plus total padding, which includes
            // compound drawables. Text of 100 px with 16 px each side needs 132, so a 131 px view
            // passes through the one-pixel slack and a 130 px view is reported.
            float need = tv.getPaint().measureText(word) + tv.getTotalPaddingLeft() + tv.getTotalPaddingRight();
            if (v.getWidth() + 1 < need) { // a styled text measures up to a pixel narrower piece by piece
                System.out.println("  narrower than its word: " + describe(v) + (hint ? " hint '" + word + "'" : "") + " needs " + need);
            }
        }
        // Non-empty TextViews and every ImageView that has a size are collected for the overlap
        // check; && binds before ||.
        boolean shows = v instanceof TextView && ((TextView) v).getText().length() > 0 || v instanceof ImageView;
        if (shows && v.getWidth() > 0 && v.getHeight() > 0) {
            texts.add(v);
            // Flags any shown text that starts with the app's package name.
            if (v instanceof TextView && ((TextView) v).getText().toString().startsWith("com.meldalin")) {
                System.out.println("  class name shown: " + describe(v));
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                report(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }

    private static Rect bounds(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Window coordinates, from the view's location in its window and its laid-out size.
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    private static String describe(View v) {
        // A view with no positive id is named by its class instead.
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : v.getClass().getSimpleName();
        return id + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + " " + bounds(v).toShortString();
    }
}
