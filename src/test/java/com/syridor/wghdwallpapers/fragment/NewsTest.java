/*
 * Robolectric test of the news flow. The list loads three items and, after a second of looper
 * time, shows a timer formatted as two-digit groups separated by colons. Tapping the second item's
 * image starts NewsDetailsActivity. That screen, built from the captured intent, shows the title
 * and text, lists rows whose appnames label is visible on the first and third and gone on the
 * second, loads a bitmap, and shows the value held in TimerConstant.timertime.
 */
package com.syridor.wghdwallpapers.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syridor.wghdwallpapers.R;
import com.syridor.wghdwallpapers.TestSupport;
import com.syridor.wghdwallpapers.activity.NewsDetailsActivity;
import com.syridor.wghdwallpapers.activity.TimerConstant;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest extends TestSupport {

    @Before
    public void setUp() {
        signInAs("asha");
    }

    @Test
    public void newsListOpensDetailsWithTheOtherNewsBelow() throws Exception {
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        final RecyclerView list = news.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());
        // Advancing the main looper by one second lets posted timer work set the label before its
        // format is matched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(((TextView) news.findViewById(R.id.txt_timer)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));

        layout(list);
        // The click goes to the image view, not the row, so this checks that the image opens the
        // details screen.
        list.getChildAt(1).findViewById(R.id.imageView).performClick();
        Intent intent = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // Building the details activity with the captured intent gives it that intent's extras, as
        // a real start would.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class, intent).setup().get();
        assertEquals("New gift vouchers", ((TextView) details.findViewById(R.id.txt_newstitle)).getText().toString());
        assertEquals("Book and music vouchers are now in the gift card tab.",
                ((TextView) details.findViewById(R.id.txt_newsdetail)).getText().toString());
        final RecyclerView others = details.findViewById(R.id.recyclerView_other);
        waitFor(() -> others.getAdapter() != null);
        layout(others);
        assertEquals(View.VISIBLE, others.getChildAt(0).findViewById(R.id.appnames).getVisibility());
        assertEquals(View.GONE, others.getChildAt(1).findViewById(R.id.appnames).getVisibility());
        assertEquals(View.VISIBLE, others.getChildAt(2).findViewById(R.id.appnames).getVisibility());
        final ImageView picture = details.findViewById(R.id.img_newsdetail);
        // The picture is set asynchronously, so the test waits until the view holds a
        // BitmapDrawable.
        waitFor(() -> picture.getDrawable() instanceof BitmapDrawable);
        // A further 50 ms lets posted main-thread work run before the detail timer label is
        // compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(TimerConstant.timertime, ((TextView) details.findViewById(R.id.txt_timer_detail)).getText().toString());
    }
}
