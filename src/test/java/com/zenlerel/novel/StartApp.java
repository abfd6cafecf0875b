/*
 * Runs AppStart under JUnitCore from the host JVM, prints the trace of each failure and turns the
 * outcome into the exit status, 0 when every test passed and 1 otherwise. A missing argument
 * becomes an empty preference.
 */
package com.zenlerel.novel;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: does the host's part only. Starts the replacement book server, runs MyApplication and the launcher
 * ActivitySplash under Robolectric, follows the activities they start, prints each screen's visible texts and writes
 * a PNG of the last screen. The one argument, if given, is a reading preference stored before the start (a later start).
 */
public class StartApp {
    public static void main(String[] args) {
        // the sandbox loads its own copy of AppStart: hand the preference on as a property
        System.setProperty("preference", args.length > 0 ? args[0] : "");
        // Blocks until every test in AppStart has run, so the failures read below are complete.
        Result r = JUnitCore.runClasses(AppStart.class);
        for (Failure f : r.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }
}
