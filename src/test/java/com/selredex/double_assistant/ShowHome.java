/*
 * Starts MainActivity, waits with idle, then prints each pager page's tile names, the recommended
 * grid's names and whether the game tab is visible. It asserts nothing, so it fails only on an
 * exception.
 */
package com.selredex.double_assistant;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.selredex.double_assistant.assistant.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: runs MainActivity against the server and prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowHome extends ServerTest {
    @Test
    public void show() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        idle();
        ViewGroup pager = (ViewGroup) activity.findViewById(R.id.home_viewpager);
        for (int p = 0; p < pager.getChildCount(); p++) {
            // Pages are printed 1-based, so child 0 appears as "page 1".
            System.out.println("page " + (p + 1) + ": " + names((ViewGroup) pager.getChildAt(p), R.id.home_app_name));
        }
        // Recommended items keep their name in R.id.app_name, unlike the home tiles'
        // R.id.home_app_name.
        System.out.println("recommended: " + names((GridView) activity.findViewById(R.id.recomment_app_gv), R.id.app_name));
        System.out.println("game tab shown: " + (activity.findViewById(R.id.rl_bottom_game).getVisibility() == View.VISIBLE));
    }

    /**
     * Reads child views, not the adapter, so only views already created appear; each child must
     * hold a TextView with the given id, and names are joined with ", ".
     */
    private static String names(ViewGroup grid, int id) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.append(i == 0 ? "" : ", ").append(((TextView) grid.getChildAt(i).findViewById(id)).getText());
        }
        return names.toString();
    }
}
