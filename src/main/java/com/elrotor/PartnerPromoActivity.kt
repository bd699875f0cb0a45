/*
 * Shows a partner promotion screen whose button records an analytics click event and then opens a
 * fixed web address through an ACTION_VIEW intent. onCreate inflates the layout, gets the
 * analytics hub and wires the button; onStart registers the screen with the tracker and sets the
 * badge visibility. Analytics calls are skipped whenever the hub or its tracker is null.
 */
package com.elrotor

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import b2.BaseActivity
import j2.PartnerPromoBinding
import w2.AnalyticsHub
import w2.AnalyticsTracker

class PartnerPromoActivity :BaseActivity(){
    companion object{
        const val PROMO_CLICK_CATEGORY = "partners-tetrika-ege-1"
    }

    private var hub:AnalyticsHub? = null
    private lateinit var binding:PartnerPromoBinding

    private fun onPromoClicked(@Suppress("unused_parameter") view: View) =
        openPromoLink("https://aflink.ru/g/PARTNER_LINK_ID/?erid=ERID_TOKEN")

    private fun openPromoLink(link:String){
        // The event is sent before launching, so the click is recorded even if startActivity then
        // throws because no app handles the intent.
        hub?.tracker()?.send(PromoClickEvent(), PROMO_CLICK_CATEGORY)
        launchUrl(link)
    }

    private fun launchUrl(link:String) =
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(link)
            }
        )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PartnerPromoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViews()
        hub = AnalyticsHub.get(application)
        setTitle(resources.getString(R.string.PartnersPromo))
        binding.button.setOnClickListener(::onPromoClicked)
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the badge is re-evaluated each time the screen becomes
        // visible again.
        hub?.tracker()?.register(AnalyticsTracker.ScreenName.PartnerPromoActivity, this)
        // The badge is shown only when the state value is exactly 1
        binding.badge.visibility = if (promoViewModel.state.value == 1){
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
