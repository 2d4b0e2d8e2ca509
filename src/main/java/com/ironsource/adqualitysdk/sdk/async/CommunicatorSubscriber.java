/*
 * Subscribes to the AppLovin communicator under an id fixed at construction; getCommunicatorId
 * returns that id, and onMessageReceived discards every incoming message without acting on it.
 */
package com.ironsource.adqualitysdk.sdk.async;

import com.applovin.communicator.AppLovinCommunicatorMessage;
import com.applovin.communicator.AppLovinCommunicatorSubscriber;

final class CommunicatorSubscriber implements AppLovinCommunicatorSubscriber {
    private String communicatorId;

    CommunicatorSubscriber(String communicatorId) {
        this.communicatorId = communicatorId;
    }

    @java.lang.Override
    public final void onMessageReceived(AppLovinCommunicatorMessage msg) {
    }

    @java.lang.Override
    public final String getCommunicatorId() {
        return this.communicatorId;
    }
}
