package com.meldalin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.meldalin.activity.ArticleDetails;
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

/**
 * Draws screens as a user sees them, under Robolectric's native graphics, to PNG files in
 * target/screens (run it by name: mvn -B -q test -Dtest=DrawScreens), to look at the placeholder
 * art and the words on image buttons.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawScreens {

    @Test
    public void draw() throws Exception {
        TestBackend.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.waitFor(() -> Screens.texts(main.getWindow().getDecorView()).size() > 8);
        draw(main, "main");
        main.findViewById(R.id.main_tab_my).performClick();
        Screens.waitFor(() -> true);
        draw(main, "my");
        Intent article = new Intent(RuntimeEnvironment.getApplication(), ArticleDetails.class).putExtra("essenceId", "1");
        draw(Robolectric.buildActivity(ArticleDetails.class, article).setup().get(), "article");
    }

    private static void draw(Activity activity, String name) throws Exception {
        long end = System.currentTimeMillis() + 2000;
        Screens.waitFor(() -> System.currentTimeMillis() > end); // pictures that Glide loads
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("drawn: target/screens/" + name + ".png");
    }
}
