/*
 * Builds the teen screen the same way: it inflates a view binding, gives each button a click
 * handler that hands one fixed web, mailto or tel address to the inherited openLink, and then sets
 * the root as content.
 */
package com.elrotor.screen.verim_tebe;

import android.os.Bundle;

import app.ui.base.ChemistryBaseActivity;

import app.chemistry.binding.ActivityVerimTebeTeenBinding;

public final class VerimTebeTeenActivity extends ChemistryBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityVerimTebeTeenBinding binding = ActivityVerimTebeTeenBinding.inflate(
				getLayoutInflater());
		binding.teenVerimtebeRu.setOnClickListener(v -> openLink("https://teen.partner.example/" +
				"?utm_source=ChemistryApp&utm_medium=Lead&utm_campaign=Chemistry" +
				"&utm_id=Chemistry"));
		binding.email.setOnClickListener(v -> openLink("mailto:contact@partner.example"));
		binding.telegram.setOnClickListener(v -> openLink("https://t.me/example_channel"));
		binding.sistersHelpRu.setOnClickListener(v -> openLink("https://sisters-help.ru/"));
		binding.pomoschryadomRu.setOnClickListener(v -> openLink("https://pomoschryadom.ru/"));
		// The tel: scheme goes through openLink just like the web and mail addresses.
		binding.phone.setOnClickListener(v -> openLink("tel:88002000122"));
		setContentView(binding.getRoot());
	}
}
