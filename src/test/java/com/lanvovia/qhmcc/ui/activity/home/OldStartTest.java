/*
 * Runs the old start path from the loading screen to the home screen. The first-run flag is
 * cleared, LoadingActivity is built, and the intent it starts is read. HomeActivity is then built
 * from that same intent, and the test checks the menu's tab titles and the session's current tag.
 * The rule serves the "qhmcc.oldApi" data. resetSession in setUp clears the shared session state,
 * so the test does not depend on what ran before it.
 */
package com.lanvovia.qhmcc.ui.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanvovia.qhmcc.R;
import com.lanvovia.qhmcc.ui.activity.loading.LoadingActivity;
import com.lanvovia.qhmcc.ui.activity.loading.state.LoadingState;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandInServerRule;

/** The OLD start: LoadingActivity loads the home data and the local database, then opens HomeActivity with the database's tabs. */
@RunWith(RobolectricTestRunner.class)
public class OldStartTest {
    @Rule
    public StandInServerRule server = new StandInServerRule("qhmcc.oldApi");

    @Before
    public void setUp() {
        OldScreens.resetSession();
    }

    @Test
    public void loadingOpensHomeWithTheTabsOfTheDatabase() throws Exception {
        // The flag sits on a singleton, and setup() below runs the loading screen's start at once,
        // so it has to be set before the activity is built.
        LoadingState.getInstance().setFirstRun(false);
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();

        // nextStarted waits until the loading screen has started its next activity and then
        // returns that intent. Building HomeActivity from it hands over the extras the loading
        // screen attached.
        Intent home = OldScreens.nextStarted(loading);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        ViewGroup menu = (ViewGroup) activity.findViewById(R.id.home_menu_layout);
        List<String> titles = new ArrayList<String>();
        collectTexts(menu, titles);
        // The four titles must appear in menu order, which collectTexts keeps because it walks
        // children in index order.
        assertEquals("[首页, 服务, 积分商城, 我的移动]", titles.toString());
        assertEquals("MAIN", com.lanvovia.qhmcc.ui.session.LoginSession.getInstance().getCurrentTag());
    }

    /**
     * Walks the tree depth-first and appends each TextView's text in child order. A TextView is
     * never descended into, and views that are neither a TextView nor a group are skipped.
     */
    private static void collectTexts(ViewGroup group, List<String> out) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView) {
                out.add(((TextView) group.getChildAt(i)).getText().toString());
            } else if (group.getChildAt(i) instanceof ViewGroup) {
                collectTexts((ViewGroup) group.getChildAt(i), out);
            }
        }
    }
}
