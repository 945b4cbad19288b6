/*
 * Connects to Play Billing on construction and, once setup succeeds, queries in-app purchases and
 * tells the listener whether any of them is in the PURCHASED state. Each completed query produces
 * exactly one onPurchase call: true at the first purchased entry, otherwise false, including for
 * an empty list or an exception in the loop. If setup does not return OK, or the service
 * disconnects, the listener is not called. disConnection ends the client connection when the owner
 * is done.
 */
package com.fenbenix.wmsg.util;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

public class BillingUtils {
    public interface OnBillingListener {
        void onPurchase(boolean hasPurchase);
    }

    private final BillingClient mBillingClient;
    private final OnBillingListener mListener;
    private final String IAP_SKU_PREMIUM = "com.fenbenix.wmsg.item.premiun";

    public BillingUtils(Context context, OnBillingListener listener) {
        mListener = listener;
        // Purchase updates are ignored, so only the query after setup informs the listener.
        PurchasesUpdatedListener purchasesUpdatedListener = (billingResult, purchases) -> {
        };

        // The library requires pending purchases to be enabled; such purchases report a PENDING
        // state and so do not count as owned here.
        mBillingClient = BillingClient.newBuilder(context).setListener(purchasesUpdatedListener).enablePendingPurchases().build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // A non-OK setup ends silently, and no purchase query is made.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    LogUtils.d("BillingSetup Finished.");
                    purchaseCheck();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    private void purchaseCheck() {
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (billingResult, purchaseList) -> {
                    LogUtils.d("Billing Purchases Response : " + billingResult.getResponseCode());
                    LogUtils.d("Billing Purchases Count : " + purchaseList.size());
                    try {
                        if (purchaseList.size() > 0) {
                            for (int i = 0; i < purchaseList.size(); i++) {
                                if (purchaseList.get(i) != null) {
                                    Purchase purchase = purchaseList.get(i);
                                    LogUtils.d("Billing Purchases OrderID : " + purchase.getOrderId());
                                    LogUtils.d("Billing Purchases PurchaseState : " + purchase.getPurchaseState());

                                    // The return skips the final false call; entries in any other
                                    // state are passed over.
                                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                                        mListener.onPurchase(true);
                                        return;
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                    }

                    mListener.onPurchase(false);
                });
    }

    /**
     * After this the client cannot query, so the object should not be used again.
     */
    public void disConnection() {
        mBillingClient.endConnection();
    }
}
