/*
 * Binds the paywall_review layout: a ConstraintLayout root holding a content TextView and a photo
 * ImageView. inflate builds the view tree and hands it to bind, which resolves content and then
 * photo before building the binding, and throws if either is absent.
 */
package app.chemistry.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrotor.R;

public final class PaywallReviewBinding {

    public final ConstraintLayout rootView;

    public final TextView contentView;

    public final ImageView photoView;

    public PaywallReviewBinding(ConstraintLayout rootView, TextView contentView, ImageView photoView) {
        this.rootView = rootView;
        this.contentView = contentView;
        this.photoView = photoView;
    }

    public static PaywallReviewBinding bind(View view) {
        int id;
        missingId:
        {
            // content is looked up before photo, so if both are absent id still holds R.id.content
            // and the message names content.
            id = R.id.content;
            var contentView = (TextView) ViewBindings.findChildViewById(view, R.id.content);
            if (contentView != null) {
                id = R.id.photo;
                var photoView = (ImageView) ViewBindings.findChildViewById(view, R.id.photo);
                if (photoView != null) {
                    // The root is cast to ConstraintLayout only after both children are found, so
                    // a wrong root type throws ClassCastException here.
                    return new PaywallReviewBinding((ConstraintLayout) view, contentView, photoView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static PaywallReviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout's own root, which bind needs;
        // attachToParent then requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.paywall_review, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
