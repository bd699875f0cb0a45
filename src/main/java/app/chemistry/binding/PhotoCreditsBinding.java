/*
 * Wraps a LinearLayout root holding a credits TextView and a PhotoView. It is created by bind,
 * which throws a NullPointerException naming credits or image if that lookup fails.
 */
package app.chemistry.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.elrotor.R;
import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoCreditsBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView credits;

    @NonNull
    public final PhotoView image;

    public PhotoCreditsBinding(@NonNull LinearLayout rootView, @NonNull TextView credits,
            @NonNull PhotoView image) {
        this.rootView = rootView;
        this.credits = credits;
        this.image = image;
    }

    /**
     * credits is checked before image, so when both are absent the message names credits. A root
     * that is not a LinearLayout fails the cast with ClassCastException.
     */
    @NonNull
    public static PhotoCreditsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out of the block to report its resource name.
        int id;
        missingId: {
            id = R.id.credits;
            TextView credits = ViewBindings.findChildViewById(rootView, id);
            if (credits == null) {
                break missingId;
            }

            id = R.id.image;
            PhotoView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new PhotoCreditsBinding((LinearLayout) rootView, credits, image);
        }
        // Reached only via a break, with id holding the id of the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
