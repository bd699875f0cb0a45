/*
 * Binds the reactions_example_view layout, exposing its ScrollView root and fifteen child views:
 * buttons, description and title text views, a LinearLayout section and four ConstraintLayout
 * guidelines. The single inflate method takes a parent and an attach flag and hands the new tree
 * to bind. bind resolves the fifteen IDs in field order and throws NullPointerException naming the
 * first one absent. Callers with an already inflated view call bind directly.
 */
package app.chemistry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.elrotor.R;

public final class ReactionsExampleBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button assistantButton;

  @NonNull
  public final Button chemistryProLink;

  @NonNull
  public final LinearLayout chemistryProSection;

  @NonNull
  public final Button example1;

  @NonNull
  public final TextView example1Description;

  @NonNull
  public final Button example2;

  @NonNull
  public final TextView example2Description;

  @NonNull
  public final Button example3;

  @NonNull
  public final TextView example3Description;

  @NonNull
  public final TextView examplesTitle;

  /**
   * A Guideline is a View that draws nothing. It is looked up like the other children, and a
   * missing one fails binding the same way.
   */
  @NonNull
  public final Guideline guidelineColumn1End;

  @NonNull
  public final Guideline guidelineColumn1Start;

  @NonNull
  public final Guideline guidelineColumn2End;

  @NonNull
  public final Guideline guidelineColumn2Start;

  @NonNull
  public final TextView inputDescription;

  /**
   * Stores all sixteen views as given, with no lookup or null check.
   */
  public ReactionsExampleBinding(@NonNull ScrollView rootView, @NonNull Button assistantButton,
      @NonNull Button chemistryProLink, @NonNull LinearLayout chemistryProSection,
      @NonNull Button example1, @NonNull TextView example1Description, @NonNull Button example2,
      @NonNull TextView example2Description, @NonNull Button example3,
      @NonNull TextView example3Description, @NonNull TextView examplesTitle,
      @NonNull Guideline guidelineColumn1End, @NonNull Guideline guidelineColumn1Start,
      @NonNull Guideline guidelineColumn2End, @NonNull Guideline guidelineColumn2Start,
      @NonNull TextView inputDescription) {
    this.rootView = rootView;
    this.assistantButton = assistantButton;
    this.chemistryProLink = chemistryProLink;
    this.chemistryProSection = chemistryProSection;
    this.example1 = example1;
    this.example1Description = example1Description;
    this.example2 = example2;
    this.example2Description = example2Description;
    this.example3 = example3;
    this.example3Description = example3Description;
    this.examplesTitle = examplesTitle;
    this.guidelineColumn1End = guidelineColumn1End;
    this.guidelineColumn1Start = guidelineColumn1Start;
    this.guidelineColumn2End = guidelineColumn2End;
    this.guidelineColumn2Start = guidelineColumn2Start;
    this.inputDescription = inputDescription;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * This class offers only this overload, so callers always pass a parent argument, which may be
   * null when attachToParent is false.
   */
  @NonNull
  public static ReactionsExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so a parent, when given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.reactions_example_view, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionsExampleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this block leaves the failed ID for
    // the error message below.
    missingId: {
      id = R.id.assistant_button;
      Button assistantButton = ViewBindings.findChildViewById(rootView, id);
      if (assistantButton == null) {
        break missingId;
      }

      id = R.id.chemistry_pro_link;
      Button chemistryProLink = ViewBindings.findChildViewById(rootView, id);
      if (chemistryProLink == null) {
        break missingId;
      }

      id = R.id.chemistry_pro_section;
      // A view with this ID that is not a LinearLayout causes ClassCastException at this
      // assignment, rather than the missing-view error.
      LinearLayout chemistryProSection = ViewBindings.findChildViewById(rootView, id);
      if (chemistryProSection == null) {
        break missingId;
      }

      id = R.id.example1;
      Button example1 = ViewBindings.findChildViewById(rootView, id);
      if (example1 == null) {
        break missingId;
      }

      id = R.id.example1_description;
      TextView example1Description = ViewBindings.findChildViewById(rootView, id);
      if (example1Description == null) {
        break missingId;
      }

      id = R.id.example2;
      Button example2 = ViewBindings.findChildViewById(rootView, id);
      if (example2 == null) {
        break missingId;
      }

      id = R.id.example2_description;
      TextView example2Description = ViewBindings.findChildViewById(rootView, id);
      if (example2Description == null) {
        break missingId;
      }

      id = R.id.example3;
      Button example3 = ViewBindings.findChildViewById(rootView, id);
      if (example3 == null) {
        break missingId;
      }

      id = R.id.example3_description;
      TextView example3Description = ViewBindings.findChildViewById(rootView, id);
      if (example3Description == null) {
        break missingId;
      }

      id = R.id.examples_title;
      TextView examplesTitle = ViewBindings.findChildViewById(rootView, id);
      if (examplesTitle == null) {
        break missingId;
      }

      id = R.id.guideline_column1_end;
      Guideline guidelineColumn1End = ViewBindings.findChildViewById(rootView, id);
      if (guidelineColumn1End == null) {
        break missingId;
      }

      id = R.id.guideline_column1_start;
      Guideline guidelineColumn1Start = ViewBindings.findChildViewById(rootView, id);
      if (guidelineColumn1Start == null) {
        break missingId;
      }

      id = R.id.guideline_column2_end;
      Guideline guidelineColumn2End = ViewBindings.findChildViewById(rootView, id);
      if (guidelineColumn2End == null) {
        break missingId;
      }

      id = R.id.guideline_column2_start;
      Guideline guidelineColumn2Start = ViewBindings.findChildViewById(rootView, id);
      if (guidelineColumn2Start == null) {
        break missingId;
      }

      id = R.id.input_description;
      TextView inputDescription = ViewBindings.findChildViewById(rootView, id);
      if (inputDescription == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root must be a ScrollView or this cast
      // throws ClassCastException.
      return new ReactionsExampleBinding((ScrollView) rootView, assistantButton, chemistryProLink,
          chemistryProSection, example1, example1Description, example2, example2Description,
          example3, example3Description, examplesTitle, guidelineColumn1End, guidelineColumn1Start,
          guidelineColumn2End, guidelineColumn2Start, inputDescription);
    }
    // Example: with example2 absent, the first five lookups succeed and the sixth breaks out with
    // id equal to R.id.example2. The message names that resource, and the later nine IDs are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
