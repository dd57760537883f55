/*
 * Lists the device's carriers. When READ_PHONE_STATE is granted and more than one subscription is
 * active, it returns one CarrierInfo per SubscriptionManager entry. In every other case it returns
 * a single entry read from the inherited TelephonyManager. The SubscriptionManager and Context are
 * captured once in the constructor.
 */
package com.calvofen.sdk.services.telemetry.network.carriers;

import android.Manifest;
import android.content.Context;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;

import androidx.core.content.PermissionChecker;

import com.calvofen.sdk.services.telemetry.network.CarrierInfo;
import com.calvofen.sdk.services.telemetry.network.CarrierProvider;
import com.calvofen.sdk.utils.Map;
import com.calvofen.sdk.utils.Opt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CarrierProvider16 extends CarrierProvider {
    private SubscriptionManager subscriptionManager;
    private final Context application;

    public CarrierProvider16(Context application) {
        super(application);
        this.application = application;
        subscriptionManager = (SubscriptionManager) application.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
    }

    /**
     * Copies a subscription's carrier name, country ISO and display name into a CarrierInfo, which
     * turns nulls into empty strings.
     */
    private static CarrierInfo createCarrierInfo(SubscriptionInfo subscriptionInfo) {
        return new CarrierInfo(subscriptionInfo.getCarrierName(), subscriptionInfo.getCountryIso(), subscriptionInfo.getDisplayName());
    }

    @Override
    public List<CarrierInfo> carriers() {
        // Zero is PermissionChecker's granted result; without the permission the code goes
        // straight to the single TelephonyManager entry.
        if (PermissionChecker.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) == 0) {
            // A null manager or a null list counts as zero. Example: two active SIMs give 2 and
            // take the per-subscription path, while one SIM gives 1 and falls through.
            int multiSuperSize = Opt.of(subscriptionManager)
                    .then(SubscriptionManager::getActiveSubscriptionInfoList)
                    .then(List::size)
                    .or(0);

            // only list every subscription when more than one is active
            if (multiSuperSize > 1) {
                // The list is queried again rather than reused from the count, and an empty list
                // replaces a null result from this second query.
                return Map.map(Opt.of(subscriptionManager)
                                .then(SubscriptionManager::getActiveSubscriptionInfoList)
                                .or(new ArrayList<>()),
                        CarrierProvider16::createCarrierInfo);
            }
        }

        // name receives the SIM operator code and displayName the operator name, both from the
        // default SIM.
        return Collections.singletonList(new CarrierInfo(telephoneManager.getSimOperator(), telephoneManager.getSimCountryIso(), telephoneManager.getSimOperatorName()));
    }
}
