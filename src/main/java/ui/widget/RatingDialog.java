package ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.elrotor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rating prompt: a bar that slides in over the activity's content with a question, a button to
 * rate the app in its store and one to postpone. Its own preferences keep when it last asked and
 * whether the user went to rate.
 */
public class RatingDialog {

	/** Told when the prompt's view is made, and of the user's answer. */
	public interface Listener {
		void onViewReady(RatingDialog dialog, View view);

		void onPostponed();

		void onWentToMarketplace();
	}

	private static final String LAST_PROMPT = "last prompt";

	private static final String RATED = "rated";

	private final Activity activity;

	private final SharedPreferences preferences;

	private final List<Listener> listeners = new ArrayList<>();

	private String title;

	private ThemeMode theme = ThemeMode.DARK;

	private SlideOffset position = new SlideOffset(ScrollDirection.FROM_BOTTOM, 0);

	private long promptInterval;

	private AnimationStyle animation = AnimationStyle.EXPONENTIAL;

	private RatingDialog(Activity activity) {
		this.activity = activity;
		preferences = activity.getSharedPreferences(activity.getPackageName() + ".rating", Context.MODE_PRIVATE);
	}

	public static RatingDialog create(Activity activity) {
		return new RatingDialog(activity);
	}

	public RatingDialog setTitle(String title) {
		this.title = title;
		return this;
	}

	public RatingDialog setTheme(ThemeMode theme) {
		this.theme = theme;
		return this;
	}

	public RatingDialog setPosition(SlideOffset position) {
		this.position = position;
		return this;
	}

	/** The least time, in milliseconds, between two prompts. */
	public RatingDialog setPromptInterval(long promptInterval) {
		this.promptInterval = promptInterval;
		return this;
	}

	public RatingDialog setAnimation(AnimationStyle animation) {
		this.animation = animation;
		return this;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	/**
	 * True once the prompt interval has passed since the last prompt, unless the user went to rate.
	 * The first call starts the interval, so that a new user is not asked at once.
	 */
	public boolean shouldShow() {
		if (preferences.getBoolean(RATED, false)) {
			return false;
		}
		if (!preferences.contains(LAST_PROMPT)) {
			resetRating();
			return false;
		}
		return System.currentTimeMillis() - preferences.getLong(LAST_PROMPT, 0) >= promptInterval;
	}

	/** Forgets the answers; the interval starts again now. */
	public void resetRating() {
		preferences.edit().clear().putLong(LAST_PROMPT, System.currentTimeMillis()).apply();
	}

	/** Slides the prompt in over the activity's content; the interval starts again now. */
	public void showFallbackRating() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		View view = LayoutInflater.from(activity).inflate(R.layout.rating_prompt, content, false);
		boolean dark = theme == ThemeMode.DARK;
		view.setBackgroundColor(ContextCompat.getColor(activity, dark ? R.color.ratingDarkBackground : R.color.ratingLightBackground));
		int textColor = ContextCompat.getColor(activity, dark ? android.R.color.white : android.R.color.black);
		for (int id : new int[] {R.id.rating_title, R.id.rating_later, R.id.rating_rate}) {
			((TextView) view.findViewById(id)).setTextColor(textColor);
		}
		((TextView) view.findViewById(R.id.rating_title)).setText(title);
		view.findViewById(R.id.rating_later).setOnClickListener(v -> answer(view, false));
		view.findViewById(R.id.rating_rate).setOnClickListener(v -> answer(view, true));
		for (Listener listener : listeners) {
			listener.onViewReady(this, view);
		}

		boolean fromTop = position.direction == ScrollDirection.FROM_TOP;
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, fromTop ? Gravity.TOP : Gravity.BOTTOM);
		if (fromTop) {
			params.topMargin = position.offset;
		} else {
			params.bottomMargin = position.offset;
		}
		content.addView(view, params);
		Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, fromTop ? -1 : 1, Animation.RELATIVE_TO_SELF, 0);
		slide.setDuration(600);
		slide.setInterpolator(animation);
		view.startAnimation(slide);
		preferences.edit().putLong(LAST_PROMPT, System.currentTimeMillis()).apply();
	}

	/** Takes the prompt away; rating opens the app's store page and ends the asking. */
	private void answer(View view, boolean rate) {
		((ViewGroup) view.getParent()).removeView(view);
		SharedPreferences.Editor editor = preferences.edit().putLong(LAST_PROMPT, System.currentTimeMillis());
		if (rate) {
			editor.putBoolean(RATED, true);
			activity.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
		}
		editor.apply();
		for (Listener listener : listeners) {
			if (rate) {
				listener.onWentToMarketplace();
			} else {
				listener.onPostponed();
			}
		}
	}
}
