/*
 * Decides from the IAB TCF consent values, stored by a consent tool in the default
 * SharedPreferences, whether ads may be shown and, separately, whether personalized ads may be
 * shown. Both public checks read the same four strings and test vendor 755 for consent and for
 * legitimate interest. They then run two list checks: purposes that need explicit consent, and
 * purposes that accept either consent or legitimate interest. Each string holds one character per
 * ID, and '1' means granted; a missing key becomes an empty string, which denies everything.
 */
package com.fenbenix.wmsg.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.ArrayList;
import java.util.List;

public class UMPHelper {

    /**
     * Basic ads need purpose 1 by consent, plus purposes 2, 7, 9 and 10 by consent or legitimate
     * interest; the && skips the second check once the first has failed.
     */
    public static boolean canShowAds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Google VendorID : 755
        boolean googleId755Consent = hasAttribute(vendorConsents, 755);
        boolean googleId755LegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);

        // Checking consent or legitimate interest for Purpose IDs
        List<Integer> purposesConsentRequired = new ArrayList<>();
        purposesConsentRequired.add(1);

        List<Integer> purposesWithConsentOrLegitimateInterest = new ArrayList<>();
        purposesWithConsentOrLegitimateInterest.add(2);
        purposesWithConsentOrLegitimateInterest.add(7);
        purposesWithConsentOrLegitimateInterest.add(9);
        purposesWithConsentOrLegitimateInterest.add(10);

        return hasConsentFor(purposesConsentRequired, purposeConsents, googleId755Consent) && hasConsentOrLegitimateInterestFor(purposesWithConsentOrLegitimateInterest, purposeConsents, purposeLegitimateInterests, googleId755Consent, googleId755LegitimateInterest);
    }

    /**
     * Same test as canShowAds, except that purposes 3 and 4 join purpose 1 in the consent-only
     * list, so ads can be allowed while personalization is refused.
     */
    public static boolean canShowPersonalizedAds(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String purposeConsents = sharedPreferences.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = sharedPreferences.getString("IABTCF_VendorConsents", "");
        String vendorLegitimateInterests = sharedPreferences.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeLegitimateInterests = sharedPreferences.getString("IABTCF_PurposeLegitimateInterests", "");

        // Google VendorID : 755
        boolean googleId755Consent = hasAttribute(vendorConsents, 755);
        boolean googleId755LegitimateInterest = hasAttribute(vendorLegitimateInterests, 755);

        // Checking consent or legitimate interest for Purpose IDs
        List<Integer> purposesConsentRequired = new ArrayList<>();
        purposesConsentRequired.add(1);
        purposesConsentRequired.add(3);
        purposesConsentRequired.add(4);

        List<Integer> purposesWithConsentOrLegitimateInterest = new ArrayList<>();
        purposesWithConsentOrLegitimateInterest.add(2);
        purposesWithConsentOrLegitimateInterest.add(7);
        purposesWithConsentOrLegitimateInterest.add(9);
        purposesWithConsentOrLegitimateInterest.add(10);

        return hasConsentFor(purposesConsentRequired, purposeConsents, googleId755Consent) && hasConsentOrLegitimateInterestFor(purposesWithConsentOrLegitimateInterest, purposeConsents, purposeLegitimateInterests, googleId755Consent, googleId755LegitimateInterest);
    }

    /**
     * Reads index as a 1-based position: for "1101" and index 3 it checks charAt(2), which is '0',
     * so the result is false; a null input or one shorter than index also gives false.
     */
    private static boolean hasAttribute(String input, int index)
    {
        if (input == null) return false;
        return (input.length() >= index && input.charAt(index - 1) == '1');
    }

    /**
     * Stops at the first purpose without a '1' and logs it; vendor consent is only looked at after
     * every listed purpose has passed.
     */
    private static boolean hasConsentFor(List<Integer> list, String purposeConsents, boolean hasVendorConsent) {
        for (Integer p : list) {
            if (!hasAttribute(purposeConsents, p)) {
                LogUtils.e("hasConsentFor: denied for purpose #" + p);
                return false;
            }
        }
        return hasVendorConsent;
    }

    /**
     * A purpose can pass by either route, but the vendor flag must match the route: purpose LI bit
     * with vendor LI, or purpose consent bit with vendor consent. A purpose LI bit paired only
     * with vendor consent does not count, and an empty list returns true.
     */
    private static boolean hasConsentOrLegitimateInterestFor(List<Integer> list, String purposeConsents, String purposeLegitimateInterests, boolean hasVendorConsent, boolean hasVendorLegitimateInterest) {
        for (Integer p : list) {
            boolean purposeAndLIAllowed = hasAttribute(purposeLegitimateInterests, p) && hasVendorLegitimateInterest;
            boolean purposeAndConsentAllowed = hasAttribute(purposeConsents, p) && hasVendorConsent;

            if (!purposeAndLIAllowed && !purposeAndConsentAllowed) {
                LogUtils.e("hasConsentOrLegitimateInterestFor: denied for #" + p);
                return false;
            }
        }
        return true;
    }
}
