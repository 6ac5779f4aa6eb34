package com.kx.cheapshopping;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.kx.cheapshopping.ui.activity.WelcomeActivity;
import com.kx.cheapshopping.ui.activity.home.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start command (README): the server replacement on loopback, WelcomeActivity launched as the
 * launcher does, HomeActivity run until its feed shows, then what the screen shows is printed.
 * Not a test: the ordinary test run skips it (its name does not end in Test).
 */
public class StartApp extends AppTest {
    @Test
    public void start() {
        System.out.println("server replacement at " + server.baseUrl());
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome);
        Intent[] next = new Intent[1];
        waitFor("WelcomeActivity to open the home screen", () -> (next[0] = started(welcome)) != null);
        Activity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        waitFor("the feed", () -> feedRows(home.getWindow().getDecorView()) > 1);
        show(home);
    }

    private static int feedRows(android.view.View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        int most = 0;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) most = Math.max(most, feedRows(group.getChildAt(i)));
        }
        return most;
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " shows:");
        for (String text : screen(activity)) System.out.println("   " + text);
    }
}
