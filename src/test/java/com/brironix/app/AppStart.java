package com.brironix.app;

import android.app.Activity;

import org.junit.Test;

/**
 * The app's start under Robolectric, its host here (the README's start command): the launcher
 * activity comes up against the backend stand-in, and what its first screen shows is printed.
 * Its name keeps it out of the test run.
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        Activity activity = launch();
        System.out.println("== " + activity.getClass().getName() + " ==");
        System.out.println(textOf(activity.getWindow().getDecorView()));
    }
}
