package com.elrotor.screen.verim_tebe;

import android.os.Bundle;

import app.ui.base.ChemistryBaseActivity;

import app.chemistry.binding.ActivityVerimTebeTeenBinding;

public final class VerimTebeTeenActivity extends ChemistryBaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityVerimTebeTeenBinding big = ActivityVerimTebeTeenBinding.inflate(
				getLayoutInflater());
		// These query parameters match the parent and teacher screen links, so change them
		// together.
		big.teenVerimtebeRu.setOnClickListener(v -> openLink("https://teen.partner.example/" +
				"?utm_source=ChemistryApp&utm_medium=Lead&utm_campaign=Chemistry" +
				"&utm_id=Chemistry"));
		big.email.setOnClickListener(v -> openLink("mailto:contact@partner.example"));
		big.telegram.setOnClickListener(v -> openLink("https://t.me/example_channel"));
		big.sistersHelpRu.setOnClickListener(v -> openLink("https://sisters-help.ru/"));
		big.pomoschryadomRu.setOnClickListener(v -> openLink("https://pomoschryadom.ru/"));
		// Web, mailto: and tel: URIs all go through the same openLink call.
		big.phone.setOnClickListener(v -> openLink("tel:88002000122"));
		setContentView(big.getRoot());
	}
}
