/*
 * Verifies that, after pending work is drained, the last child of the first home page is the
 * add-app tile labelled 添加应用, however many tiles precede it.
 */
package com.selredex.double_assistant;

import android.widget.GridView;
import android.widget.TextView;

import com.selredex.double_assistant.assistant.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends ServerTest {
    @Test
    public void homeGridShowsAddTile() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        GridView page = page(activity, 0);
        TextView name = (TextView) page.getChildAt(page.getChildCount() - 1).findViewById(R.id.home_app_name);
        assertEquals("添加应用", name.getText().toString());
    }
}
