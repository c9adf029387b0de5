/*
 * Plays the game's side of the bridge from the command line: it starts abc on a Robolectric
 * activity, then reads each call from the "calls" system property and runs it through reflection.
 * A name with no argument is tried as a public no-argument method, then as a public field; one
 * with an argument runs a one-parameter method given an int or a string. For example, "ee
 * 1;params" calls ee(1), then prints "params -> " and the field's value.
 */
package com.f.a.b.c;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Plays the Unity player's part: starts the bridge on an activity, then makes each call of the
 * system property "calls" ("name" or "name argument", separated by ';') and prints what it gives.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityPlayerExample {

    @Test
    public void run() throws Exception {
        // Sends the stubs' log lines to standard output, so they appear alongside the printed
        // results.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        abc bridge = abc.aa(activity);
        // With no property set, split gives one empty string, which the check below skips.
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] parts = call.trim().split(" ", 2);
            if (parts[0].isEmpty()) {
                continue;
            }
            Object value = null;
            // The arity comes from the split: 0 with no argument, 1 with one, since split is
            // limited to two parts.
            Method method = find(parts[0], parts.length - 1);
            if (method == null) {
                // Throws NoSuchFieldException where the name is neither a matching method nor a
                // public field, which ends the run.
                Field field = abc.class.getField(parts[0]);
                value = field.get(bridge);
            } else if (parts.length == 1) {
                value = method.invoke(bridge);
            } else {
                Class<?> type = method.getParameterTypes()[0];
                // Only int and String parameters are handled; Integer.parseInt throws where an int
                // argument is not a number.
                value = method.invoke(bridge, type == int.class ? Integer.parseInt(parts[1]) : parts[1]);
            }
            // Void methods print nothing; fields and methods that return a value always print,
            // even when the value is null.
            if (method == null || method.getReturnType() != void.class) {
                System.out.println(parts[0] + " -> " + value);
            }
        }
    }

    private static Method find(String name, int arguments) {
        for (Method method : abc.class.getMethods()) {
            // The first method with this name and parameter count wins, in the order getMethods
            // gives.
            if (method.getName().equals(name) && method.getParameterCount() == arguments) {
                return method;
            }
        }
        return null;
    }
}
