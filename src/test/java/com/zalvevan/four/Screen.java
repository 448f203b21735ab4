/*
 * Walks a view tree depth-first through visible views only. It lists the text of every non-empty
 * TextView and clicks the first one whose text matches exactly. A hidden view hides its whole
 * subtree, because the walk stops there.
 */
package com.zalvevan.four;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Test helper: reads and taps the visible texts of a screen, as a user would. */
public final class Screen {
    private Screen() {
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    /** Prints what the screen shows, for the start command's output. */
    public static void print(String title, View view) {
        System.out.println("== " + title + ": " + String.join(" | ", texts(view)));
    }

    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            // Failing with the screen's visible texts shows what was there in place of the
            // expected label.
            throw new AssertionError("no view shows " + text + " in " + texts(root));
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole CharSequence, so styled text matches on its characters
        // and a substring never matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped so that printed screens and error messages list only labels a
        // user can read.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
