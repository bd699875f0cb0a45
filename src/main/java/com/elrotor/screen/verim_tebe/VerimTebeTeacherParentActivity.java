/*
 * Builds the parent and teacher screen: it inflates a view binding, gives each of its buttons a
 * click handler that passes one fixed address to the inherited openLink, and only then shows the
 * binding's root as the screen's content.
 */
package com.elrotor.screen.verim_tebe;

import android.os.Bundle;

import app.ui.base.ChemistryBaseActivity;

import app.chemistry.binding.ActivityVerimTebeParentTeacherBinding;

public final class VerimTebeTeacherParentActivity extends ChemistryBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityVerimTebeParentTeacherBinding binding = ActivityVerimTebeParentTeacherBinding.inflate(
				getLayoutInflater());
		binding.verimTebeBookletButton.setOnClickListener(v ->
				openLink("https://drive.google.com/file/d/EXAMPLE_FILE_ID/view"));
		// The contact and supervisions addresses carry the same utm_ query parameters and differ
		// only in their paths.
		binding.contactButton.setOnClickListener(v ->
				openLink("https://partner.example/parents/parent_form/" +
				"?utm_source=ChemistryApp&utm_medium=Lead&utm_campaign=Chemistry" +
				"&utm_id=Chemistry"));
		binding.supervisions.setOnClickListener(v ->
				openLink("https://partner.example/supervisions/" +
				"?utm_source=ChemistryApp&utm_medium=Lead&utm_campaign=Chemistry" +
				"&utm_id=Chemistry"));
		binding.email.setOnClickListener(v -> openLink("mailto:contact@partner.example"));
		setContentView(binding.getRoot());
	}
}
