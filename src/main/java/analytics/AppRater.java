/*
 * Decides whether to ask the user for an app rating, using search and element-view counters stored
 * in SharedPreferences. initialize must run first: it opens the preferences and loads the
 * counters, and every count method writes through them. maybeShowRating compares the satisfaction
 * rate against RatingThreshold and tries the Google Play in-app review. When that flow can't be
 * created, the dialog's fallback rating is shown instead.
 */
package analytics;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.view.View;

import com.elrotor.R;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import ui.widget.AnimationStyle;
import ui.widget.RatingDialog;
import ui.widget.ScrollDirection;
import ui.widget.SlideOffset;
import ui.widget.ThemeMode;

import io.sentry.Sentry;

public abstract class AppRater {
    /**
     * Null until initialize runs; loadCounts and saveCounts dereference it directly.
     */
    public static SharedPreferences preferences;
    /**
     * One day, passed to the rating dialog as its prompt interval.
     */
    public static long promptIntervalMillis = DateUtils.DAY_IN_MILLIS;

    /**
     * Counters mirrored in preferences; each increment is saved at once.
     */
    public static int elementViewCount;
    public static int searchCount;
    public static int successfulSearchCount;

    /**
     * Supplies a no-op onViewReady, so subclasses implement only the remaining listener callbacks.
     */
    public abstract static class DefaultRatingListener implements RatingDialog.Listener {
        @Override
        public void onViewReady(RatingDialog dialog, View view) {
        }
    }

    public static void requestPlayReview(Activity activity, final RatingDialog dialog) {
        Sentry.addBreadcrumb("Showing Google Play rating request");
        final ReviewManager manager = ReviewManagerFactory.create(activity);
        // Both listeners are asynchronous. On success the review flow is launched and the dialog's
        // rating state is reset once it completes, whatever the user did. On failure the dialog
        // shows its own fallback rating.
        manager.requestReviewFlow()
                .addOnCompleteListener(task -> {
                    if (task.isSuccessful()) {
                        manager.launchReviewFlow(activity, task.getResult())
                                .addOnCompleteListener(completedTask -> {
                                    Sentry.addBreadcrumb("Google Play rating dialogue was requested. Resetting AppRate values");
                                    dialog.resetRating();
                                });
                    } else {
                        Sentry.addBreadcrumb("Unable to create Google Play rating flow. Using AppRate for rating");
                        dialog.showFallbackRating();
                    }
                });
    }

    public static void maybeShowRating(Activity activity, DefaultRatingListener defaultListener) {
        float satRate = getSatisfactionRate();
        Sentry.addBreadcrumb("user satisfaction rate " + (satRate * 100) + "%");
        // With the default threshold of 0.7, a user with 7 successful searches out of 10
        // qualifies, but one with 6 out of 10 and fewer than 10 element views does not.
        if (satRate >= RatingThreshold.getThreshold()) {
            RatingDialog dialog = RatingDialog.create(activity)
                    .setTitle(activity.getString(R.string.RateItAsk))
                    .setTheme(ThemeMode.DARK)
                    .setPosition(new SlideOffset(
                            ScrollDirection.FROM_BOTTOM,
                            activity.getResources().getDimensionPixelOffset(R.dimen.main_tab_bar_height)))
                    .setPromptInterval(promptIntervalMillis)
                    .setAnimation(AnimationStyle.EXPONENTIAL);
            if (defaultListener != null) {
                dialog.addListener(defaultListener);
            }

            // shouldShow gates the prompt, so the Play review is requested only when the dialog
            // allows it.
            if (dialog.shouldShow()) {
                requestPlayReview(activity, dialog);
            }
        }
    }

    public static void countElementView() {
        ++elementViewCount;
        saveCounts();
    }

    public static void countSearch() {
        ++searchCount;
        saveCounts();
    }

    public static void countSuccessfulSearch() {
        ++successfulSearchCount;
        saveCounts();
    }

    public static void initialize(Context context) {
        preferences = context.getSharedPreferences(
                context.getPackageName() + "." + CountryLookup.statisticsKey,
                Context.MODE_PRIVATE);
        loadCounts();
    }

    /**
     * The key strings must match those in saveCounts; a missing key reads as 0.
     */
    public static void loadCounts() {
        searchCount = preferences.getInt("number of search", 0);
        successfulSearchCount = preferences.getInt("number of successful search", 0);
        elementViewCount = preferences.getInt("number of element views", 0);
    }

    public static void saveCounts() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("number of search", searchCount);
        editor.putInt("number of successful search", successfulSearchCount);
        editor.putInt("number of element views", elementViewCount);
        // apply writes to disk asynchronously, and the in-memory counters stay authoritative.
        editor.apply();
    }

    public static float getSatisfactionRate() {
        // With no searches yet, whatever the element views, the rate is 1.0, which passes the
        // default threshold.
        if (searchCount == 0) {
            return 1.0f;
        }

        // elementViewCount / 10 is integer division, so views add a whole point per ten. With 3 of
        // 5 searches successful and 12 views the rate is 0.6 + 1 = 1.6, while 9 views would add
        // nothing.
        float result = (float) successfulSearchCount / searchCount + elementViewCount / 10;
        return result;
    }
}
