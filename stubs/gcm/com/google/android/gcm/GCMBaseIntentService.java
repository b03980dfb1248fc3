/*
 * Stand-in for GCM's client library (com.google.android.gcm), which no registry serves. Written
 * from what GCMIntentService needs: an IntentService whose constructor takes the sender ids and
 * that hands each intent it is sent to one of the callbacks below. It talks to no server.
 */
package com.google.android.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class GCMBaseIntentService extends IntentService {

    /** Extras that tell a registration result from a message. */
    public static final String EXTRA_REGISTRATION_ID = "registration_id";
    public static final String EXTRA_UNREGISTERED = "unregistered";
    public static final String EXTRA_ERROR = "error";

    protected GCMBaseIntentService(String... senderIds) {
        super("GCMIntentService-" + String.join(",", senderIds));
    }

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String registrationId);

    protected abstract void onUnregistered(Context context, String registrationId);

    /** An error, a registration id or an unregistration goes to its callback; anything else is a message. */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) return;
        if (intent.hasExtra(EXTRA_ERROR)) {
            onError(this, intent.getStringExtra(EXTRA_ERROR));
        } else if (intent.hasExtra(EXTRA_REGISTRATION_ID)) {
            onRegistered(this, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if (intent.hasExtra(EXTRA_UNREGISTERED)) {
            onUnregistered(this, intent.getStringExtra(EXTRA_UNREGISTERED));
        } else {
            onMessage(this, intent);
        }
    }
}
